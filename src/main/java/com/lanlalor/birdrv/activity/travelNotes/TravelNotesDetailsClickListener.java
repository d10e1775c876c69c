/*
 * Routes every click on the travel-note details screen to the owning activity. The handled clicks
 * are like, opening the comment box, viewing a commenter's notes, leaving with a result, the
 * delete popup and its confirm button, sending a comment and opening the picture viewer. The
 * listener keeps no state of its own; it reads and writes the activity's fields directly, so those
 * fields must be set before any click arrives. The like and comment actions first require
 * getLoginType() above zero and otherwise send the user to the login screen.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.activity.HomePage.HisTravelActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.SeePictureActivity;
import com.lanlalor.birdrv.bean.Comment;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.InputMethodUtil;
import com.lanlalor.birdrv.R;

class TravelNotesDetailsClickListener implements View.OnClickListener {
	final TravelNotesDetailsActivity activity;

	TravelNotesDetailsClickListener(TravelNotesDetailsActivity travelNotesDetailsActivity) {
		this.activity = travelNotesDetailsActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点赞
		case R.id.attention_rl:
			// 是否登录
			if (UserInfoStore.getInstance().getLoginType() > 0) {
				activity.doPraise();
			} else {
				activity.showToast(R.string.login);
				activity.startActivity(new Intent(activity, LoginActivity.class));
				activity.overridePendingTransition(R.anim.act_right_left_in, R.anim.act_right_left_out);
			}
			break;
		// 评论
		case R.id.review_text:
		case R.id.review_rl:
			// 是否登录
			if (UserInfoStore.getInstance().getLoginType() > 0) {
				// Type "1" is refused outright. Type "0" is refused only when the note's user id
				// equals the logged-in user's id. Any other type opens the comment box without an
				// ownership check.
				if (activity.type.equals("1")) {
					ToastUtils.showTextToast(activity, "不能对自己的足迹进行评论");
				} else if (activity.type.equals("0")) {
					// 是否是自己的足迹
					if (activity.bean.getUserId().equals(UserInfoStore.getInstance().getUserId())) {
						ToastUtils.showTextToast(activity, "不能对自己的足迹进行评论");
					} else {
						// Showing the keyboard, revealing submit_rl and focusing comment_eidt
						// together open the inline comment editor. Focusable-in-touch-mode is set
						// first so that requestFocus can take effect while the screen is in touch
						// mode.
						InputMethodUtil.showKeyboard(activity);
						activity.submit_rl.setVisibility(View.VISIBLE);
						activity.comment_eidt.setFocusableInTouchMode(true);
						activity.comment_eidt.requestFocus();
					}
				} else {
					InputMethodUtil.showKeyboard(activity);
					activity.submit_rl.setVisibility(View.VISIBLE);
					activity.comment_eidt.setFocusableInTouchMode(true);
					activity.comment_eidt.requestFocus();
				}
			} else {
				activity.showToast(R.string.login);
				activity.startActivity(new Intent(activity, LoginActivity.class));
				activity.overridePendingTransition(R.anim.act_right_left_in, R.anim.act_right_left_out);
			}
			break;
		// 查看评论者的足迹
		case com.lanlalor.birdrv.R.id.comment_image:
			// The tapped avatar's tag must be an Integer row index into commentList. The user id
			// of that row's Comment is passed on as "user_id".
			int positon = (Integer) v.getTag();
			activity.startActivity(
					new Intent(activity, HisTravelActivity.class).putExtra("user_id", ((Comment) activity.commentList.get(positon)).getUserId()));
			break;
		// 返回并带回足迹数据
		case R.id.back_rl:
		case R.id.back_btn:
			// With a bean, result code 5 returns it under "footBean", and travels_day overwrites
			// its day only when non-empty. Without a bean no result is set and the screen just
			// finishes.
			if (activity.bean != null) {
				Intent intent = new Intent();
				if (!StringUtil.isNull(activity.travels_day)) {
					activity.bean.setTravelsDay(activity.travels_day);
				}
				intent.putExtra("footBean", activity.bean);
				activity.setResult(5, intent);
			}
			activity.finish();
			break;
		// 日志删除
		case R.id.right_rl:
			// The popup is given the message value "3" and is then shown centred, anchored to the
			// clicked view.
			activity.cancelReservePopwindow.setMessage("3");
			activity.cancelReservePopwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
		// 删除
		case com.lanlalor.birdrv.R.id.ok:
			// The popup is closed and the loading dialog shown before deleteFootmark starts, so
			// the user sees progress while deletion runs.
			activity.cancelReservePopwindow.dismiss();
			activity.showLoadDialog("正在删除...");
			activity.deleteFootmark();
			break;
		case R.id.submit_img:
			// Empty comment text only shows a toast and sends nothing. Otherwise the editor bar
			// and keyboard are hidden, if the bar is showing, before doDiscuss sends the comment.
			if (!StringUtil.isNull(activity.comment_eidt.getText().toString())) {
				if (activity.submit_rl.getVisibility() == View.VISIBLE) {
					activity.submit_rl.setVisibility(View.GONE);
					InputMethodUtil.hideKeyboard(activity, activity.submit_rl);
				}
				activity.doDiscuss();
			} else {
				ToastUtils.showTextToast(activity, "评论内容不能为空，请输入评论内容");
			}
			break;
		case R.id.home_item_img:
			// The activity's picList is handed to the picture viewer under the "list" extra.
			activity.startActivity(new Intent(activity, SeePictureActivity.class).putExtra("list", activity.picList));
			break;
		}
	}
}
