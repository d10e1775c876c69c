/*
 * Lists PrivateLetter items in message_item_other rows. Each row shows the send time reformatted
 * to month, day and minute, a fixed letter icon and the letter content, with the extra view
 * hidden. The list arrives through setComments and may be null, which shows no rows. The context
 * is taken from the parent the first time a holder is created.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalor.birdrv.bean.PrivateLetter;
import com.lanlalor.birdrv.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommentListAdapter extends RecyclerView.Adapter {
	private Context context;

	private ArrayList comments;

	private String tag = CommentListAdapter.class.getSimpleName();

	private View.OnClickListener clickListener;

	private DateFormat displayDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

	private DateFormat parseDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private DateFormat dayDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

		// Only the first parent's context is kept; later calls leave it unchanged.
		if (context == null) {
			context = parent.getContext();
		}

		View v = View.inflate(parent.getContext(), R.layout.message_item_other, null);

		return new CommentViewHolder(this, v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CommentViewHolder holder = (CommentViewHolder) viewHolder;
		PrivateLetter bean = (PrivateLetter) comments.get(position);
		// A null entry leaves the recycled row showing its previous letter.
		if (bean != null) {

			try {

				// sendTime must match yyyy-MM-dd HH:mm:ss. If it fails to parse, the stack trace
				// is printed and the date view keeps its old text.
				Date sd = parseDateFormat.parse(bean.getSendTime());

				holder.dateView.setText(displayDateFormat.format(sd));

			} catch (Exception e) {

				e.printStackTrace();

			}

			holder.iconView.setImageResource(R.drawable.letter_icon);

			// Both visibilities are set on every bind because holders are recycled across rows.
			holder.extraView.setVisibility(View.GONE);
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(bean.getLetterContent());

		}

	}

	@Override
	public int getItemCount() {
		return comments == null ? 0 : comments.size();
	}

	public void setComments(ArrayList comments) {
		this.comments = comments;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
