/*
 * Binds a chat-like RecyclerView of PrivateLetter messages. The view type is the integer parsed
 * from each letter's id: type 2 builds a message_item_other row with a TimelineTravelHolder, and
 * any other value builds a message_item_me row with a TimelinePhotoHolder. onBindViewHolder
 * compares each message's send time with the previous one to decide whether its time label is
 * shown. It then fills text or image content by letter type and wires the avatar to openHistory.
 * Action and photo taps go to the single listener from setClickListener, with the position stored
 * in the view's tag.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.activity.HomePage.HisTravelActivity;
import com.lanlalor.birdrv.bean.PrivateLetter;
import com.lanlalor.birdrv.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * RecyclerView adapter for PrivateLetter items; the view type comes from each item's letter id.
 */
public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private String tagName = TimelineAdapter.class.getSimpleName();

	private ArrayList items;
	private Context context;
	private View.OnClickListener clickListener;
	/**
	 * Send times are parsed with fullDateFormat and shown with this pattern, so a time such as "…
	 * 14:20:00" is displayed as month, day and "14:20".
	 */
	private DateFormat dateLabelFormat = new SimpleDateFormat("MM月dd日 HH:mm");
	private DateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Shared across binds and used only to turn each parsed Date into milliseconds. Because of
	 * that, its state does not carry meaning between items.
	 */
	Calendar calendar = Calendar.getInstance();

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (this.context == null) {
			// The first parent's context is kept for openHistory, which needs it to start an
			// activity.
			this.context = parent.getContext();
		}

		if (viewType == 2) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_other, parent, false);
			TimelineTravelHolder avh = new TimelineTravelHolder(this, v);
			return avh;
		} else {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_me, parent, false);
			TimelinePhotoHolder avh = new TimelinePhotoHolder(this, v);
			return avh;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {

		// Minutes since the previous message; the time label is only shown after a gap of more than 30 minutes
		long minutes = 0;

		// The first item has no predecessor, so minutes stays 0 and its label is always shown. If
		// either time fails to parse, minutes also stays 0 and the label is hidden.
		if (i > 0) {
			try {
				Date last = fullDateFormat.parse(((PrivateLetter) items.get(i - 1)).getSendTime());
				Date current = fullDateFormat.parse(((PrivateLetter) items.get(i)).getSendTime());
				calendar.setTime(last);
				long lastT = calendar.getTimeInMillis();
				calendar.setTime(current);
				long currentT = calendar.getTimeInMillis();
				// Integer division truncates. For example, 14:00:00 to 14:45:00 is 2,700,000 ms,
				// or 45 minutes, so the label shows. A gap of 30 min 59 s gives 30, which is not
				// over 30, so the label stays hidden.
				minutes = (currentT - lastT) / 1000 / 60;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (getItemViewType(i) == 2) {
			TimelineTravelHolder holder = (TimelineTravelHolder) vh;
			if (i > 0) {
				if (minutes > 30) {
					holder.timeView.setVisibility(View.VISIBLE);
				} else {
					holder.timeView.setVisibility(View.GONE);
				}
			} else {
				holder.timeView.setVisibility(View.VISIBLE);
			}
			try {
				// If the send time cannot be parsed, the exception is only printed and the label
				// keeps the recycled row's text.
				holder.timeView.setText(dateLabelFormat.format(fullDateFormat.parse(((PrivateLetter) items.get(i)).getSendTime())));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// getLetterType must be non-null. "1" means a text message and "2" an image message.
			// Any other value leaves the recycled row's content and visibility as they were.
			if (((PrivateLetter) items.get(i)).getLetterType().equals("1")) {
				holder.actionView.setVisibility(View.GONE);
				holder.textView.setVisibility(View.VISIBLE);
				holder.textView.setText(((PrivateLetter) items.get(i)).getLetterContent());
				holder.photoView.setVisibility(View.GONE);

			} else if (((PrivateLetter) items.get(i)).getLetterType().equals("2")) {
				holder.textView.setVisibility(View.GONE);
				holder.actionView.setVisibility(View.VISIBLE);
				// Storing the position in the tag lets the one shared clickListener tell which
				// message was tapped.
				holder.actionView.setTag(i);
				holder.actionView.setOnClickListener(clickListener);
				holder.photoView.setVisibility(View.VISIBLE);
				holder.photoView.setTag(i);
				holder.photoView.setOnClickListener(clickListener);
				if (!StringUtil.isNull(((PrivateLetter) items.get(i)).getLetterContent())) {
					String value = ((PrivateLetter) items.get(i)).getLetterExtra();
					String value2 = ((PrivateLetter) items.get(i)).getLetterState();
					if (StringUtil.isNull(value) || StringUtil.isNull(value2))
					{
						holder.photoView.setImageURI(Uri.parse(((PrivateLetter) items.get(i)).getLetterContent()));
					}
					else
					{
						// letterExtra is parsed as the width and letterState as the height, and
						// the ratio passed on is height / width. For example, 400 and 300 give
						// 0.75. Non-numeric text throws NumberFormatException, and if either value
						// is empty the earlier ratio of the recycled view stays.
						float width = Float.parseFloat(value);
						float height = Float.parseFloat(value2);
						holder.photoView.setImageURI(Uri.parse(((PrivateLetter) items.get(i)).getLetterContent()));
						holder.photoView.setAspectRatio(height / width);
					}
				} else {
					Uri imageUri = Uri.parse("res:///2130837676");
					holder.photoView.setImageURI(imageUri);
				}

			}

			// openHistory reads this tag back with toString() as the user id for the history
			// screen.
			holder.avatarView.setTag(((PrivateLetter) items.get(i)).getLinkUserId());
			holder.avatarView.setOnClickListener(new TimelineUserClickListener(this));
			if (!StringUtil.isNull(((PrivateLetter) items.get(i)).getLinkUserAvatar())) {
				holder.avatarView.setImageURI(Uri.parse(((PrivateLetter) items.get(i)).getLinkUserAvatar()));
			} else {
				Uri imageUri = Uri.parse("res:///2130837691");
				holder.avatarView.setImageURI(imageUri);
			}
		} else {
			TimelinePhotoHolder holder = (TimelinePhotoHolder) vh;
			if (i > 0) {
				if (minutes > 30) {
					holder.timeView.setVisibility(View.VISIBLE);
				} else {
					holder.timeView.setVisibility(View.GONE);
				}
			} else {
				holder.timeView.setVisibility(View.VISIBLE);
			}
			try {
				holder.timeView.setText(dateLabelFormat.format(fullDateFormat.parse(((PrivateLetter) items.get(i)).getSendTime())));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (((PrivateLetter) items.get(i)).getLetterType().equals("1")) {
				holder.actionView.setVisibility(View.GONE);
				holder.textView.setVisibility(View.VISIBLE);
				holder.photoView.setVisibility(View.GONE);
				holder.textView.setText(((PrivateLetter) items.get(i)).getLetterContent());
			} else if (((PrivateLetter) items.get(i)).getLetterType().equals("2")) {
				holder.textView.setVisibility(View.GONE);
				holder.photoView.setVisibility(View.VISIBLE);
				holder.actionView.setTag(i);
				holder.actionView.setOnClickListener(clickListener);
				holder.photoView.setTag(i);
				holder.photoView.setOnClickListener(clickListener);
				// Remote images are loaded by URL, local ones from the file system
				if (((PrivateLetter) items.get(i)).getLetterContent() == null || ((PrivateLetter) items.get(i)).getLetterContent().contains("http")) {

					if (!StringUtil.isNull(((PrivateLetter) items.get(i)).getLetterContent())) {
						String value = ((PrivateLetter) items.get(i)).getLetterExtra();
						String value2 = ((PrivateLetter) items.get(i)).getLetterState();
						if (StringUtil.isNull(value) || StringUtil.isNull(value2)) {
							holder.photoView.setImageURI(Uri.parse(((PrivateLetter) items.get(i)).getLetterContent()));
						} else {
							float width = Float.parseFloat(value);
							float height = Float.parseFloat(value2);
							holder.photoView.setImageURI(Uri.parse(((PrivateLetter) items.get(i)).getLetterContent()));
							holder.photoView.setAspectRatio(height / width);
						}
					} else {
						Uri imageUri = Uri.parse("res:///2130837676");
						holder.photoView.setImageURI(imageUri);
					}
				} else {
					String value = ((PrivateLetter) items.get(i)).getLetterExtra();
					String value2 = ((PrivateLetter) items.get(i)).getLetterState();
					if (StringUtil.isNull(value) || StringUtil.isNull(value2)) {
						holder.photoView.setImageURI(Uri.parse("file:///" + ((PrivateLetter) items.get(i)).getLetterContent()));
					} else {
						float width = Float.parseFloat(value);
						float height = Float.parseFloat(value2);
						holder.photoView.setImageURI(Uri.parse("file:///" + ((PrivateLetter) items.get(i)).getLetterContent()));
						holder.photoView.setAspectRatio(height / width);
					}
				}
			}

			holder.avatarView.setTag(((PrivateLetter) items.get(i)).getLinkUserId());
			holder.avatarView.setOnClickListener(new TimelineEntryClickListener(this));
			if (!StringUtil.isNull(((PrivateLetter) items.get(i)).getLinkUserAvatar())) {
				holder.avatarView.setImageURI(Uri.parse(((PrivateLetter) items.get(i)).getLinkUserAvatar()));
			} else {
				Uri imageUri = Uri.parse("res:///2130837691");
				holder.avatarView.setImageURI(imageUri);
			}
		}
	}

	/**
	 * Both click listener classes call this method. It reads the user id from the clicked view's
	 * tag and starts HisTravelActivity with it under the "user_id" extra, using the context
	 * captured in onCreateViewHolder.
	 */
	void openHistory(View v) {
		String userId = v.getTag().toString();
		Intent intent = new Intent(context, HisTravelActivity.class);
		intent.putExtra("user_id", userId);
		context.startActivity(intent);
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position) {

		// The letter id must be an integer string, or NumberFormatException is thrown. A value of
		// 2 selects the other-side layout; every other number selects the own-side layout.
		return Integer.parseInt((((PrivateLetter) items.get(position)).getLetterId()));
	}

	public void setItems(ArrayList items) {
		// Only stores the reference. RecyclerView is not notified here, so the caller must trigger
		// a refresh after replacing the list.
		this.items = items;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

}
