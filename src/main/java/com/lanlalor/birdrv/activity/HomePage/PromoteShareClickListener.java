/*
 * Handles the promote page's share button and the options in its share popup. The button opens the
 * popup; option2 shares to WeChat, option3 to WeChat Moments, option3_ to Sina Weibo and option4
 * to QQ. Each option first checks that the user is logged in, and if not shows a toast and opens
 * the login screen with a slide animation. A share also sets the activity's share_type code and
 * passes the share link, link_url plus ApiUrls.shareSuffix, to doShare. Every option closes the
 * popup afterwards, whether or not anything was shared.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.PackageUtils;

import java.util.List;

class PromoteShareClickListener implements View.OnClickListener {
	final PromoteAvtivity activity;

	PromoteShareClickListener(PromoteAvtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
		// The installed package list is fetched on every click, even for the cases that never read
		// it.
		List<PackageInfo> packageList = PackageUtils.getInstalledPackages(activity);
		
		switch (view.getId()) {

		case R.id.right_btn:
			activity.sharePopupwindow.showAtLocation(activity.right_btn,
					Gravity.BOTTOM, 0, 0);
			break;

		case R.id.option2:
			// A login type above 0 counts as logged in.
			if(UserInfoStore.getInstance().getLoginType()>0){
				
				// Scans the installed packages for one whose text contains com.tencent.mm; with
				// three packages and no match, the toast appears only at i equal to 2. An empty
				// list skips the loop, so nothing is shared and no toast is shown.
				for(int i = 0; i < packageList.size(); i++){
					
					PackageInfo packageInfo = packageList.get(i);
					
					if(packageInfo.toString().contains("com.tencent.mm")){
						
						activity.shareUtils.share(true, Wechat.NAME,BirdRvApplication.getInstance().getBirdRvDir()+"/app_logo.png",false,"云途假日","旅行有了云途假日，吃、住、行不再困扰我了，还是家的味道。点击这里拥有一个移动的家。",null,activity.link_url+ApiUrls.shareSuffix);
						// Share type codes used here are 2 for WeChat, 4 for Moments, 1 for Weibo
						// and 3 for QQ.
						activity.share_type = "2";
						activity.doShare(activity.link_url+ApiUrls.shareSuffix);
						// This break leaves the package loop, not the switch, so the first match
						// shares once and the popup is still dismissed below.
						break;
					
					}else{
						if(i==packageList.size()-1){
							activity.showToast(R.string.not_installed_wechat);
						}
					}
				}
			}else{
				activity.showToast(R.string.unlogin);
				activity.startActivity(new Intent(activity,LoginActivity.class));
				activity.overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
			
			activity.sharePopupwindow.dismiss();
			break;

		case R.id.option3:
			if(UserInfoStore.getInstance().getLoginType()>0){
				
				for(int i = 0; i < packageList.size(); i++){
					
					PackageInfo packageInfo = packageList.get(i);
					
					// Same WeChat package scan as option2, so Moments also needs the WeChat
					// package installed.
					if(packageInfo.toString().contains("com.tencent.mm")){
						
						//设置分享类型 微信类型
					    activity.shareUtils.share(true, WechatMoments.NAME,BirdRvApplication.getInstance().getBirdRvDir()+"/app_logo.png",false,"旅行有了云途假日，吃、住、行不再困扰我了，还是家的味道。点击这里拥有一个移动的家。","旅行有了云途假日，吃、住、行不再困扰我了，还是家的味道。点击这里拥有一个移动的家。",null,activity.link_url+ApiUrls.shareSuffix);
						activity.share_type = "4";
						activity.doShare(activity.link_url+ApiUrls.shareSuffix);
						break;					
					}else{
						if(i==packageList.size()-1){
							activity.showToast(R.string.not_installed_wechat);
						}
					}
				}
			}else{
				activity.showToast(R.string.unlogin);
				activity.startActivity(new Intent(activity,LoginActivity.class));
				activity.overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
			
			
			
			
			activity.sharePopupwindow.dismiss();
			break;

		case R.id.option3_:
		    if(UserInfoStore.getInstance().getLoginType()>0){
		    	
		    	 // Weibo has no install check, and the link is also appended to the share text.
		    	 activity.shareUtils.share(true, SinaWeibo.NAME,BirdRvApplication.getInstance().getBirdRvDir()+"/app_logo.png",false,"云途假日","旅行有了云途假日，吃、住、行不再困扰我了，还是家的味道。点击这里拥有一个移动的家。"+activity.link_url+ApiUrls.shareSuffix,activity.link_url+ApiUrls.shareSuffix,null);
		    	 activity.share_type = "1";
		 		 activity.doShare(activity.link_url+ApiUrls.shareSuffix);
		    }
		    else{ 
		    	
		    	activity.showToast(R.string.unlogin);
		    	activity.startActivity(new Intent(activity,LoginActivity.class));
				activity.overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
		    }

			
			
			activity.sharePopupwindow.dismiss();
			break;
		case R.id.option4:
			if(UserInfoStore.getInstance().getLoginType()>0){
						
						// QQ has no install check either.
						activity.shareUtils.share(true, QQ.NAME,BirdRvApplication.getInstance().getBirdRvDir()+"/app_logo.png",false,"云途假日","旅行有了云途假日，吃、住、行不再困扰我了，还是家的味道。点击这里拥有一个移动的家。",activity.link_url+ApiUrls.shareSuffix,null);
						activity.share_type = "3";
				 		activity.doShare(activity.link_url+ApiUrls.shareSuffix);
						
			}else{
				activity.showToast(R.string.unlogin);
				activity.startActivity(new Intent(activity,LoginActivity.class));
				activity.overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
			
			
			
			activity.sharePopupwindow.dismiss();
			break;
		}

	}
}
