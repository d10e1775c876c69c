/*
 * Handles clicks on the story details screen. The right button opens the share popup, and four
 * options share the story to WeChat friends, Moments, Weibo or QQ. Each option needs a login type
 * above zero. Otherwise it shows a login toast and starts LoginActivity with plain startActivity,
 * so no result comes back, unlike the RV details listener's request code 3. A share calls
 * shareUtils.showShare, sets share_type, and then calls doShare with link_url plus
 * ApiUrls.shareSuffix.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.Gravity;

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

class StoryDetailsClickListener implements View.OnClickListener{
    /**
     * This is the story screen whose popups, option_name, link_url and share_type this listener
     * uses.
     */
    final StoryDetailsActivity activity;
    StoryDetailsClickListener(StoryDetailsActivity s) {
      activity = s;
    }
    @Override
    public void onClick(View paramView) {
      switch(paramView.getId()){
      case R.id.right_btn:
        activity.sharePopupwindow.showAtLocation(paramView, Gravity.BOTTOM, 0, 0);
        break;
        case R.id.option2:
          if (UserInfoStore.getInstance().getLoginType() > 0) {
            List<PackageInfo> packagesInfos = PackageUtils.getInstalledPackages(activity);
            // share only when WeChat is installed
            for (int i = 0;i < packagesInfos.size(); i++) {
              PackageInfo lPackageinfo = packagesInfos.get(i);
              // The first package whose toString contains the WeChat id triggers the share, and
              // the break leaves only the loop. The toast fires only on an unmatched last entry.
              // An empty list shows no toast, but the popup still closes.
              if (lPackageinfo.toString().contains("com.tencent.mm")) {
                activity.shareUtils.showShare(true, Wechat.NAME, 
                             BirdRvApplication.getInstance().getBirdRvDir() + "/" + "app_logo.png", false, "悠途旅居", "“" + activity.option_name + "”的那些事、那些景、那些情，都是一段美妙的回忆！", null,
                             activity.link_url + ApiUrls.shareSuffix);
                // The share_type codes match the RV details listener: "2" for friends, "4" for
                // Moments, "1" for Weibo and "3" for QQ.
                activity.share_type = "2";
                activity.doShare(activity.link_url + ApiUrls.shareSuffix);
                break;
              } else {
                if(i == packagesInfos.size() - 1){
                  activity.showToast(R.string.notice_wx_rv);  
                }
              }
            }
            activity.sharePopupwindow.dismiss();
          }else{
            activity.showToast(R.string.notice_login);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
          }
          break;
          case R.id.option3: 
            if (UserInfoStore.getInstance().getLoginType() > 0) {
              List<PackageInfo> packagesInfos = PackageUtils.getInstalledPackages(activity);
              // share only when WeChat is installed
              for (int i = 0;i < packagesInfos.size(); i++) {
                PackageInfo lPackageinfo = packagesInfos.get(i);
                if (lPackageinfo.toString().contains("com.tencent.mm")) {
                  // For Moments the two text arguments differ: the second carries extra words
                  // after option_name.
                  activity.shareUtils.showShare(true, WechatMoments.NAME, 
                               BirdRvApplication.getInstance().getBirdRvDir() + "/" + "app_logo.png", false, "“" + activity.option_name + "”的那些事、那些景、那些情，都是一段美妙的回忆！", "“" + activity.option_name + "”二人世界”的那些事、那些景、那些情，都是一段美妙的回忆！", null,
                               activity.link_url + ApiUrls.shareSuffix);
                  activity.share_type = "4";
                  activity.doShare(activity.link_url + ApiUrls.shareSuffix);
                  break;
                } else {
                  if(i == packagesInfos.size() - 1){
                    activity.showToast(R.string.notice_wx_rv);  
                  }
                }
              }
              activity.sharePopupwindow.dismiss();
            }else{
              activity.showToast(R.string.notice_login);
              activity.startActivity(new Intent(activity, LoginActivity.class));
              activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
            }
          break;
            
          case R.id.option3_:
            if (UserInfoStore.getInstance().getLoginType() > 0) {
              // Weibo and QQ skip the install check. Weibo appends the link to its text and passes
              // the URL third from last.
              activity.shareUtils.showShare(true, SinaWeibo.NAME, 
                           BirdRvApplication.getInstance().getBirdRvDir() + "/" + "app_logo.png", false, "悠途旅居", "“" + activity.option_name + "”的那些事、那些景、那些情，都是一段美妙的回忆！" + activity.link_url + ApiUrls.shareSuffix, activity.link_url + ApiUrls.shareSuffix, null);
              activity.sharePopupwindow.dismiss();
              activity.share_type = "1";
              activity.doShare(activity.link_url + ApiUrls.shareSuffix);
            }else{
              activity.showToast(R.string.notice_login);
              activity.startActivity(new Intent(activity, LoginActivity.class));
              activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
            }
          break;
        case R.id.option4:
          if (UserInfoStore.getInstance().getLoginType() > 0) {
            // QQ passes the URL in the same slot as Weibo but keeps the text without the link.
            activity.shareUtils.showShare(true, QQ.NAME, 
                         BirdRvApplication.getInstance().getBirdRvDir() + "/" + "app_logo.png", false, "悠途旅居", "“" + activity.option_name + "”的那些事、那些景、那些情，都是一段美妙的回忆！", activity.link_url + ApiUrls.shareSuffix, null);
            activity.share_type = "3";
            activity.doShare(activity.link_url + ApiUrls.shareSuffix);
            activity.sharePopupwindow.dismiss();
          }else{
            activity.showToast(R.string.notice_login);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
          }
        break;
    }
  }
}
