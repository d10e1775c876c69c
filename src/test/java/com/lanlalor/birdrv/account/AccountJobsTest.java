/*
 * Runs the account flows end to end against the stub server. Each test opens real screens, types,
 * taps, and then checks UserInfoStore, the latest toast and the next started screen. follow moves
 * between screens the way a tap does, and register and reLoginAfter bundle repeated steps. The
 * fixed accounts 13800000001 to 13800000003 log in with their known passwords, and each
 * registration uses a mobile no other test uses. The login types asserted are 1 after a phone
 * login, 2 for QQ, 3 for WeChat and 4 for Weibo. Third-party logins run on ShareSDK test accounts,
 * which cancelSignIns clears after every test.
 */
package com.lanlalor.birdrv.account;

import static com.lanlalor.birdrv.Ui.type;
import static com.lanlalor.birdrv.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.Ui;
import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyFansActivity;
import com.lanlalor.birdrv.activity.login.ForgetpasswordActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.login.RegisterActivity;
import com.lanlalor.birdrv.activity.login.UserProtocolActivity;
import com.lanlalor.birdrv.activity.travelNotes.TravelNotesActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: log in, register with an SMS code, forget password, re-login, third-party login. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Asserts that the tap started exactly the expected screen class. It then builds that screen
     * from the very same intent, so any extras reach it.
     */
    private static <T extends Activity> T follow(Activity from, int id, Class<T> screen) {
        tap(from, id);
        Intent next = Ui.next(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Ui.open(screen, next);
    }

    /** Registers on the register screen: gets a code for mobile, types it and the password, taps register. */
    private static void register(RegisterActivity reg, String mobile, String password) {
        type(reg, R.id.phone_edit, mobile);
        // The phone field is filled first because smsCode only matches a server line for this
        // exact mobile. The code it returns is typed straight into the code field.
        type(reg, R.id.remaining_eidt, Ui.smsCode(mobile, () -> tap(reg, R.id.remaining_text)));
        type(reg, R.id.passeord_edit, password);
        tap(reg, R.id.register_btn);
        // The register screen finishing marks success. Callers then read the logged-in user from
        // UserInfoStore.
        Ui.waitFor("register and log in", reg::isFinishing);
    }

    @Test
    public void logsInFromTheMyTab() {
        MainActivity main = Ui.open(MainActivity.class);
        // While logged out, the My tab leads to the login screen.
        LoginActivity login = follow(main, R.id.footNav5, LoginActivity.class);
        type(login, R.id.phone_edit, "13800000001");
        type(login, R.id.passeord_edit, "birdrv123");
        tap(login, R.id.login_btn);
        Ui.waitFor("login", login::isFinishing);

        // For the fixed account 13800000001 the server gives id "1", and a phone login sets login
        // type 1.
        UserInfoStore user = UserInfoStore.getInstance();
        assertEquals(1, user.getLoginType());
        assertEquals("1", user.getUserId());
        assertEquals("13800000001", user.getMobile());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After login the push alias stored in the jpush_standin preferences equals the user's
        // push channel id.
        assertEquals(user.getPushChannelId(), login.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE)
                .getString("alias", null));
        // A successful login goes on to the main screen.
        assertEquals(MainActivity.class.getName(), Ui.next(login).getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = Ui.open(LoginActivity.class);
        // Both empty-field toasts are asserted with no wait, so they come from checks on the
        // screen before any request.
        tap(login, R.id.login_btn);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_edit, "13800000001");
        // Typing a phone number shows the clear-phone button.
        assertEquals(View.VISIBLE, login.findViewById(R.id.delete_phone_btn).getVisibility());
        tap(login, R.id.login_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.passeord_edit, "wrong-password");
        tap(login, R.id.login_btn);
        // A wrong password is only refused by the server, so the test waits for that toast instead
        // of asserting at once.
        Ui.waitFor("the server's answer", () -> "手机号码或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login leaves the login type below 1 and keeps the login screen open.
        assertTrue(UserInfoStore.getInstance().getLoginType() < 1);
    }

    @Test
    public void registersWithAnSmsCodeAfterReadingTheProtocol() {
        RegisterActivity reg = follow(Ui.open(LoginActivity.class), R.id.right_text, RegisterActivity.class);
        UserProtocolActivity protocol = follow(reg, R.id.protocol_text, UserProtocolActivity.class);
        WebView page = protocol.findViewById(R.id.protocol_webview);
        // The protocol page's loaded data must contain the protocol heading, so the text reached
        // the web view.
        assertTrue(Shadows.shadowOf(page).getLastLoadData().data.contains("用户协议"));

        // The register screen stays in place underneath the protocol screen and is used again
        // here.
        register(reg, "13900000081", "rvpass81");
        assertEquals(1, UserInfoStore.getInstance().getLoginType());
        assertEquals("13900000081", UserInfoStore.getInstance().getMobile());
        assertEquals(MainActivity.class.getName(), Ui.next(reg).getComponent().getClassName());
    }

    @Test
    public void registrationCountsDownAndRefusesAWrongCode() {
        // Opened directly, not through the login screen, so nothing finishes when registration is
        // refused.
        RegisterActivity reg = Ui.open(RegisterActivity.class);
        type(reg, R.id.phone_edit, "13900000082");
        String code = Ui.smsCode("13900000082", () -> tap(reg, R.id.remaining_text));
        TextView getCode = reg.findViewById(R.id.remaining_text);
        // Straight after the code request, the button shows a countdown ending in the resend
        // suffix and is disabled.
        assertTrue(getCode.getText().toString().endsWith("s后重新发送"));
        assertFalse(getCode.isEnabled());

        // Picks any six digits other than the real code: 111111 if the real one happens to be
        // 000000, and 000000 otherwise.
        type(reg, R.id.remaining_eidt, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.passeord_edit, "rvpass82");
        tap(reg, R.id.register_btn);
        Ui.waitFor("the server's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void setsANewPasswordWithAnSmsCodeAndLogsInWithIt() {
        // Registering logs this account in. Its id is kept to show that the new password reaches
        // the same account.
        register(Ui.open(RegisterActivity.class), "13900000083", "oldpass83");
        String id = UserInfoStore.getInstance().getUserId();

        // The login screen stays open beneath the forget-password screen and is used again once
        // that screen finishes.
        LoginActivity login = Ui.open(LoginActivity.class);
        ForgetpasswordActivity forget = follow(login, R.id.forget_password_text, ForgetpasswordActivity.class);
        type(forget, R.id.phone_edit, "13900000083");
        type(forget, R.id.remaining_eidt, Ui.smsCode("13900000083", () -> tap(forget, R.id.remaining_text)));
        type(forget, R.id.passeord_edit, "newpass83");
        tap(forget, R.id.modify_password_btn);
        // Finishing the forget-password screen marks the new password as accepted.
        Ui.waitFor("new password", forget::isFinishing);

        type(login, R.id.phone_edit, "13900000083");
        type(login, R.id.passeord_edit, "newpass83");
        tap(login, R.id.login_btn);
        Ui.waitFor("login", login::isFinishing);
        // Logging in with the new password gives back the id the account had when it registered.
        assertEquals(id, UserInfoStore.getInstance().getUserId());
    }

    /** Ends the session on the server's side, does what needs it, and taps 重新登录 on the dialog that opens. */
    private static void reLoginAfter(Runnable action) {
        // Only the token changes, so the store still reports a logged-in user while the server
        // refuses the next request.
        UserInfoStore.getInstance().setUserToken("expired"); // a token the server does not know
        action.run();
        // Settles instead of waiting, so the dialog is checked once after the replies have had
        // time to arrive.
        Ui.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Taps the dialog's re-login button. The test only requires that the dialog closes and
        // that the stored token is no longer "expired".
        dialog.findViewById(R.id.login_click).performClick();
        Ui.waitFor("re-login", () -> !dialog.isShowing());
        assertNotEquals("expired", UserInfoStore.getInstance().getUserToken());
    }

    @Test
    public void logsInAgainWhenTheSessionHasExpired() {
        Ui.logIn("13800000002", "birdrv456");
        // Opening the fans screen sends a request with the expired token.
        reLoginAfter(() -> Ui.open(MyFansActivity.class));
        assertEquals(1, UserInfoStore.getInstance().getLoginType());
        // Re-login keeps the same account: id "2" for 13800000002.
        assertEquals("2", UserInfoStore.getInstance().getUserId());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reLoginFromTheMyTabFromATravelNoteAndAfterAWeiboLogin() {
        Ui.logIn("13800000003", "birdrv789");
        // The My tab, tapped while logged in, also reaches a request that meets the expired token.
        reLoginAfter(() -> tap(Ui.open(MainActivity.class), R.id.footNav5));
        assertEquals(1, UserInfoStore.getInstance().getLoginType());
        reLoginAfter(() -> {
            // Opens a travel note with fixed extras, opens its menu through right_rl, and taps the
            // popup's message item.
            TravelNotesActivity note = Ui.open(TravelNotesActivity.class,
                    new Intent().putExtra("option_id", "3").putExtra("user_id", "1").putExtra("type", "2"));
            tap(note, R.id.right_rl);
            Shadows.shadowOf(note.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.message).performClick();
        });
        assertEquals(1, UserInfoStore.getInstance().getLoginType());

        // A Weibo test account makes the Weibo sign-in succeed with this id and nickname.
        ShareSDK.setTestAccount("SinaWeibo", "wb-7002", "微博车友", "");
        LoginActivity login = Ui.open(LoginActivity.class);
        tap(login, R.id.sina_text);
        Ui.waitFor("Weibo login", login::isFinishing);
        String id = UserInfoStore.getInstance().getUserId();
        reLoginAfter(() -> Ui.open(MyFansActivity.class));
        // The re-login repeats the Weibo login rather than a phone login, so the type stays 4 and
        // the id is unchanged.
        assertEquals(4, UserInfoStore.getInstance().getLoginType());
        assertEquals(id, UserInfoStore.getInstance().getUserId());
    }

    @Test
    public void logsInWithQqOrWechatOnceTheUserAuthorizes() {
        LoginActivity login = Ui.open(LoginActivity.class);
        tap(login, R.id.qq_text); // no account set: the sign-in is cancelled
        Ui.settle();
        assertFalse(login.isFinishing());
        // The cancelled sign-in leaves the user logged out and the screen open.
        assertTrue(UserInfoStore.getInstance().getLoginType() < 1);
        tap(login, R.id.wechat_text);
        // The WeChat button first checks whether WeChat is installed. No package is installed yet.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        ShareSDK.setTestAccount("QQ", "qq-7001", "房车迷", "");
        tap(login, R.id.qq_text);
        Ui.waitFor("QQ login", login::isFinishing);
        // The QQ login sets type 2 and takes the nickname from the test account.
        assertEquals(2, UserInfoStore.getInstance().getLoginType());
        assertEquals("房车迷", UserInfoStore.getInstance().getUserNickName());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes the app see WeChat as installed.
        Shadows.shadowOf(login.getPackageManager()).installPackage(wechat);
        ShareSDK.setTestAccount("Wechat", "wx-7003", "微信车友", "");
        // A fresh login screen is opened because the first one finished after the QQ login.
        LoginActivity again = Ui.open(LoginActivity.class);
        tap(again, R.id.wechat_text);
        Ui.waitFor("WeChat login", again::isFinishing);
        assertEquals(3, UserInfoStore.getInstance().getLoginType());
    }

    @After
    public void cancelSignIns() {
        // ShareSDK test accounts are static and would otherwise sign in a later test's third-party
        // tap. Setting them to null makes those sign-ins cancel again.
        for (String platform : new String[] {"QQ", "SinaWeibo", "Wechat"}) {
            ShareSDK.setTestAccount(platform, null, null, null);
        }
    }
}
