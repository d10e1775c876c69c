/*
 * Handles every tap on the campsite page and its popups by switching on the view id. Share options
 * build a message from the campsite name and campsite_url plus ApiUrls.shareSuffix, hand it to the
 * activity's shareUtils, report it through doShare, then close sharePopupwindow. Actions that need
 * an account check UserInfoStore's login type and otherwise open LoginActivity for result. The
 * rest open booking, detail, comment or web pages, passing ids and urls read from the activity's
 * campsite, attractions, food, accmmodation and service maps.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.MyInfo.EventCollectActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.WebActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.PackageUtils;

import java.util.List;

/**
 * 露营地主页的点击事件
 *
 */
class CampWebClickListener implements View.OnClickListener {
	final CampWebActivity activity;

	CampWebClickListener(CampWebActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		//获取手机安装的应用
        List<PackageInfo> packages = PackageUtils.getInstalledPackages(activity);

		// The installed package list is fetched on every tap, even for ids that never use it; only
		// the two WeChat cases read it.
		switch (v.getId()) {
		case R.id.book_btn:
			activity.startActivity(new Intent(activity, TravelBookingActivity.class));
			break;
		case R.id.option2:
			// Looks for a package whose toString contains the WeChat package name; break leaves
			// only this loop, so the popup is still dismissed below. The not-installed toast fires
			// only when the last entry is reached without a match, so an empty package list gives
			// neither a share nor a toast.
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
                if (packageInfo.toString().contains("com.tencent.mm")) {
                	// The share url goes in the last argument with null before it; the Weibo and
                	// QQ cases below swap those two positions.
                	activity.shareUtils.share(true, Wechat.NAME, BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png",
                			false, "小鸟房车", "国外都这样玩,“" + activity.campsite.get("campsite_name").toString() + "”营地给你不一样体验！", null, activity.campsite_url+ApiUrls.shareSuffix);
                	// Each channel passes its own number to doShare: 2 here, 4 for Moments, 1 for
                	// Weibo and 3 for QQ.
                	activity.doShare(activity.campsite_id, 2, activity.campsite_url+ApiUrls.shareSuffix);
                    break;
                } else if (i == packages.size() - 1) {
                	activity.showToast(R.string.wechat_uninstalled);
                }
            }
			activity.sharePopupwindow.dismiss();
			break;
		case R.id.option3:
			for (int i = 0; i < packages.size(); i++) {
				PackageInfo packageInfo = packages.get(i);
                if (packageInfo.toString().contains("com.tencent.mm")) {
                	// Moments uses the campsite sentence for both text arguments instead of the
                	// app title.
                	activity.shareUtils.share(true, WechatMoments.NAME, BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png",
                			false, "国外都这样玩,“" + activity.campsite.get("campsite_name").toString() + "”营地给你不一样体验！",
        					"国外都这样玩,“" + activity.campsite.get("campsite_name").toString() + "”营地给你不一样体验！", null, activity.campsite_url+ApiUrls.shareSuffix);
                	activity.doShare(activity.campsite_id, 4, activity.campsite_url+ApiUrls.shareSuffix);
                    break;
                } else if (i == packages.size() - 1) {
                	activity.showToast(R.string.wechat_uninstalled);
                }
            }
			activity.sharePopupwindow.dismiss();
			break;
		case R.id.option3_:
			// Weibo is shared without an install check, and the share url is appended to the body
			// text as well as passed in the seventh argument.
			activity.shareUtils.share(true, SinaWeibo.NAME, BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png",
					false, "小鸟房车", "国外都这样玩,“" + activity.campsite.get("campsite_name").toString() + "”营地给你不一样体验！" + activity.campsite_url+ApiUrls.shareSuffix
							, activity.campsite_url+ApiUrls.shareSuffix,
					null);
			activity.doShare(activity.campsite_id, 1, activity.campsite_url+ApiUrls.shareSuffix);
			activity.sharePopupwindow.dismiss();
			break;
		case R.id.option4:
			// QQ is also shared without an install check, with the url in the seventh argument and
			// null last.
			activity.shareUtils.share(true, QQ.NAME, BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png",
					false, "小鸟房车", "国外都这样玩,“" + activity.campsite.get("campsite_name").toString() + "”营地给你不一样体验！" ,
					activity.campsite_url+ApiUrls.shareSuffix, null);
			activity.doShare(activity.campsite_id, 3, activity.campsite_url+ApiUrls.shareSuffix);
			activity.sharePopupwindow.dismiss();
			break;
		case R.id.message:
			// Collecting needs a login type above zero, so zero counts as logged out here, while
			// the edit and comment cases treat only negative values as logged out.
			if (UserInfoStore.getInstance().getLoginType() > 0) {
				activity.doCollect();
				activity.collectSharePopwindow.dismiss();
			} else {
				activity.showToast(R.string.login_message);
				// Login is started for result with request code 3, the same code used by the edit
				// and comment cases.
				activity.startActivityForResult(new Intent(activity, LoginActivity.class), 3);
				activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.no_anim);
			}
			break;
		case R.id.right_btn: // 收藏/分享弹窗
			// Only a logged-out user gets the action label set to "3" before the popup shows;
			// otherwise the popup keeps its current label.
			if (UserInfoStore.getInstance().getLoginType() < 0) {
				activity.collectSharePopwindow.setActionLabel("3");
			}
			activity.collectSharePopwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.edit:
			// The collect/share popup is closed first so it is gone whether the login screen or
			// the share popup opens next.
			activity.collectSharePopwindow.dismiss();
			if (UserInfoStore.getInstance().getLoginType() < 0) {
				activity.showToast(R.string.login_message);
				activity.startActivityForResult(new Intent(activity, LoginActivity.class), 3);
				activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.no_anim);
			} else {
				activity.sharePopupwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.event_text:
			Intent intent9 = new Intent(activity, EventCollectActivity.class);
			intent9.putExtra("flag", 2);
			// campsite_id and campsite_name are read with toString, so these keys must be present
			// in the campsite map.
			intent9.putExtra("campsite_id", activity.campsite.get("campsite_id").toString());
			activity.startActivity(intent9);
			break;
		case R.id.camp_name_rl: // 营地详情
			Intent intent7 = new Intent(activity, WebActivity.class);
			intent7.putExtra("flag", 1);
			intent7.putExtra("url", activity.campsite_url);
			intent7.putExtra("name", activity.campsite.get("campsite_name").toString());
			activity.startActivity(intent7);
			break;
		case R.id.bird_recommend_rl:
			Intent intent1 = new Intent(activity, RvRecommendActivity.class);
			intent1.putExtra("campsite_id", activity.campsite.get("campsite_id").toString());
			activity.startActivity(intent1);
			break;
		// The four matching-service entries open WebActivity with flags 5, 3, 2 and 4, each taking
		// campsite_mating_url from its own map.
		case R.id.attractions_text:
			Intent intent2 = new Intent(activity, WebActivity.class);
			intent2.putExtra("flag", 5);
			intent2.putExtra("url", (String) activity.attractions.get("campsite_mating_url"));
			intent2.putExtra("name", "景点");
			activity.startActivity(intent2);
			break;
		case R.id.food_text:
			Intent intent3 = new Intent(activity, WebActivity.class);
			intent3.putExtra("flag", 3);
			intent3.putExtra("url", (String) activity.food.get("campsite_mating_url"));
			intent3.putExtra("name", "餐饮");
			activity.startActivity(intent3);
			break;
		case R.id.accmmodation_text:
			Intent intent4 = new Intent(activity, WebActivity.class);
			intent4.putExtra("flag", 2);
			intent4.putExtra("url", (String) activity.accmmodation.get("campsite_mating_url"));
			intent4.putExtra("name", "住宿");
			activity.startActivity(intent4);
			break;
		case R.id.service_text: //服务
			Intent intent5 = new Intent(activity, WebActivity.class);
			intent5.putExtra("flag", 4);
			intent5.putExtra("url", (String) activity.service.get("campsite_mating_url"));
			intent5.putExtra("name", "服务");
			activity.startActivity(intent5);
			break;
		case R.id.phone_call_btn:  //电话
			activity.phonePopwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.confirm:
			activity.phonePopwindow.dismiss();
			// ACTION_DIAL only fills the dialer with sevice_phone; the user still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.sevice_phone));
			activity.startActivity(intent);
			break;
		case R.id.comments_btn:
			if (UserInfoStore.getInstance().getLoginType() < 0) {
				activity.showToast(R.string.login_message);
				activity.startActivityForResult(new Intent(activity, LoginActivity.class), 3);
				activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.no_anim);
			} else {
				// Both comment entries start AllCommentActivity for result with request code 2 and
				// type 1; a logged-in tap here sends flag "2", while see-all sends "1" with no
				// login check.
				Intent intent6 = new Intent(activity, AllCommentActivity.class);
				intent6.putExtra("campsite_id", activity.campsite.get("campsite_id").toString());
				intent6.putExtra("type", 1);
				intent6.putExtra("flag", "2");
				activity.startActivityForResult(intent6, 2);
			}
			break;
		case R.id.see_all_text:
			Intent intent8 = new Intent(activity, AllCommentActivity.class);
			intent8.putExtra("campsite_id", activity.campsite.get("campsite_id").toString());
			intent8.putExtra("type", 1);
			intent8.putExtra("flag", "1");
			activity.startActivityForResult(intent8, 2);
			break;
		default:
			break;
		}
	}
}
