/*
 * Robolectric tests that drive the activity screens as a user would. They cover the activity list
 * with its banners, period tabs, paging, city pick and search; the details page with collect,
 * share, call and comments; and the sign-up form, its result page, the sign-up details with
 * cancel, and the user's own sign-ups by tab. Each step clicks a view, takes the intent that click
 * started with Ui.next, and opens the next screen with that intent. The private helpers at the end
 * chain these steps (list, details, form, submit), so a test reaches a deep screen in one call.
 * Waits poll until server data shows on screen.
 */
package com.lanlalor.birdrv.activis;

import static com.lanlalor.birdrv.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.Ui;
import com.lanlalor.birdrv.activity.HomePage.AllCommentActivity;
import com.lanlalor.birdrv.activity.HomePage.ChooseCityActivity;
import com.lanlalor.birdrv.activity.HomePage.EnrollmentActivity;
import com.lanlalor.birdrv.activity.HomePage.EnrollmentDetailsActivity;
import com.lanlalor.birdrv.activity.HomePage.GameActivity;
import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyActivitiesActinvity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.activity.publicActivity.CommectOrderStateActivity;
import com.lanlalor.birdrv.activity.publicActivity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Activity jobs: browse activities, their details, sign up, view or cancel a sign-up, my applications. */
@RunWith(RobolectricTestRunner.class)
public class ActivityJobsTest {

    @Test
    public void browseActivities() {
        GameActivity game = Ui.open(GameActivity.class);
        ListView list = game.findViewById(R.id.activitis_list);
        // Row 0 of this list is not an activity, so more than one row means data has come. The
        // later counts of 1 + 10 and 1 + 12 are that row plus the activities.
        waitList("this week's activities", () -> list.getCount() > 1);
        // The banner marks must match the banners the server sends back: three here.
        assertEquals("one dot per activity banner", 3, ((LinearLayout) game.findViewById(R.id.point)).getChildCount());
        assertTrue(row(list, "青城山温泉之旅") > 0);
        ViewGroup banners = game.findViewById(R.id.banner_img);
        for (int i = 0; i < banners.getChildCount(); i++) { // the shown page and its neighbours: each banner
            banners.getChildAt(i).performClick();
            Intent details = Ui.next(game);
            assertEquals(ActivisDetails.class.getName(), details.getComponent().getClassName());
            // The details URL is built from the same intent's activity_id, so the two extras must
            // agree.
            assertTrue("an activity's page", details.getStringExtra("detail_url")
                    .endsWith("/h5/activity.html?activity_id=" + details.getStringExtra("activity_id")));
        }
        ((RadioButton) game.findViewById(R.id.month_btn)).setChecked(true);
        Ui.waitFor("this month's activities", () -> row(list, "青城山温泉之旅") > 0);

        ((RadioButton) game.findViewById(R.id.week_btn)).setChecked(true); // and at once, while it loads:
        ((RadioButton) game.findViewById(R.id.all_btn)).setChecked(true);
        // Week and then all are chosen while the week list is still loading. Only the last choice
        // may fill the list: one leading row plus a first page of 10.
        Ui.waitFor("all activities, first page", () -> list.getCount() == 1 + 10);
        Ui.scrollToEnd(list);
        // The second page adds the last 2 activities: 1 + 10 + 2 = 13 rows.
        Ui.waitFor("second page", () -> list.getCount() == 1 + 12);
        Ui.scrollToEnd(list);
        // A further scroll has no page left to load, so the bottom_hint toast shows and no rows
        // are added.
        assertEquals(game.getString(R.string.bottom_hint), ShadowToast.getTextOfLatestToast());

        game.findViewById(R.id.city_name_text).performClick();
        Intent pick = Ui.next(game);
        assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
        // This feeds the picker's answer back as a result with request code 2 and a city extra, as
        // the picker would. The list must then reload for that city.
        Shadows.shadowOf(game).receiveResult(pick, 2, new Intent().putExtra("city", "杭州市"));
        // Two rows are the leading row and the city's single activity, which name(list, 1) reads
        // below.
        waitList("Hangzhou's activities", () -> list.getCount() == 2);
        assertEquals("杭州市", ((TextView) game.findViewById(R.id.city_name_text)).getText().toString());
        assertEquals("千岛湖房车周末游", name(list, 1));

        game.findViewById(R.id.search_rl).performClick();
        Intent search = Ui.next(game);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The activity list opens search with flag 1; the camp list uses 2.
        assertEquals(1, search.getIntExtra("flag", 0));
    }

