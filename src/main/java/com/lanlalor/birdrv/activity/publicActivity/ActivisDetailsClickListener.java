/*
 * Handles every click on the activity-details screen, choosing the action by view id. The actions
 * are the collect/share popup, the phone popup, four share targets (WeChat friends, WeChat
 * moments, QQ, Sina Weibo), collecting, the full comment list, booking and dialing. It reads and
 * writes fields of the owning ActivisDetails, such as its popups, activityDetailsBean, detail_url,
 * share_type and shareUtils, and calls its doShare and doCollect. Most branches first check
 * UserInfoStore's login type and open LoginActivity when that check fails. Some launches use
 * startActivityForResult with request codes 3 (login) and 2 (comments).
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.HomePage.AllCommentActivity;
import com.lanlalor.birdrv.activity.HomePage.EnrollmentActivity;
import com.lanlalor.birdrv.activity.MyInfo.ModifyMobileActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.PackageUtils;

import java.util.List;

/**
 * Holds no state of its own. Everything it touches belongs to the ActivisDetails passed in.
 */
class ActivisDetailsClickListener implements OnClickListener {
    final ActivisDetails activityDetails;

    ActivisDetailsClickListener(ActivisDetails activisdetails) {
        activityDetails = activisdetails;
    }

    public void onClick(View view) {
        // Fetched on every click, though only the option2 and option3 branches read it. They scan
        // it for the WeChat client before sharing.
        List list = PackageUtils.getInstalledPackages(activityDetails);
        switch (view.getId()) {
            default:
                break;
            case R.id.right_btn: // 收藏、分享弹窗
                // The popup is shown first, then its label is set from the bean's isCollect. "1"
                // gives label "2", any other non-empty value gives "3", and a null or empty value
                // leaves the label as it was.
                activityDetails.collectSharePopwindow.showAtLocation(view,
                        Gravity.BOTTOM, 0, 0);
                if (!TextUtils.isEmpty(activityDetails.activityDetailsBean.getIsCollect())) {
                    if (activityDetails.activityDetailsBean.getIsCollect().equals("1")) {
                        activityDetails.collectSharePopwindow.setActionLabel("2");
                    } else {
                        activityDetails.collectSharePopwindow.setActionLabel("3");
                    }
                }
                break;
            case R.id.phone_call_btn: // 电话弹窗
                // The message is set before the popup is shown, so it opens with the bean's
                // service phone. The confirm branch dials this same number.
                activityDetails.phonePopwindow.setMessage(activityDetails.activityDetailsBean.getServicePhone());
                activityDetails.phonePopwindow.showAtLocation(view,
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.option2: // 微信好友
                // The share branches treat only a positive login type as logged in. Zero or a
                // negative value goes to login.
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    // Packages are scanned in order. The first entry whose string form contains
                    // com.tencent.mm triggers the share. The no-WeChat toast fires only when the
                    // last entry is reached without a match, so an empty list produces neither.
                    for (int i = 0; i < list.size(); i++) {
                        PackageInfo mPackageInfo = (PackageInfo) list.get(i);
                        if (mPackageInfo.toString().contains("com.tencent.mm")) {
                            // The detail URL with ApiUrls.shareSuffix goes in the last argument
                            // with null before it. The QQ branch puts the URL one slot earlier.
                            activityDetails.shareUtils.share(true, Wechat.NAME,
                                    BirdRvApplication.getInstance().getBirdRvDir()
                                            + "/app_logo.png", false, "小鸟房车", "“"
                                            + activityDetails.activityDetailsBean.getActivityName()
                                            + "”游玩活动，自由的玩法，再也不受传统束缚了！", null,
                                            activityDetails.detail_url+ApiUrls.shareSuffix);
                            // share_type is stored on the owner just before doShare gets the same
                            // suffixed URL. This branch stores "2"; the moments, QQ and Weibo
                            // branches store "4", "3" and "1".
                            activityDetails.share_type = "2";
                            activityDetails.doShare(activityDetails.detail_url+ApiUrls.shareSuffix);
                            // This break leaves only the for loop, not the switch, so the share
                            // popup below is still dismissed.
                            break;
                        } else if (i == list.size() - 1) {
                            activityDetails.showToast(R.string.no_wei_xin);
                        }
                    }
                    // Runs whether or not a matching package was found, so the share popup always
                    // closes here.
                    activityDetails.sharePopupwindow.dismiss();
                } else {
                    // Not-logged-in path: a toast, then LoginActivity opens with the
                    // slide-from-bottom transition. Unlike the collect, edit, comment and booking
                    // branches, no request code is used.
                    activityDetails.showToast(R.string.not_logged_in);
                    activityDetails.startActivity(new Intent(activityDetails,
                            LoginActivity.class));
                    activityDetails.overridePendingTransition(R.anim.push_bottom_in,
                            R.anim.push_bottom_out);
                }
                break;

            case R.id.option3: // 微信朋友圈
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        PackageInfo mPackageInfo = (PackageInfo) list.get(i);
                        if (mPackageInfo.toString().contains("com.tencent.mm")) {
                            // Same flow as option2 with the moments platform. The activity text
                            // fills both the title slot and the text slot, where option2 passes
                            // the app name and the text.
                            activityDetails.shareUtils.share(true, WechatMoments.NAME,
                                    BirdRvApplication.getInstance().getBirdRvDir()
                                            + "/app_logo.png", false, "“"
                                            + activityDetails.activityDetailsBean.getActivityName()
                                            + "”游玩活动，自由的玩法，再也不受传统束缚了！",
                                    "“" + activityDetails.activityDetailsBean.getActivityName()
                                            + "”游玩活动，自由的玩法，再也不受传统束缚了！", null,
                                            activityDetails.detail_url+ApiUrls.shareSuffix);
                            activityDetails.share_type = "4";
                            activityDetails.doShare(activityDetails.detail_url+ApiUrls.shareSuffix);
                            break;
                        } else if (i == list.size() - 1) {
                            activityDetails.showToast(R.string.no_wei_xin);
                        }
                    }
                    activityDetails.sharePopupwindow.dismiss();
                } else {
                    activityDetails.showToast(R.string.not_logged_in);
                    activityDetails.startActivity(new Intent(activityDetails,
                            LoginActivity.class));
                    activityDetails.overridePendingTransition(R.anim.push_bottom_in,
                            R.anim.push_bottom_out);
                }

