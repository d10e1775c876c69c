/*
 * Drives the app's "my" tab screens end to end in Robolectric against the test server. Each test
 * reaches a screen by tapping a view id, then takes the Intent that the tap started and opens the
 * next screen with it. It then checks texts, toasts, list counts, and what the server returns when
 * the screens are opened again. Tests that change account data register a fresh mobile number
 * first; refusal checks log in to existing accounts. Helpers play the parts the screens rely on:
 * the camera and crop results, the confirm button of the last dialog, and posts made as the
 * logged-in user to seed collections and notes.
 */
package com.lanlalor.birdrv.my;

import static com.lanlalor.birdrv.Ui.type;
import static com.lanlalor.birdrv.Ui.tap;
import static com.lanlalor.birdrv.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.Gallery;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.Ui;
import com.lanlalor.birdrv.activity.HomePage.CampWebActivity;
import com.lanlalor.birdrv.activity.HomePage.MyMsgActivity;
import com.lanlalor.birdrv.activity.HomePage.RvDetailsActivity;
import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.activity.MyInfo.AboutActivity;
import com.lanlalor.birdrv.activity.MyInfo.CampCollectActivity;
import com.lanlalor.birdrv.activity.MyInfo.EditInfoActivity;
import com.lanlalor.birdrv.activity.MyInfo.EventCollectActivity;
import com.lanlalor.birdrv.activity.MyInfo.FeedBackActivity;
import com.lanlalor.birdrv.activity.MyInfo.ModifyMobileActivity;
import com.lanlalor.birdrv.activity.MyInfo.ModifyPasswordActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyActivitiesActinvity;
import com.lanlalor.birdrv.activity.MyInfo.MyAttentionActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyCollectionActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyFansActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyInfoActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyReservationActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyTravelActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyVehicleActivity;
import com.lanlalor.birdrv.activity.MyInfo.SettingActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.login.RegisterActivity;
import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.activity.publicActivity.SeePictureActivity;
import com.lanlalor.birdrv.activity.travelNotes.AddFootprintActivity;
import com.lanlalor.birdrv.activity.travelNotes.AddTravelNoteActivity;
import com.lanlalor.birdrv.activity.travelNotes.TravelNotesActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import com.teltetra.common.utils.NetWorkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