    @Test
    public void activityDetailsCollectShareCallComments() {
        // Collect only acts for a logged-in user; without a login it opens LoginActivity, as the
        // next test shows.
        Ui.logIn("13800000001", "birdrv123");
        ActivisDetails details = details("莫干山亲子露营");
        // The page's WebView is found among the direct children of activis_rl, and it must load
        // the URL the list passed in.
        WebView web = webView(details.findViewById(R.id.activis_rl));
        assertEquals(details.getIntent().getStringExtra("detail_url"), Shadows.shadowOf(web).getLastLoadedUrl());

        assertEquals("收藏", collectButton(details).getText().toString());
        collectButton(details).performClick();
        Ui.waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The details are opened afresh so that the label comes from the server's record and not
        // from the label changed on screen.
        details = details("莫干山亲子露营");
        assertEquals("the server holds the collect", "取消收藏", collectButton(details).getText().toString());
        collectButton(details).performClick();
        Ui.waitFor("un-collected", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        // right_btn opens the popup, edit in it opens the share choices, and option4 picks one
        // target. settle lets the success toast post.
        details.findViewById(R.id.right_btn).performClick();
        latestPopup().getContentView().findViewById(R.id.edit).performClick();
        latestPopup().getContentView().findViewById(R.id.option4).performClick();
        Ui.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.phone_call_btn).performClick();
        // The confirm view both shows the phone number and dials it, so its text must be the tel:
        // data of the started intent.
        TextView phone = latestPopup().getContentView().findViewById(R.id.confirm);
        String number = phone.getText().toString();
        assertTrue(number.length() > 0);
        phone.performClick();
        assertEquals("tel:" + number, Ui.next(details).getData().toString());

        details.findViewById(R.id.comments_btn).performClick();
        Intent comments = Ui.next(details);
        assertEquals(AllCommentActivity.class.getName(), comments.getComponent().getClassName());
        // "2" is the activity_id the server gives this activity.
        assertEquals("2", comments.getStringExtra("activity_id"));
    }