                break;

            case R.id.option4: // QQ好友
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    // QQ skips the installed-package check. It passes the URL second to last and
                    // null last, the reverse of the WeChat branches.
                    activityDetails.shareUtils.share(true, QQ.NAME,
                            BirdRvApplication.getInstance().getBirdRvDir()
                                    + "/app_logo.png", false, "小鸟房车", "“"
                                    + activityDetails.activityDetailsBean.getActivityName()
                                    + "”游玩活动，自由的玩法，再也不受传统束缚了！", activityDetails.detail_url+ApiUrls.shareSuffix,
                                    null);
                    // Here the popup is dismissed before share_type "3" is recorded and doShare
                    // runs. The WeChat branches dismiss after sharing.
                    activityDetails.sharePopupwindow.dismiss();
                    activityDetails.share_type = "3";
                    activityDetails.doShare(activityDetails.detail_url+ApiUrls.shareSuffix);
                } else {
                    activityDetails.showToast(R.string.not_logged_in);
                    activityDetails.startActivity(new Intent(activityDetails,
                            LoginActivity.class));
                    activityDetails.overridePendingTransition(R.anim.push_bottom_in,
                            R.anim.push_bottom_out);
                }
                break;
            case R.id.option3_: // 新浪微博
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    // For Weibo the suffixed URL is appended to the text body itself and also
                    // passed as the next argument, with null last.
                    activityDetails.shareUtils.share(true, SinaWeibo.NAME,
                            BirdRvApplication.getInstance().getBirdRvDir()
                                    + "/app_logo.png", false, "小鸟房车", "“"
                                    + activityDetails.activityDetailsBean.getActivityName()
                                    + "”游玩活动，自由的玩法，再也不受传统束缚了！"
                                    + activityDetails.detail_url+ApiUrls.shareSuffix,
                                    activityDetails.detail_url+ApiUrls.shareSuffix, null);
                    activityDetails.sharePopupwindow.dismiss();
                    activityDetails.share_type = "1";
                    activityDetails.doShare(activityDetails.detail_url+ApiUrls.shareSuffix);
                } else {
                    activityDetails.showToast(R.string.not_logged_in);
                    activityDetails.startActivity(new Intent(activityDetails,
                            LoginActivity.class));
                    activityDetails.overridePendingTransition(R.anim.push_bottom_in,
                            R.anim.push_bottom_out);
                }
                break;
            case R.id.message:
                // The collect popup closes first in both outcomes. This test is < 0, so a login
                // type of 0 counts as logged in here, unlike in the share branches.
                activityDetails.collectSharePopwindow.dismiss();
                if (UserInfoStore.getInstance().getLoginType() < 0) {
                    activityDetails.showToast(R.string.not_logged_in);
                    // Request code 3 is used for every login started from the collect, edit,
                    // comments and booking actions.
                    activityDetails.startActivityForResult(new Intent(activityDetails,
                            LoginActivity.class), 3);
                    activityDetails.overridePendingTransition(R.anim.push_bottom_in,
                            R.anim.push_bottom_out);
                } else {
                    activityDetails.doCollect();
                }
                break;
            case R.id.edit:
                activityDetails.collectSharePopwindow.dismiss();
                if (UserInfoStore.getInstance().getLoginType() < 0) {
                    activityDetails.showToast(R.string.not_logged_in);
                    activityDetails.startActivityForResult(new Intent(activityDetails,
                            LoginActivity.class), 3);
                    activityDetails.overridePendingTransition(R.anim.push_bottom_in,
                            R.anim.push_bottom_out);
                } else {
                    // When logged in, the share popup replaces the just-dismissed collect popup,
                    // anchored at the bottom.
                    activityDetails.sharePopupwindow.showAtLocation(view,
                            Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.comments_btn:// 评论全部展示按钮
                if (UserInfoStore.getInstance().getLoginType() < 0) {
                    activityDetails.showToast(R.string.not_logged_in);
                    activityDetails.startActivityForResult(new Intent(activityDetails,
                            LoginActivity.class), 3);
                    activityDetails.overridePendingTransition(R.anim.push_bottom_in,
                            R.anim.push_bottom_out);
                } else {
                    // Opens the full comment list with type 2, this screen's activity_id and flag
                    // "2", under request code 2.
                    activityDetails.startActivityForResult(new Intent(activityDetails,
                            AllCommentActivity.class).putExtra("type", 2)
                            .putExtra("activity_id", activityDetails.activity_id)
                            .putExtra("flag", "2"), 2);
                }
                break;
            case R.id.book_btn: // 报名、预订按钮
                if (UserInfoStore.getInstance().getLoginType() < 0) {
                    activityDetails.showToast(R.string.not_logged_in);
                    activityDetails.startActivityForResult(new Intent(activityDetails,
                            LoginActivity.class), 3);
                    activityDetails.overridePendingTransition(R.anim.push_bottom_in,
                            R.anim.push_bottom_out);
                } else {
                    // Login type 1 goes straight to enrollment. Types above 1 also need a mobile
                    // number on the bean. A type of exactly 0 passes the < 0 test but matches
                    // neither branch, so nothing opens.
                    if(UserInfoStore.getInstance().getLoginType()== 1){
                        Intent intent = new Intent(activityDetails,
                                EnrollmentActivity.class);
                        intent.putExtra("activityDetailsBean",
                                activityDetails.activityDetailsBean);
                        intent.putExtra("type", "1");
                        activityDetails.startActivity(intent);
                    }else if(UserInfoStore.getInstance().getLoginType()> 1){
                        // With no mobile on the bean, ModifyMobileActivity opens with type "2" and
                        // the bean instead of enrollment.
                        if(StringUtil.isNull(activityDetails.activityDetailsBean.getMobile())){
                            activityDetails.startActivity(new Intent(activityDetails,
                                    ModifyMobileActivity.class).putExtra("type", "2").putExtra("activityDetailsBean",
                                            activityDetails.activityDetailsBean));
                        }else{
                            Intent intent = new Intent(activityDetails,
                                    EnrollmentActivity.class);
                            intent.putExtra("activityDetailsBean",
                                    activityDetails.activityDetailsBean);
                            intent.putExtra("type", "1");
                            activityDetails.startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.confirm:
                activityDetails.phonePopwindow.dismiss();
                // ACTION_DIAL only fills in the dialer and does not place the call. The tel: URI
                // uses the same service phone the popup showed.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + activityDetails.activityDetailsBean.getServicePhone()));
                activityDetails.startActivity(phoneIntent);
                break;
        }
    }
}
