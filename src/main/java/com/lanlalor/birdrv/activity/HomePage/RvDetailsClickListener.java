/*
 * Routes clicks on the RV details screen by view id. It opens the collect/share and phone popups,
 * dials, opens reviews and booking, collects, and shares to four services. Most actions need a
 * UserInfoStore login type above zero; at zero or below, the user sees a login toast and
 * LoginActivity starts for request code 3 with a slide animation. Each share branch calls
 * shareUtils.showShare, sets share_type on the activity, and then calls doShare with html_path
 * plus ApiUrls.shareSuffix. The listener holds no state besides the activity, whose fields it
 * reads and writes.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.Gravity;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.MyInfo.ModifyMobileActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.PackageUtils;
import com.lanlalor.birdrv.popup.MessagePopup;

import java.util.List;

class RvDetailsClickListener implements View.OnClickListener{
    /**
     * This is the screen whose popups, mRvDetail, phoneNum and share_type this listener uses; it
     * is fixed at construction.
     */
    final RvDetailsActivity activity;
    RvDetailsClickListener(RvDetailsActivity r) {
      activity = r;
    }
  @Override
  public void onClick(View paramView) {
    switch (paramView.getId()) {
        case R.id.right_btn:
          // The popup slides up from the bottom of the window.
          activity.collectSharePopwindow.showAtLocation(paramView, Gravity.BOTTOM, 0, 0);
          break;
        case R.id.phone_call_btn:
          // Nothing happens when the detail has no service phone, so neither the popup nor the
          // confirm dial can run without a number.
          if (!StringUtil.isNull(activity.mRvDetail.getServicePhone()))
          {
            // The phone popup is created lazily and reused; its confirm button is routed back to
            // this listener as R.id.confirm.
            if (activity.phonePopwindow == null)
              activity.phonePopwindow = new MessagePopup(activity, new RvDetailsClickListener(activity));
            activity.phonePopwindow.setMessage(activity.mRvDetail.getServicePhone());
            activity.phonePopwindow.showAtLocation(paramView, Gravity.BOTTOM, 0, 0);
    
          }
          break;
        case R.id.confirm: {
          // This branch is reached only through the phone popup's confirm button, so
          // phonePopwindow has already been created here.
          activity.phonePopwindow.dismiss();
          // ACTION_DIAL opens the dialer with the number filled in and places no call itself. The
          // number is read again from mRvDetail, not taken from the popup.
          Intent localIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.mRvDetail.getServicePhone()));
          activity.startActivity(localIntent);
          break;
        }
        case R.id.review_rl:
          // Logged-in users open the comment list for this limousine_id with type 4 and flag "2",
          // for request code 2. Guests take the login route with code 3.
          if (UserInfoStore.getInstance().getLoginType() > 0)
          {
            Intent intent = new Intent(activity, AllCommentActivity.class);
            intent.putExtra("limousine_id", activity.limousine_id);
            intent.putExtra("type", 4);
            intent.putExtra("flag", "2");
            activity.startActivityForResult(intent, 2);
          }
          else
          {
            activity.showToast(R.string.notice_login);
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 3);
            activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
    
          }
          break;
        case R.id.reserve_rl: {
          // As in the other branches, a login type of zero or below is sent to login here.
          if (UserInfoStore.getInstance().getLoginType()<=0) {
            activity.showToast(R.string.notice_login);
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 3);
            activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
            return;
          }
          // Type 1 goes straight to booking with no phone number. Any other positive type must
          // have a phone number first, or it is routed to ModifyMobileActivity with type "3".
          if (UserInfoStore.getInstance().getLoginType()==1) {
          // mRvDetail travels as an Intent extra, so its type must be Parcelable or Serializable
          // for putExtra to accept it.
          Intent intent =new Intent(activity, ReserveRvActivity.class);
            intent.putExtra("RvDetail", activity.mRvDetail);
          activity.startActivity(intent);
          break;
          }
          if (StringUtil.isNull(activity.phoneNum)) {
            activity.startActivity(new Intent(activity, ModifyMobileActivity.class).putExtra("type", "3").putExtra("RvDetail", activity.mRvDetail));
             return;
          }
          
          // Only this path also sends phoneNum; the type 1 path above sends just the detail.
          Intent intent =new Intent(activity, ReserveRvActivity.class);
          intent.putExtra("RvDetail", activity.mRvDetail);
          intent.putExtra("phoneNum", activity.phoneNum);
        activity.startActivity(intent);
        break;
        }
        case R.id.edit:
          // The collect popup is closed first so the share popup takes its place. Guests get no
          // popup and are sent to login instead.
          activity.collectSharePopwindow.dismiss();
          if (UserInfoStore.getInstance().getLoginType() > 0)
            activity.sharePopupwindow.showAtLocation(paramView, Gravity.BOTTOM, 0, 0); 
          else {
          activity.showToast(R.string.notice_login);
          activity.startActivityForResult(new Intent(activity, LoginActivity.class), 3);
          activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
          }
        break;
        case R.id.message:
          if (UserInfoStore.getInstance().getLoginType() > 0){
            activity.doCollect();
          } else {
            activity.showToast(R.string.notice_login);
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 3);
            activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
          }
          // The collect popup closes whichever branch ran: after doCollect, or after the login
          // screen has been started.
          activity.collectSharePopwindow.dismiss();
        break;

        case R.id.option2:
            if (UserInfoStore.getInstance().getLoginType() > 0) {
              // Installed packages are scanned in order. The first one whose toString contains the
              // WeChat package id triggers the share. The break then leaves only the for loop, so
              // the dismissal below still runs.
              List<PackageInfo> packagesInfos = PackageUtils.getInstalledPackages(activity);
              // share only when WeChat is installed
              for (int i = 0;i < packagesInfos.size(); i++) {
                PackageInfo lPackageinfo = packagesInfos.get(i);
                if (lPackageinfo.toString().contains("com.tencent.mm")) {
                  activity.shareUtils.showShare(true, Wechat.NAME, 
                               BirdRvApplication.getInstance().getBirdRvDir() + "/" + "app_logo.png", false, "悠途旅居", "悠途旅居让我有了一个移动的家，享受我们的“" + activity.option_name + "”！", null,
                               activity.html_path + ApiUrls.shareSuffix);
                  // share_type is assigned before doShare. In this listener the codes are "2" for
                  // WeChat friends, "4" for Moments, "1" for Weibo and "3" for QQ.
                  activity.share_type = "2";
                  activity.doShare(activity.html_path + ApiUrls.shareSuffix);
                  break;
                } else {
                  // The not-installed toast appears only when the last entry is checked without a
                  // match. With 3 packages and none matching, it fires at i = 2. With an empty
                  // list the loop never runs, no toast shows, and the popup still closes.
                  if(i == packagesInfos.size() - 1){
                    activity.showToast(R.string.notice_wx_rv);  
                  }
                }
              }
            }else{
              activity.showToast(R.string.notice_login);
              activity.startActivityForResult(new Intent(activity, LoginActivity.class), 3);
              activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
              }
            // This dismissal runs for guests too, while in option3 it sits inside the logged-in
            // branch.
            activity.sharePopupwindow.dismiss();
          break;
          
        case R.id.option3:
          if (UserInfoStore.getInstance().getLoginType() > 0) {
            List<PackageInfo> packagesInfos = PackageUtils.getInstalledPackages(activity);
            // share only when WeChat is installed
            for (int i = 0;i < packagesInfos.size(); i++) {
              PackageInfo lPackageinfo = packagesInfos.get(i);
              if (lPackageinfo.toString().contains("com.tencent.mm")) {
                // This is the same WeChat scan as option2, aimed at Moments. The shared sentence
                // fills both text slots, where option2 puts the fixed app name first.
                activity.shareUtils.showShare(true, WechatMoments.NAME, 
                             BirdRvApplication.getInstance().getBirdRvDir() + "/" + "app_logo.png", false, "悠途旅居让我有了一个移动的家，享受我们的“" + activity.option_name + "”！", "悠途旅居让我有了一个移动的家，享受我们的“" + activity.option_name + "”！", null,
                             activity.html_path + ApiUrls.shareSuffix);
                activity.share_type = "4";
                activity.doShare(activity.html_path + ApiUrls.shareSuffix);
                break;
              } else {
                if(i == packagesInfos.size() - 1){
                  activity.showToast(R.string.notice_wx_rv);  
                }
              }
            }
            // The popup is dismissed only for logged-in users; for a guest it stays shown while
            // LoginActivity starts.
            activity.sharePopupwindow.dismiss();
          }else{
            activity.showToast(R.string.notice_login);
          activity.startActivityForResult(new Intent(activity, LoginActivity.class), 3);
          activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
          }
        break;
        
        case R.id.option3_:
          if (UserInfoStore.getInstance().getLoginType() > 0) {
          // Weibo has no install check. The link is appended to the message text, and the URL goes
          // third from last with null last, the reverse of the WeChat calls.
          activity.shareUtils.showShare(true, SinaWeibo.NAME, 
                       BirdRvApplication.getInstance().getBirdRvDir() + "/" + "app_logo.png", false, "悠途旅居", "悠途旅居让我有了一个移动的家，享受我们的“" + activity.option_name + "”！" + activity.html_path + ApiUrls.shareSuffix, activity.html_path + ApiUrls.shareSuffix, null);
          activity.share_type = "1";
          activity.doShare(activity.html_path + ApiUrls.shareSuffix);
          activity.sharePopupwindow.dismiss();
        }else{
          activity.showToast(R.string.notice_login);
          activity.startActivityForResult(new Intent(activity, LoginActivity.class), 3);
          activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
          }
        break;
        case R.id.option4:
          if (UserInfoStore.getInstance().getLoginType() > 0) {
          // QQ uses the Weibo argument layout but does not append the link to the text.
          activity.shareUtils.showShare(true, QQ.NAME, 
                       BirdRvApplication.getInstance().getBirdRvDir() + "/" + "app_logo.png", false, "悠途旅居", "悠途旅居让我有了一个移动的家，享受我们的“" + activity.option_name + "”！", activity.html_path + ApiUrls.shareSuffix, null);
          activity.share_type = "3";
          activity.doShare(activity.html_path + ApiUrls.shareSuffix);
          activity.sharePopupwindow.dismiss();
        }else{
          activity.showToast(R.string.notice_login);
          activity.startActivityForResult(new Intent(activity, LoginActivity.class), 3);
          activity.overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
          }
        break;
      
      }
  }
}
