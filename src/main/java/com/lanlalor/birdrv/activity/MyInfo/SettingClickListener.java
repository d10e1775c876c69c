/*
 * Handles clicks on the settings screen and in the dialogs and share popup it opens. Each action
 * that needs confirming sets the activity's dialog_type and then builds an UpdateDialog wired to a
 * fresh listener of this class. The dialog's confirm button, cancel_button, therefore lands back
 * in this switch, which uses dialog_type to choose between logout, the APK download and the cache
 * clear. Share buttons pass a fixed title, text, logo path and link to shareUtils and close the
 * popup.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.dialog.UpdateDialog;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApkDownloader;
import com.lanlalor.birdrv.net.PackageUtils;

import java.util.List;

class SettingClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The installed package list is read on every click, though only the two WeChat share
        // cases use it.
        List<PackageInfo> pInfo = PackageUtils.getInstalledPackages(activity);
        switch (v.getId()) {
            case R.id.modify_password_rl://修改密码
                // Login types above 1 are treated as third-party logins, which can't change a
                // password here.
                if (UserInfoStore.getInstance().getLoginType() > 1) {
                    activity.showToast("第三方登录不能修改密码");
                } else {
                    activity.startActivity(new Intent(activity, ModifyPasswordActivity
                            .class));
                }
                break;
            case R.id.clear_cache_rl://清除缓存
                // dialog_type records which question the dialog asks; cancel_button reads it to decide
                // what to do on confirm.
                activity.dialog_type = activity.CLEAR_CACHE;
                // A new listener is passed into the dialog, so its cancel_button press also comes back
                // to this switch.
                activity.versionDialog = new UpdateDialog(activity, new
                        SettingClickListener(activity), "确定要清除缓存", true);
                activity.versionDialog.show();
                break;
            case R.id.invitation_friend_rl://邀请朋友
                activity.sharePopupwindow.showAtLocation(activity.invitation_friend_rl, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.feedback_rl://意见反馈
                activity.startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            case R.id.about_rl://关于我们
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.new_version_rl://检查版本
                activity.dialog_type = activity.NEW_VERSION;
                // A need_update of "1" gives the update question with true as the dialog's last
                // argument. Any other value shows the no-new-version text with false.
                if (activity.need_update.equals("1")) {
                    activity.versionDialog = new UpdateDialog(activity, new
                            SettingClickListener(activity), "检测到新版本,是否现在更新？", true);
                } else {
                    activity.versionDialog = new UpdateDialog(activity, new
                            SettingClickListener(activity), "未检测到新版本", false);
                }
                activity.versionDialog.show();
                break;
            case R.id.cancellation_rl://退出登录
                activity.dialog_type = activity.CANCEL_LOGIN;
                activity.versionDialog = new UpdateDialog(activity, new
                        SettingClickListener(activity), "是否退出登录？", true);
                activity.versionDialog.show();
                break;
            case R.id.my_info_rl://个人信息
                activity.startActivity(new Intent(activity, MyInfoActivity.class));
                break;
            case R.id.cancel_button://确定
                // The dialog is closed before the dialog_type branches, so each confirmed action
                // runs after it is gone.
                activity.versionDialog.dismiss();
                if (activity.dialog_type == activity.CANCEL_LOGIN) {
                    // 取消登陆状态
                    activity.versionDialog.dismiss();
                    // Logs out, then clears the push alias and the stored user data before
                    // returning to the main screen.
                    activity.logout();
                    BirdRvApplication.getInstance().clearPushAlias();
                    // 用户退出时，清理userinfoStore中的数据
                    UserInfoStore.getInstance().clear2();
                    // 跳转到主页
                    Intent intent = new Intent(activity, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP pops the activities above an existing MainActivity,
                    // and the loginOut extra is passed to it. finish then closes the settings
                    // screen too.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("loginOut", true);
                    activity.startActivity(intent);
                    activity.finish();
                    // Returning here keeps the later dialog_type checks from running after the
                    // activity has finished.
                    return;
                }

                if (activity.dialog_type == activity.NEW_VERSION) {
                    // No download starts when download_url is empty, so confirming only closes the
                    // dialog.
                    if (!TextUtils.isEmpty(activity.download_url)) {
                        ApkDownloader mApkDownloader = new ApkDownloader(activity);
                        mApkDownloader.setDownloadUrl(activity.download_url);
                        mApkDownloader.startDownload(activity);
                    }
                }

                if (activity.dialog_type == activity.CLEAR_CACHE) {
                    // The folder delete runs on a new thread, off the UI thread. The thread
                    // reaches the activity through this listener and reports back through its
                    // handler.
                    new ClearCacheThread(this).start();
                }

                break;
            case R.id.option3_://微博
                // Each share call uses the app_logo.png file in the app directory as its image.
                activity.shareUtils.share(true, SinaWeibo.NAME,
                        BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png", false,
                        "云途旅居", "我刚用云途旅居，最多的房车类型，最全的房车营地和路线攻略，最火的房车活动，让你有个移动的家！http://apps.yuntu.example", null, "http://apps.yuntu.example");
                activity.sharePopupwindow.dismiss();
                break;
            case R.id.option4://qq
                activity.shareUtils.share(true, QQ.NAME,
                        BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png", false,
                        "云途旅居", "我刚用云途旅居，最多的房车类型，最全的房车营地和路线攻略，最火的房车活动，让你有个移动的家！", "http://apps.yuntu.example", null);
                activity.sharePopupwindow.dismiss();
                break;
            case R.id.header://短信
                // 调用系统发送短信
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // smsto: with no number lets the user choose the recipient in the messaging app,
                // with the text already filled in through sms_body.
                intent.setData(Uri.parse("smsto:"));
                intent.putExtra("sms_body", "我正在用云途旅居，最多的房车类型，最全的房车营地和路线攻略，最火的房车活动，赶紧试试吧。点击链接http://apps.yuntu.example");
                activity.startActivity(intent);
                break;
            case R.id.option2://微信
                // The loop looks for the WeChat package among the installed packages. The hint
                // toast appears only when the last entry is checked without a match, so an empty
                // list shows neither a share nor a toast.
                for (int i = 0; i < pInfo.size(); i++) {
                    if (pInfo.get(i).toString().contains("com.tencent.mm")) {
                        activity.shareUtils.share(true, Wechat.NAME,
                                BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png", false,
                                "云途旅居", "我刚用云途旅居，最多的房车类型，最全的房车营地和路线攻略，最火的房车活动，让你有个移动的家！", null, "http://apps.yuntu.example");
                        break;
                    } else {
                        if (i == pInfo.size() - 1) {
                            activity.showToast(R.string.hint_wx);
                        }
                    }
                }
                // The popup is closed whether or not WeChat was found.
                activity.sharePopupwindow.dismiss();
                break;
            case R.id.option3://朋友圈
                // Same package search as the WeChat case, but this one shares to Moments and uses
                // the long slogan as the title.
                for (int i = 0; i < pInfo.size(); i++) {
                    if (pInfo.get(i).toString().contains("com.tencent.mm")) {
                        activity.shareUtils.share(true, WechatMoments.NAME,
                                BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png", false,
                                "我刚用云途旅居，最多的房车类型，最全的房车营地和路线攻略，最火的房车活动，让你有个移动的家！", "我刚用云途旅居，最多的房车类型，最全的房车营地和路线攻略，最火的房车活动，让你有个移动的家", null, "http://apps.yuntu.example");
                        break;
                    } else {
                        if (i == pInfo.size() - 1) {
                            activity.showToast(R.string.hint_wx);
                        }
                    }
                }
                activity.sharePopupwindow.dismiss();
                break;
            default:
                break;
        }
    }

}