/** The my-tab jobs: the tab, profile, mobile, password, feedback, collections, travel notes, settings, about. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    /**
     * Returns null when the tap started nothing; the third-party password test relies on that.
     */
    private static String opened(Activity from, int id) {
        tap(from, id);
        Intent next = Ui.next(from);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps and waits for the activity that the tap, or the reply it waits for, starts. */
    private static Intent startedBy(Activity a, Runnable tap) {
        // The drain loop only ends because Ui.next takes each started intent off the queue; it
        // clears starts from earlier steps, so the wait below sees only what this tap causes.
        while (Ui.next(a) != null) {
            // what earlier screens started
        }
        tap.run();
        // peekNextStartedActivity leaves the intent queued, so Ui.next below still returns it,
        // including a start that happens only after a server reply.
        Ui.waitFor("the next screen", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        return Ui.next(a);
    }

    private static <T extends Activity> T go(Activity from, int id, Class<T> screen) {
        tap(from, id);
        Intent next = Ui.next(from);
        // Opens the new screen with the very intent that started it, so its extras carry over; a
        // tap that started nothing fails here with a NullPointerException.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Ui.open(screen, next);
    }

    /** Registers a new account with an SMS code, which logs it in. */
    private static void register(String mobile, String password) {
        RegisterActivity reg = Ui.open(RegisterActivity.class);
        type(reg, R.id.phone_edit, mobile);
        // The mobile is typed before the code-request tap, and Ui.smsCode runs that tap and
        // returns the code sent to that number.
        type(reg, R.id.remaining_eidt, Ui.smsCode(mobile, () -> tap(reg, R.id.remaining_text)));
        type(reg, R.id.passeord_edit, password);
        tap(reg, R.id.register_btn);
        Ui.waitFor("register and log in", reg::isFinishing);
    }

    /** The my tab of the main screen, as a logged-in user reaches it. */
    private static MainActivity myTab() {
        MainActivity main = Ui.open(MainActivity.class);
        // footNav5 is the tab that opens the my screen, or the login screen when nobody is logged
        // in.
        tap(main, R.id.footNav5);
        Ui.settle();
        return main;
    }

    /** What the camera or the crop screen does: writes a picture where the intent says (a file, or a media row) and answers OK. */
    private static void answerWithPicture(Activity screen) throws Exception {
        // Takes the screen's latest start-for-result, writes a picture to the EXTRA_OUTPUT Uri it
        // gave, then answers RESULT_OK with no data intent. The screen must therefore read the
        // picture from the output it chose. The camera's answer starts the crop, so callers answer
        // twice.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        Gallery.writePicture(asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Shadows.shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
    }

    private static String count(Activity a, int list) {
        // Returned as a string so it can be compared directly with the counters the tab shows.
        return String.valueOf(((ListView) a.findViewById(list)).getCount());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the confirming button (cancel_button, the listener's) of the dialog shown last; returns its message. */
    private static String confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.message_view)).getText().toString();
        // Settling after the click lets the listener's work, and any toast it shows, happen before
        // the caller checks.
        dialog.findViewById(R.id.cancel_button).performClick();
        Ui.settle();
        return message;
    }

    /** Sends what a detail screen sends as the logged-in user (its collect button, a new note's title). */
    private static void send(String url, String... keyValues) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        // Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException on the
        // missing value.
        for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
        // Adds the stored user's identity to the parameters, so a user must be logged in or
        // registered first.
        String json = ApiResponseParser.encodeParamsWithUser(params);
        // Posts the JSON as the URL-encoded form field jsonStr and asserts that the server
        // answered with success true.
        assertTrue(NetWorkUtils.requestURLConnectionPost(url, "jsonStr=" + URLEncoder.encode(json, "UTF-8")).contains("\"success\":true"));
    }

    private static void row(ListView list, int position) {
        // getChildAt counts from the first visible row, so the row at position must be on screen,
        // or the clicked view is null.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
    }

    @Test
    public void myTabOffersLoginThenShowsTheUserAndOpensEachRow() {
        MainActivity main = Ui.open(MainActivity.class);
        // Before logging in, the tab opens the login screen and not the my screen.
        assertEquals(LoginActivity.class.getName(), opened(main, R.id.footNav5));

        Ui.logIn("13800000001", "birdrv123");
        main = myTab();
        assertEquals("小林", text(main, R.id.nickname));
        assertEquals("3", text(main, R.id.level));
        assertTrue(text(main, R.id.integral).matches("\\d+"));
        assertEquals("普通会员", text(main, R.id.account_type));
        // The avatar's tag holds the picture URL the tab loaded.
        assertTrue(main.findViewById(R.id.user_head_img).getTag().toString().endsWith("img/head1.png"));
        // The three counters are kept here and compared below with the row counts of the lists
        // they open.
        String notes = text(main, R.id.item_top_one), following = text(main, R.id.item_top_two), fans = text(main, R.id.item_top_three);

        // Tapping the avatar opens a viewer that holds one picture.
        assertEquals("1/1", text(go(main, R.id.user_head_img, SeePictureActivity.class), R.id.pic_num_text));
        assertEquals(SettingActivity.class.getName(), opened(main, R.id.set_btn));
        assertEquals(MyMsgActivity.class.getName(), opened(main, R.id.my_message_rl));
        assertEquals(MyInfoActivity.class.getName(), opened(main, R.id.my_data_rl));
        assertEquals(MyReservationActivity.class.getName(), opened(main, R.id.my_order_rl));
        assertEquals(MyActivitiesActinvity.class.getName(), opened(main, R.id.my_activity_rl));
        assertEquals(MyCollectionActivity.class.getName(), opened(main, R.id.my_collection_rl));
        assertEquals(notes, count(go(main, R.id.travel_ll, MyTravelActivity.class), R.id.travel_listview));
        assertEquals(following, count(go(main, R.id.attention_ll, MyAttentionActivity.class), R.id.fans_listview));
        assertEquals(fans, count(go(main, R.id.fans_ll, MyFansActivity.class), R.id.fans_listview));
    }

    @Test
    public void editsTheProfileAndTheAvatarFromCameraAndAlbum() throws Exception {
        Gallery.install();
        register("13900000151", "rvpass151");
        MyInfoActivity info = go(myTab(), R.id.my_data_rl, MyInfoActivity.class);
        EditInfoActivity edit = go(info, R.id.right_text, EditInfoActivity.class);
        type(edit, R.id.nickname_edit, "房车新手");
        type(edit, R.id.realname_edit, "王五");
        type(edit, R.id.email_edit, "wang@example");
        tap(edit, R.id.right_text);
        // A malformed email is refused with a toast before any save is sent.
        assertEquals("邮箱格式不正确，请重新输入", toast());
        type(edit, R.id.email_edit, "wang@example.com");
        tap(edit, R.id.sex_text_rl);
        tap(edit, R.id.woman_check_img);
        tap(edit, R.id.birthday_text);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so month 4 is shown as "05" in 1990-05-06.
        picker.updateDate(1990, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle();
        assertEquals("1990-05-06", text(edit, R.id.birthday_text));
        tap(edit, R.id.user_head_img);
        // The popup's first option takes the camera path, which the two answers below complete.
        Ui.popup(R.id.first).performClick();
        answerWithPicture(edit); // the camera
        answerWithPicture(edit); // the crop
        tap(edit, R.id.right_text);
        Ui.waitFor("saved", edit::isFinishing);

        // The tab is opened again, so what it shows comes back from the server and not from the
        // edit screen.
        MainActivity main = myTab(); // what the server now holds
        assertEquals("房车新手", text(main, R.id.nickname));
        String head = (String) main.findViewById(R.id.user_head_img).getTag();
        // The new avatar URL starts with the test server's address, which means the uploaded
        // picture is served from there.
        assertTrue(head, head.startsWith("http://127.0.0.1:18080/"));
        info = go(main, R.id.my_data_rl, MyInfoActivity.class);
        assertEquals("女", text(info, R.id.sex_text));
        assertEquals("1990-05-06", text(info, R.id.birthday_text));
        assertEquals("wang@example.com", text(info, R.id.email_edit));
        assertEquals("王五", text(info, R.id.realname_edit));

        Uri picture = Gallery.addPicture("Camera", "me.jpg");
        edit = go(info, R.id.right_text, EditInfoActivity.class);
        tap(edit, R.id.user_head_rl);
        // The second option picks from the album; only the crop is answered after the pick result.
        Ui.popup(R.id.second).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        // The pick result carries the album picture's Uri as its data.
        Shadows.shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        answerWithPicture(edit); // the crop
        tap(edit, R.id.right_text);
        Ui.waitFor("saved", edit::isFinishing);
        String album = (String) myTab().findViewById(R.id.user_head_img).getTag();
        assertNotEquals(head, album);
        // The stored avatar is updated to the same URL the tab shows.
        assertEquals(album, UserInfoStore.getInstance().getUserHeadPic());
    }

    @Test
    public void changesTheMobileWithAnSmsCode() {
        register("13900000152", "rvpass152");
        MyInfoActivity info = go(myTab(), R.id.my_data_rl, MyInfoActivity.class);
        assertEquals("13900000152", text(info, R.id.mobile_text));
        tap(info, R.id.mobile_rl);
        // The mobile screen is started for a result, so it is opened here with that intent, and
        // its result is handed back by hand below.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(info).getNextStartedActivityForResult();
        ModifyMobileActivity change = Ui.open(ModifyMobileActivity.class, asked.intent);
        type(change, R.id.phone_edit, "13900000153");
        String code = Ui.smsCode("13900000153", () -> tap(change, R.id.remaining_text));
        // The code button is disabled after sending, and the countdown text shows a seconds value
        // in the fifties.
        assertFalse(change.findViewById(R.id.remaining_text).isEnabled());
        Ui.waitFor("the countdown", () -> text(change, R.id.remaining_text).matches("5\\ds后重新发送"));
        type(change, R.id.remaining_eidt, code);
        tap(change, R.id.submit_btn);
        Ui.waitFor("changed", change::isFinishing);
        // Passes the finished screen's result code and intent back to the info screen, which then
        // shows the new number.
        Shadows.shadowOf(info).receiveResult(asked.intent, Shadows.shadowOf(change).getResultCode(),
                Shadows.shadowOf(change).getResultIntent());
        assertEquals("13900000153", text(info, R.id.mobile_text));
        // The login succeeds with the new number and the old password, which shows the server
        // changed the account.
        Ui.logIn("13900000153", "rvpass152"); // the server took the new number
    }

    @Test
    public void changeMobileRefusesMissingFieldsAndAWrongCode() {
        Ui.logIn("13800000002", "birdrv456");
        // The screen is opened with the "type" extra set to "0".
        ModifyMobileActivity change = Ui.open(ModifyMobileActivity.class, new Intent().putExtra("type", "0"));
        tap(change, R.id.submit_btn);
        assertEquals("请输入手机号码", toast());
        // A seven-digit number is refused for its length when a code is requested.
        type(change, R.id.phone_edit, "1390000");
        tap(change, R.id.remaining_text);
        assertEquals("手机号码长度不对,请重新输入", toast());
        type(change, R.id.phone_edit, "13900000159");
        tap(change, R.id.submit_btn);
        assertEquals("请输入短信验证码", toast());
        String code = Ui.smsCode("13900000159", () -> tap(change, R.id.remaining_text));
        // Types whichever of two codes differs from the real one, so the wrong-code answer is
        // certain.
        type(change, R.id.remaining_eidt, code.equals("000000") ? "111111" : "000000");
        tap(change, R.id.submit_btn);
        // This refusal comes from the server and arrives later, hence the wait; the screen stays
        // open.
        Ui.waitFor("the server's answer", () -> "验证码错误".equals(toast()));
        assertFalse(change.isFinishing());
    }

    @Test
    public void changesThePasswordAfterAWrongOldOne() {
        register("13900000154", "rvpass154");
        SettingActivity settings = go(myTab(), R.id.set_btn, SettingActivity.class);
        ModifyPasswordActivity change = go(settings, R.id.modify_password_rl, ModifyPasswordActivity.class);
        type(change, R.id.old_password_edit, "wrongpass");
        type(change, R.id.new_password_edit, "newpass154");
        tap(change, R.id.submit_btn);
        Ui.waitFor("the server's message", () -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        type(change, R.id.old_password_edit, "rvpass154");
        tap(change, R.id.submit_btn);
        Ui.waitFor("changed", change::isFinishing);
        // A successful change leads to the login screen, and the store's login type drops below
        // zero, as it also does after the logout in the settings test.
        assertEquals(LoginActivity.class.getName(), Ui.next(change).getComponent().getClassName());
        assertTrue(UserInfoStore.getInstance().getLoginType() < 0);
        Ui.logIn("13900000154", "newpass154");
    }

    @Test
    public void changePasswordRefusesEmptyOrShortPasswordsAndThirdPartyUsers() {
        Ui.logIn("13800000002", "birdrv456");
        ModifyPasswordActivity change = go(Ui.open(SettingActivity.class), R.id.modify_password_rl, ModifyPasswordActivity.class);
        tap(change, R.id.submit_btn);
        assertEquals("原密码不能为空，请重新输入", toast());
        type(change, R.id.old_password_edit, "birdrv456");
        tap(change, R.id.submit_btn);
        assertEquals("新密码不能为空，请重新输入", toast());
        type(change, R.id.new_password_edit, "short");
        tap(change, R.id.submit_btn);
        assertEquals("新密码长度不对，请重新输入", toast());

        // A third-party test account makes the login button below succeed without a mobile number;
        // it is cleared right after the login.
        ShareSDK.setTestAccount("SinaWeibo", "wb-1501", "微博房车客", "");
        LoginActivity login = Ui.open(LoginActivity.class);
        tap(login, R.id.sina_text);
        Ui.waitFor("Weibo login", login::isFinishing);
        ShareSDK.setTestAccount("SinaWeibo", null, null, null);
        SettingActivity settings = Ui.open(SettingActivity.class);
        // For a third-party user the password row is hidden, and tapping it starts nothing and
        // shows a toast.
        assertEquals(View.GONE, settings.findViewById(R.id.modify_password_rl).getVisibility());
        assertEquals(null, opened(settings, R.id.modify_password_rl));
        assertEquals("第三方登录不能修改密码", toast());
    }

    @Test
    public void sendsFeedbackAndRefusesAnEmptyOne() {
        Ui.logIn("13800000001", "birdrv123");
        FeedBackActivity feedback = go(Ui.open(SettingActivity.class), R.id.feedback_rl, FeedBackActivity.class);
        // Input made only of spaces counts as empty and is refused.
        type(feedback, R.id.feedback_edit, "   ");
        tap(feedback, R.id.right_rl);
        assertEquals("反馈内容不能为空,请重新输入", toast());
        type(feedback, R.id.feedback_edit, "希望多一些营地");
        // The counter shows the length of the typed text, 7 characters.
        assertEquals("7", text(feedback, R.id.feedback_number_text));
        tap(feedback, R.id.right_rl);
        Ui.waitFor("sent", feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());
    }

    @Test
    public void collectedCampsPageOpenAndDelete() throws Exception {
        register("13900000155", "rvpass155");
        // Eleven camps collected, one more than the first page holds.
        for (int i = 1; i <= 11; i++) send(ApiUrls.doCollectUrl, "biz_name", "app_campsite", "biz_no", "" + i);
        MyCollectionActivity hub = go(myTab(), R.id.my_collection_rl, MyCollectionActivity.class);
        CampCollectActivity camps = go(hub, R.id.camp_rl, CampCollectActivity.class);
        ListView list = camps.findViewById(R.id.camp_listview);
        // The first page shows 10; scrolling to the end loads the 11th, and a further scroll finds
        // an empty page, which shows a toast.
        assertEquals(10, list.getCount());
        Ui.scrollToEnd(list);
        assertEquals(11, list.getCount());
        Ui.scrollToEnd(list);
        assertEquals("没有更多数据了", toast()); // an empty page ends the list

        // The screen is opened again, so the list starts from its first page.
        camps = go(hub, R.id.camp_rl, CampCollectActivity.class);
        list = camps.findViewById(R.id.camp_listview);
        row(list, 0);
        assertEquals(CampWebActivity.class.getName(), Ui.next(camps).getComponent().getClassName());
        // The right button switches to delete mode, where row clicks check rows instead of opening
        // them. In that mode the same button asks for confirmation of the deletion.
        tap(camps, R.id.right_rl); // delete mode
        row(list, 0);
        row(list, 1);
        tap(camps, R.id.right_rl);
        assertEquals("确认删除勾选的营地？", confirm());
        // 10 loaded rows minus 2 deleted leaves 8 in the list on screen.
        assertEquals(8, list.getCount());
        // When the list is opened again, 11 collected minus 2 deleted gives 9, all on the first
        // page.
        assertEquals(9, ((ListView) go(hub, R.id.camp_rl, CampCollectActivity.class).findViewById(R.id.camp_listview)).getCount());
    }

    @Test
    public void collectedActivitiesNotesAndVehiclesOpenAndDelete() throws Exception {
        register("13900000156", "rvpass156");
        send(ApiUrls.doCollectUrl, "biz_name", "app_activity", "biz_no", "1");
        send(ApiUrls.doCollectUrl, "biz_name", "app_activity", "biz_no", "2");
        send(ApiUrls.doCollectUrl, "biz_name", "app_user_travels_option", "biz_no", "1");
        send(ApiUrls.doCollectUrl, "biz_name", "app_limousine", "biz_no", "1");
        MyCollectionActivity hub = go(myTab(), R.id.my_collection_rl, MyCollectionActivity.class);

        EventCollectActivity events = go(hub, R.id.activity_rl, EventCollectActivity.class);
        ListView list = events.findViewById(R.id.event_listview);
        assertEquals(2, list.getCount());
        row(list, 0);
        assertEquals(ActivisDetails.class.getName(), Ui.next(events).getComponent().getClassName());
        tap(events, R.id.right_rl);
        // Only the second activity is checked, so one remains both here and after the list is
        // opened again.
        row(list, 1);
        tap(events, R.id.right_rl);
        assertEquals("确认删除勾选的活动？", confirm());
        assertEquals(1, list.getCount());
        assertEquals(1, ((ListView) go(hub, R.id.activity_rl, EventCollectActivity.class).findViewById(R.id.event_listview)).getCount());

        MyTravelActivity notes = go(hub, R.id.notes_rl, MyTravelActivity.class);
        list = notes.findViewById(R.id.travel_listview);
        assertEquals("游记收藏", text(notes, R.id.title_content_text));
        assertEquals(1, list.getCount());
        row(list, 0);
        Intent note = Ui.next(notes);
        assertEquals(TravelNotesActivity.class.getName(), note.getComponent().getClassName());
        // The note's id comes from the biz_no it was collected with.
        assertEquals("1", note.getStringExtra("option_id"));
        tap(notes, R.id.right_rl);
        row(list, 0);
        tap(notes, R.id.right_rl);
        assertEquals("确认删除勾选的游记？", confirm());
        assertEquals(0, list.getCount());
        // Deleting the only note leaves an empty list, and the no-content view shows when the list
        // is opened again.
        assertEquals(View.VISIBLE, go(hub, R.id.notes_rl, MyTravelActivity.class).findViewById(R.id.no_content_rl).getVisibility());

        MyVehicleActivity rvs = go(hub, R.id.vehicle_rl, MyVehicleActivity.class);
        list = rvs.findViewById(R.id.vehicle_listview);
        assertEquals(1, list.getCount());
        row(list, 0);
        assertEquals(RvDetailsActivity.class.getName(), Ui.next(rvs).getComponent().getClassName());
        // For vehicles, the right button asks to clear the whole list at once, without checking
        // rows.
        tap(rvs, R.id.right_rl);
        assertEquals("确认清空我的房车吗？", confirm());
        assertEquals("清空成功", toast());
        assertEquals(View.VISIBLE, go(hub, R.id.vehicle_rl, MyVehicleActivity.class).findViewById(R.id.no_content_rl).getVisibility());
    }

    @Test
    public void myAndAllTravelNotesNewNoteAndRecentFootprint() throws Exception {
        register("13900000157", "rvpass157");
        MyTravelActivity mine = go(myTab(), R.id.travel_ll, MyTravelActivity.class);
        assertEquals("我的游记", text(mine, R.id.title_content_text));
        assertEquals("您还没有发表任何游记哦", text(mine, R.id.no_content_text));
        tap(mine, R.id.right_rl);
        // The second option starts the add-note screen at once, without waiting for the server.
        Ui.popup(R.id.option_second).performClick();
        assertEquals(AddTravelNoteActivity.class.getName(), Ui.next(mine).getComponent().getClassName());
        tap(mine, R.id.right_rl);
        // The first option waits for a server reply; with no note begun yet, it starts the
        // add-note screen.
        Intent add = startedBy(mine, () -> Ui.popup(R.id.option_first).performClick()); // no open note yet: a new one
        assertEquals(AddTravelNoteActivity.class.getName(), add.getComponent().getClassName());

        // An empty option_id makes each post create a new note, giving eleven notes.
        for (int i = 1; i <= 11; i++) send(ApiUrls.editTravelsUrl, "option_id", "", "option_name", "海边第" + i + "天");
        MyTravelActivity again = go(myTab(), R.id.travel_ll, MyTravelActivity.class);
        ListView list = again.findViewById(R.id.travel_listview);
        assertEquals(10, list.getCount());
        row(list, 0);
        Intent note = Ui.next(again);
        assertEquals(TravelNotesActivity.class.getName(), note.getComponent().getClassName());
        // Notes opened from my own list carry type "1".
        assertEquals("1", note.getStringExtra("type")); // my own
        tap(again, R.id.right_rl);
        // Now that notes exist, the first option starts the footprint screen for the note just
        // begun and passes its id.
        Intent footprint = startedBy(again, () -> Ui.popup(R.id.option_first).performClick()); // a note just begun
        assertEquals(AddFootprintActivity.class.getName(), footprint.getComponent().getClassName());
        assertFalse(footprint.getStringExtra("option_id").isEmpty());
        Ui.scrollToEnd(list);
        assertEquals(11, list.getCount());

        // The "travle" extra with ALLTRAVLE turns the same screen into the list of shared notes.
        MyTravelActivity all = Ui.open(MyTravelActivity.class, new Intent().putExtra("travle", MyTravelActivity.ALLTRAVLE));
        assertEquals("游记分享", text(all, R.id.title_content_text));
        assertTrue(((ListView) all.findViewById(R.id.travel_listview)).getCount() >= 3);
    }

    @Test
    public void settingsClearTheCacheUpdateInviteAndLogOut() throws Exception {
        Ui.logIn("13800000003", "birdrv789");
        MainActivity main = myTab();
        PackageInfo installed = Shadows.shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        // With versionCode 0, the version the server offers counts as newer, and the storage is
        // reported as mounted.
        installed.versionCode = 0; // an older version is installed, on a storage that is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingActivity settings = go(main, R.id.set_btn, SettingActivity.class);
        // A file placed in the app's image cache folder; clearing the cache must delete it.
        File cached = new File(BirdRvApplication.getInstance().getBirdRvDir() + "/image/cached.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        tap(settings, R.id.clear_cache_rl);
        assertEquals("确定要清除缓存", confirm());
        Ui.waitFor("cache cleared", () -> "缓存清理成功".equals(toast()));
        assertFalse(cached.exists());

        tap(settings, R.id.new_version_rl);
        // Confirming the update downloads the package and starts an ACTION_VIEW of the downloaded
        // file, which is not empty.
        Intent install = startedBy(settings, () -> assertEquals("检测到新版本,是否现在更新？", confirm()));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        // Sets the installed versionCode back to 1.
        installed.versionCode = 1;

        tap(settings, R.id.invitation_friend_rl);
        Ui.popup(R.id.option3_).performClick(); // Weibo, through the share stand-in
        Ui.settle();
        assertEquals("分享成功", toast());

        // The token is kept so it can be tried against the server after logging out.
        String token = UserInfoStore.getInstance().getUserToken();
        tap(settings, R.id.cancellation_rl);
        Intent login = startedBy(settings, () -> assertEquals("是否退出登录？", confirm()));
        // Two screens start: the tabs screen with loginOut set, then, after the server's reply,
        // the login screen taken above.
        Intent back = Ui.next(settings); // the tabs first, then the reply opens the login screen
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("loginOut", false));
        assertTrue(UserInfoStore.getInstance().getLoginType() < 0);
        // Logging out also resets the push alias saved in shared preferences to an empty string.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("jpush_standin", 0).getString("alias", null));
        UserInfoStore.getInstance().setUserToken(token); // the old session is over on the server too
        // A call with the old token gets code -1, so the session is over on the server side as
        // well.
        assertTrue(NetWorkUtils.requestURLConnectionPost(ApiUrls.myFansUrl, "jsonStr=" + URLEncoder.encode(
                "{\"user_id\":\"3\",\"token\":\"" + token + "\"}", "UTF-8")).contains("\"code\":-1"));
        // The tabs screen, opened with the logout intent, sends the my tab to login again.
        assertEquals(LoginActivity.class.getName(), opened(Ui.open(MainActivity.class, back), R.id.footNav5));
    }

    @Test
    public void aboutShowsTheContactDataAndIntroduction() {
        AboutActivity about = go(Ui.open(SettingActivity.class), R.id.about_rl, AboutActivity.class);
        assertEquals("0571-8800-1200", text(about, R.id.mobile_tv));
        assertEquals("service@birdrv.example", text(about, R.id.email_tv));
        assertEquals("400-100-2030", text(about, R.id.service_tv));
        assertEquals("1.0", text(about, R.id.ver_text));
        // Robolectric's shadow WebView records the last loadData call, whose text must contain the
        // introduction.
        assertTrue(Shadows.shadowOf((WebView) about.findViewById(R.id.introduction_web)).getLastLoadData().data.contains("房车旅行应用"));
    }
}