    @Test
    public void guardedActionsAskToLogInFirst() {
        // No login here, so each guarded action must stop at the login screen.
        ActivisDetails details = details("莫干山亲子露营");
        for (int id : new int[] {R.id.book_btn, R.id.comments_btn}) {
            details.findViewById(id).performClick();
            // Book and comments both toast not_logged_in before LoginActivity is started.
            assertEquals(details.getString(R.string.not_logged_in), ShadowToast.getTextOfLatestToast());
            assertEquals(LoginActivity.class.getName(), Ui.next(details).getComponent().getClassName());
        }
        // Collect is reached through the popup, and it too must start LoginActivity.
        collectButton(details).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.next(details).getComponent().getClassName());
    }

    @Test
    public void signUp() {
        Ui.logIn("13800000001", "birdrv123");
        EnrollmentActivity form = enrollment("崇明岛观鸟露营");
        // The form is pre-filled with the activity's name and the logged-in user's phone.
        assertEquals("崇明岛观鸟露营", text(form, R.id.activis_name));
        assertEquals("13800000001", text(form, R.id.activis_user_phone));
        // submit checks the form reaches the result page and returns that page's intent, which
        // carries the new sign-up's id.
        Intent result = submit(form, "王小鸟", "2", R.id.team_checkbox);

        CommectOrderStateActivity done = Ui.open(CommectOrderStateActivity.class, result);
        done.findViewById(R.id.details_btn).performClick();
        Intent view = Ui.next(done);
        // The result page passes its "data" extra on as apply_id, so the details shown are those
        // of this sign-up.
        assertEquals(result.getStringExtra("data"), view.getStringExtra("apply_id"));
        EnrollmentDetailsActivity shown = Ui.open(EnrollmentDetailsActivity.class, view);
        assertEquals("待审核", text(shown, R.id.order_state_text));
        assertEquals("王小鸟", text(shown, R.id.activis_user_name));
        // Each car option has its own label on the details: team_checkbox shows "跟团队".
        assertEquals("跟团队", text(shown, R.id.rv_state));
        // The people field reads signed-up count over capacity: 2 people against 25.
        assertEquals("2/25人", text(shown, R.id.people_number));

        shown.findViewById(R.id.back_text1).performClick();
        Intent main = Ui.next(shown);
        // Details opened from the order result go back to MainActivity when back is pressed.
        assertEquals("opened from the order result, back goes to the main tabs",
                MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void signUpRefusesEmptyFieldsAndASecondSignUp() {
        Ui.logIn("13800000002", "birdrv456");
        EnrollmentActivity form = enrollment("坝上草原摄影团");
        // Each case holds name, phone, count and the toast expected. An 11-digit count gets the
        // same refusal as 0.
        String[][] cases = {{"", "13800000002", "1", "请输入联系人姓名"}, {"李四", "", "1", "请输入联系电话"},
                {"李四", "13800000002", "", "请输入参与人数"}, {"李四", "13800000002", "0", "参与人数必须大于0"},
                {"李四", "13800000002", "99999999999", "参与人数必须大于0"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            form.findViewById(R.id.enrollment_commect).performClick();
            // settle lets the toast post before it is read.
            Ui.settle();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // A refused form must start no screen.
            assertNull(Ui.next(form));
        }
        // The first valid sign-up for this user passes; the same form sent again must be refused
        // by the server.
        submit(form, "李四", "1", R.id.car_checkbox);
        form.findViewById(R.id.enrollment_commect).performClick();
        Ui.waitFor("refused", () -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Ui.next(form));
    }

    @Test
    public void viewAndCancelASignUp() {
        Ui.logIn("13800000003", "birdrv789");
        // order_car_checkbox is the option whose label is "要订车".
        submit(enrollment("漓江山水房车行"), "赵六", "3", R.id.order_car_checkbox);
        EnrollmentDetailsActivity shown = Ui.open(EnrollmentDetailsActivity.class, myApplication("漓江山水房车行"));
        assertEquals("要订车", text(shown, R.id.rv_state));
        // While the sign-up is pending, apply_text offers to cancel.
        assertEquals("取消报名", text(shown, R.id.apply_text));

        shown.findViewById(R.id.phone_call).performClick();
        latestPopup().getContentView().findViewById(R.id.confirm).performClick();
        assertEquals(Intent.ACTION_DIAL, Ui.next(shown).getAction());

        shown.findViewById(R.id.cancel_rl).performClick();
        PopupWindow confirm = latestPopup();
        assertEquals("是否要取消报名？", ((TextView) confirm.getContentView().findViewById(R.id.message)).getText().toString());
        // Cancel asks first in a popup; only its ok button sends the cancel.
        confirm.getContentView().findViewById(R.id.ok).performClick();
        Ui.waitFor("cancelled", () -> "已取消".equals(text(shown, R.id.order_state_text)));
        // After the cancel, the same button offers to sign up again.
        assertEquals("继续报名", text(shown, R.id.apply_text));
        shown.findViewById(R.id.cancel_rl).performClick();
        // The button is now a way back to the activity list.
        assertEquals(GameActivity.class.getName(), Ui.next(shown).getComponent().getClassName());

        MyActivitiesActinvity mine = Ui.open(MyActivitiesActinvity.class);
        ((RadioButton) mine.findViewById(R.id.not_paid_btn)).setChecked(true);
        ListView list = mine.findViewById(R.id.activities_listview);
        Ui.waitFor("cancelled sign-ups", () -> row(list, "漓江山水房车行") >= 0);
    }

    @Test
    public void myApplications() {
        Ui.logIn("13800000003", "birdrv789");
        submit(enrollment("三亚冬季避寒营"), "赵六", "1", R.id.car_checkbox);
        MyActivitiesActinvity mine = Ui.open(MyActivitiesActinvity.class);
        ListView list = mine.findViewById(R.id.activities_listview);
        // The screen opens on the tab that lists this new sign-up.
        Ui.waitFor("my pending sign-ups", () -> row(list, "三亚冬季避寒营") >= 0);
        int row = row(list, "三亚冬季避寒营");
        // Clicking a whole row opens the activity's details. A tap on the row's label opens the
        // sign-up instead, as myApplication does.
        list.performItemClick(null, row, 0);
        assertEquals(ActivisDetails.class.getName(), Ui.next(mine).getComponent().getClassName());
        ((RadioButton) mine.findViewById(R.id.not_approved_btn)).setChecked(true); // and back, while it loads
        ((RadioButton) mine.findViewById(R.id.has_been_approved_btn)).setChecked(true);
        // Only the last tab chosen may fill the list, and that tab lists the sign-up.
        Ui.waitFor("my pending sign-ups again", () -> row(list, "三亚冬季避寒营") >= 0);

        ((RadioButton) mine.findViewById(R.id.not_approved_btn)).setChecked(true);
        // An empty tab shows no_content_rl, and the list holds no rows at all.
        Ui.waitFor("no approved sign-ups", () -> mine.findViewById(R.id.no_content_rl).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getCount());
    }

    // --- what a user does on the way ---

    /** From the activity list (all periods), opens the named activity's details. */
    private static ActivisDetails details(String name) {
        // The list starts on this week, so that load must land before the all tab is chosen, or it
        // could overwrite the all list.
        GameActivity game = Ui.open(GameActivity.class);
        ListView list = game.findViewById(R.id.activitis_list);
        waitList("this week's activities", () -> list.getCount() > 1);
        ((RadioButton) game.findViewById(R.id.all_btn)).setChecked(true);
        // row > 0 skips the leading non-activity row. The wait lasts until the named activity has
        // loaded, which may need later data.
        Ui.waitFor(name, () -> row(list, name) > 0);
        list.performItemClick(null, row(list, name), 0);
        return Ui.open(ActivisDetails.class, Ui.next(game));
    }

    /** Waits while time runs on: the activity list loads 500 ms after the banners come back. */
    private static void waitList(String what, java.util.function.BooleanSupplier done) {
        // Each poll moves the main looper 100 ms of virtual time on, so loads posted with a delay
        // come due while waiting.
        Ui.waitFor(what, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    /**
     * The book button starts the form only when logged in. Without a login it opens LoginActivity
     * and the opened screen would be wrong.
     */
    private static EnrollmentActivity enrollment(String name) {
        ActivisDetails details = details(name);
        details.findViewById(R.id.book_btn).performClick();
        return Ui.open(EnrollmentActivity.class, Ui.next(details));
    }

    /** Fills the form, picks the car option and submits; returns the result page's intent. */
    private static Intent submit(EnrollmentActivity form, String name, String count, int carOption) {
        // A null phone keeps the phone the form was pre-filled with.
        fill(form, name, null, count);
        form.findViewById(carOption).performClick();
        ((EditText) form.findViewById(R.id.note_text)).setText("带一只狗");
        form.findViewById(R.id.enrollment_commect).performClick();
        // A one-slot array lets the lambda store the intent it found, since a lambda cannot assign
        // a local.
        Intent[] next = new Intent[1];
        Ui.waitFor("sign-up result page", () -> (next[0] = Ui.next(form)) != null);
        assertEquals(CommectOrderStateActivity.class.getName(), next[0].getComponent().getClassName());
        // FLAG 1 marks the result page as opened from a sign-up.
        assertEquals(1, next[0].getIntExtra("FLAG", 0));
        return next[0];
    }

    private static void fill(EnrollmentActivity form, String name, String phone, String count) {
        ((EditText) form.findViewById(R.id.activis_user_name)).setText(name);
        // Null means leave the field as it is; an empty string clears it, as the refusal cases
        // need.
        if (phone != null) {
            ((EditText) form.findViewById(R.id.activis_user_phone)).setText(phone);
        }
        ((EditText) form.findViewById(R.id.activis_user_number)).setText(count);
    }

    /** My applications, pending tab: taps the named row's button; returns the details intent. */
    private static Intent myApplication(String name) {
        MyActivitiesActinvity mine = Ui.open(MyActivitiesActinvity.class);
        ListView list = mine.findViewById(R.id.activities_listview);
        Ui.waitFor(name, () -> row(list, name) >= 0);
        // The row view is built afresh from the adapter and its label clicked, so the row need not
        // be laid out on screen.
        list.getAdapter().getView(row(list, name), null, list).findViewById(R.id.label).performClick();
        Intent next = Ui.next(mine);
        // type 0 is what the pending tab's label passes to the details.
        assertEquals(0, next.getIntExtra("type", -1));
        return next;
    }

    private static TextView collectButton(ActivisDetails details) {
        // Every call clicks right_btn, so each call opens a new popup and returns the message view
        // in it. That view is the collect toggle.
        details.findViewById(R.id.right_btn).performClick();
        return latestPopup().getContentView().findViewById(R.id.message);
    }

    private static PopupWindow latestPopup() {
        // It reads the last popup the app showed, so it must be called right after the click that
        // opens it.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static WebView webView(ViewGroup group) {
        // Only direct children are searched. The first WebView found wins, and an AssertionError
        // fails the test if there is none.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                return (WebView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no web view");
    }

    /** The activity name a list row shows. */
    private static String name(ListView list, int position) {
        // getView with no view to reuse inflates a fresh row for that position. Rows without a
        // subtitle give null, which row() never matches.
        View row = list.getAdapter().getView(position, null, list);
        TextView subtitle = row.findViewById(R.id.subtitle);
        return subtitle == null ? null : subtitle.getText().toString();
    }

    private static int row(ListView list, String name) {
        // It scans from the top and returns the first row whose name matches, or -1. Callers use >
        // 0 to skip the leading row and >= 0 where there is none.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(name(list, i))) {
                return i;
            }
        }
        return -1;
    }
}
