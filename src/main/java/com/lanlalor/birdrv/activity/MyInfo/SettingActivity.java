/*
 * The settings screen shows the user's avatar and nickname from UserInfoStore. Taps on each row,
 * the share popup and the update dialog go to SettingClickListener instances. getVersionCode reads
 * the installed version code during startup and posts it to the compare-version API. httpPostBack
 * then replaces versionDialog with an update prompt when is_need_update is "1". Logout posts the
 * user id and token, and on the reply returns to the login screen and finishes. Fields such as
 * dialog_type, versionDialog and download_url are package-visible.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.dialog.UpdateDialog;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.ShareManager;
import com.lanlalor.birdrv.popup.MenuPopup;

import java.util.HashMap;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {
    private TextView head_line_text, user_name_text;
    private SimpleDraweeView user_head_img;
    private RelativeLayout my_info_rl, modify_password_rl, clear_cache_rl,
            new_version_rl, feedback_rl, about_rl, cancellation_rl;
    RelativeLayout invitation_friend_rl;
    /**
     * These are the codes for dialog_type; CANCEL_LOGIN is its starting value.
     */
    int CLEAR_CACHE = 0, NEW_VERSION = 1, CANCEL_LOGIN = 2;
    int dialog_type = CANCEL_LOGIN;//弹出框的类型，用于判断
    private int versionCode;
    UpdateDialog versionDialog;
    /**
     * Both stay empty until a compareVersion reply arrives; download_url is set only when an
     * update is needed.
     */
    String download_url = "", need_update = "";

    /**
     * SettingCacheHandler is a separate class built with this activity, not an anonymous inner Handler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new SettingCacheHandler(this);
    MenuPopup sharePopupwindow;

    ShareManager shareUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        sharePopupwindow = new MenuPopup(this, new SettingClickListener(this), true);
        modify_password_rl.setOnClickListener(new SettingClickListener(this));
        clear_cache_rl.setOnClickListener(new SettingClickListener(this));
        invitation_friend_rl.setOnClickListener(new SettingClickListener(this));
        new_version_rl.setOnClickListener(new SettingClickListener(this));
        feedback_rl.setOnClickListener(new SettingClickListener(this));
        about_rl.setOnClickListener(new SettingClickListener(this));
        cancellation_rl.setOnClickListener(new SettingClickListener(this));
        my_info_rl.setOnClickListener(new SettingClickListener(this));


        // getVersionCode also sends the compare-version request, so the update check starts here.
        // Exceptions are only printed, which leaves versionCode at 0.
        try {
            versionCode = getVersionCode();//获取软件版本号
        } catch (Exception e) {
            e.printStackTrace();
        }
        //如果第三方登录则不允许更改密码
        if (UserInfoStore.getInstance().getLoginType() > 1) {
            modify_password_rl.setVisibility(View.GONE);
            head_line_text.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(UserInfoStore.getInstance().getUserHeadPic())) {
            user_head_img.setImageURI(Uri.parse(UserInfoStore.getInstance().getUserHeadPic()));
        } else {
            Uri uri = Uri.parse("res:///" + R.drawable.my_head_default);
            user_head_img.setImageURI(uri);
        }
        user_name_text.setText(UserInfoStore.getInstance().getUserNickName());
        shareUtils = new ShareManager(this);
        shareUtils.setShareListener(new SettingShareCallback(this));

        // Until a version reply arrives, versionDialog is the no-update variant, with false as its
        // last argument.
        versionDialog = new UpdateDialog(this, new SettingClickListener(this), "未检测到新版本", false);
    }

    private void initView() {
        head_line_text = (TextView) findViewById(R.id.head_line_text);
        user_name_text = (TextView) findViewById(R.id.user_name_text);
        user_head_img = (SimpleDraweeView) findViewById(R.id.user_head_img);
        modify_password_rl = (RelativeLayout) findViewById(R.id.modify_password_rl);
        clear_cache_rl = (RelativeLayout) findViewById(R.id.clear_cache_rl);
        invitation_friend_rl = (RelativeLayout) findViewById(R.id.invitation_friend_rl);
        new_version_rl = (RelativeLayout) findViewById(R.id.new_version_rl);
        feedback_rl = (RelativeLayout) findViewById(R.id.feedback_rl);
        about_rl = (RelativeLayout) findViewById(R.id.about_rl);
        cancellation_rl = (RelativeLayout) findViewById(R.id.cancellation_rl);

        my_info_rl = (RelativeLayout) findViewById(R.id.my_info_rl);

    }

    private int getVersionCode() {
        // The version code is read from the package manager for this app's package and stored in
        // the field before compareVersion runs. compareVersion reads that field, so the assignment
        // must come first.
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = packInfo.versionCode;
        compareVersion();//检查新版本
        return versionCode;

    }

    /**
     * 比较版本号
     */
    private void compareVersion() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The code is sent as a decimal string; for example, 12 becomes "12".
        paramsMap.put("version", versionCode + "");
        String params = ApiResponseParser.encodeParamsWithUser(paramsMap);
        httpPost(ApiUrls.compareVersionUrl, "compareVersion", params);
    }

    /**
     * 退出登录
     */
    final void logout() {
        // Only the stored user id and token are sent. The screen changes only after the server
        // replies.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", UserInfoStore.getInstance().getUserId());
        paramsMap.put("token", UserInfoStore.getInstance().getUserToken());
        String params = ApiResponseParser.encodeParamsWithUser(paramsMap);
        httpPost(ApiUrls.logoutUrl, "logout", params);
    }

    @Override
    public void httpPostBack(String apiCode, String response) {
        super.httpPostBack(apiCode, response);
        if (apiCode.equals("compareVersion")) {
            // need_update decides the dialog. "1" builds the update prompt and stores
            // download_url; any other value builds the no-update dialog and leaves download_url
            // unchanged.
            HashMap recivedMap = ApiResponseParser.parseDownloadInfo(response);
            need_update = (String) recivedMap.get("is_need_update");
            if (need_update.equals("1")) {
                versionDialog = new UpdateDialog(this, new SettingClickListener(this), "检测到新版本,是否现在更新？", true);
                download_url = (String) recivedMap.get("download_url");
            } else {
                versionDialog = new UpdateDialog(this, new SettingClickListener(this), "未检测到新版本", false);
            }
        } else if (apiCode.equals("logout")) {
            // The login intent carries FLAG_ACTIVITY_CLEAR_TOP, the slide animation is applied,
            // and this screen finishes.
            startActivity(new Intent(SettingActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        }

    }

}
