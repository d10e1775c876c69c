/*
 * Routes taps on the all-comments screen. Some buttons only close the soft keyboard. The submit
 * button checks login and app type before posting, and a commenter's avatar opens that user's
 * travel page. It reads and uses the activity's fields directly, so those fields have to be set up
 * before any click arrives.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.InputMethodUtil;

class AllCommentClickListener implements View.OnClickListener {

	final AllCommentActivity activity;

	AllCommentClickListener(AllCommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.reset_rl:
			InputMethodUtil.hideInput(activity, activity.comment_eidt);
			break;
		case R.id.submit_tv://提交留言
			InputMethodUtil.hideInput(activity, activity.submit_rl);
			// A login type above zero counts as logged in. Zero or below shows a toast and opens
			// the login screen with a slide animation. If the user is logged in but APP_TYPE is
			// not 1, 2 or 4, the tap only hides the keyboard.
			if(UserInfoStore.getInstance().getLoginType() > 0){
				//APP_TYPE 为 1、2、4 时允许评论
				if(activity.APP_TYPE==2 || activity.APP_TYPE==1 || activity.APP_TYPE==4){
					
					// Text made only of whitespace is trimmed to empty, so it is rejected like an
					// empty box. Otherwise a loading dialog shows before doDiscuss runs.
					if(StringUtil.isNull(activity.comment_eidt.getText().toString().trim()))
					{
						ToastUtils.showTextToast(activity,"评论内容不能为空");
					} else{
						
						activity.showLoadDialog("正在发表...");
						activity.doDiscuss();

					}
					
				}
			} else{
				activity.showToast(R.string.you_do_not_login);
				activity.startActivity(new Intent(activity,LoginActivity.class));
				activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		case R.id.discuss_txt:
			InputMethodUtil.hideInput(activity, activity.comment_eidt);
			break;
		case R.id.comment_image://进入 达人主页
			
			// The avatar's tag is an Integer index into activity.comments, not a user id; the user
			// id comes from the Comment at that index.
			Integer user_id = (Integer) v.getTag();
			activity.startActivity( new Intent(activity, HisTravelActivity.class).putExtra("user_id", ((com.lanlalor.birdrv.bean.Comment) activity.comments.get(user_id)).getUserId()) );					
			break;
		}

	}

}
