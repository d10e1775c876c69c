/*
 * Walks the RV rental screens end to end under Robolectric against the local test server. Each
 * activity is opened with the intent the previous one started, and the test checks what the next
 * screen receives. Helpers build the common paths: details opens an RV screen as the list does,
 * tapDay turns a date into a touch on the calendar pager, chooseDates runs the date screen and
 * feeds its result back to the booking form, and book chains these into a submitted order. Most
 * tests log in first and rely on the server's seeded RVs, comments and accounts, and on orders
 * made in earlier steps, so the steps inside each test must keep their order.
 */
package com.lanlalor.birdrv.rv;

import static com.lanlalor.birdrv.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.Ui;
import com.lanlalor.birdrv.activity.DateActivity.DateActivity;
import com.lanlalor.birdrv.activity.HomePage.AllCommentActivity;
import com.lanlalor.birdrv.activity.HomePage.ChooseCityActivity;
import com.lanlalor.birdrv.activity.HomePage.FiltrateActivity;
import com.lanlalor.birdrv.activity.HomePage.HisTravelActivity;
import com.lanlalor.birdrv.activity.HomePage.PromoteAvtivity;
import com.lanlalor.birdrv.activity.HomePage.ReserveDetailsActivity;
import com.lanlalor.birdrv.activity.HomePage.ReserveRvActivity;
import com.lanlalor.birdrv.activity.HomePage.RvDetailsActivity;
import com.lanlalor.birdrv.activity.HomePage.RvRecommendActivity;
import com.lanlalor.birdrv.activity.HomePage.StoryDetailsActivity;
import com.lanlalor.birdrv.activity.HomePage.TrailerReservationListActivity;
import com.lanlalor.birdrv.activity.HomePage.TravelBookingActivity;
import com.lanlalor.birdrv.activity.MyInfo.ModifyMobileActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyReservationActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyVehicleActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.CommectOrderStateActivity;
import com.lanlalor.birdrv.widget.MyAdGallery;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** RV rental jobs: options and list, filter, details, dates and reserve, orders, vehicles, stories. */
@RunWith(RobolectricTestRunner.class)
public class RvJobsTest {

    /**
     * Prefix of every page link the screens build; tests compare whole links against it.
     */
    private static final String BASE = "http://127.0.0.1:18080/birdrv/";

    /**
     * Class name of the screen an intent targets; the intent must name an explicit component, or
     * getComponent returns null.
     */
    private static String screen(Intent i) {
        return i.getComponent().getClassName();
    }

    /** The RV detail screen as the list opens it. */
    private static RvDetailsActivity details(String id) {
        // Carries the same three extras the list passes: the id, the option name and the page link
        // built from that id.
        return Ui.open(RvDetailsActivity.class, new Intent().putExtra("limousine_id", id).putExtra("option_name", "自驾租车")
                .putExtra("html_path", BASE + "h5/limousine.html?limousine_id=" + id));
    }

    /** The card of the month that holds cal on the date screen's pager, tapped on day as a finger does. */
    private static void tapDay(ViewPager pager, Calendar cal) {
        Calendar now = Calendar.getInstance();
        // Page 0 is the current month, so the page is the month distance from now; with now in
        // month index 10 and the target in month 1 of the next year, 12 + 1 - 10 = 3.
        int page = (cal.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + cal.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        pager.setCurrentItem(page, false);
        Ui.settle();
        View card = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps neighbouring pages attached, so the wanted card is the child whose
            // left edge sits at page times pager width; if none matches, card stays null and the
            // reads below fail.
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) card = pager.getChildAt(i);
        }
        Calendar first = (Calendar) cal.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The grid index is the blanks before day 1 plus the day minus 1, with DAY_OF_WEEK
        // counting Sunday as 1; a month starting on Wednesday has 3 blanks, so day 10 gives 3 + 9
        // = 12, which is row 1, column 5.
        int pos = first.get(Calendar.DAY_OF_WEEK) - 1 + cal.get(Calendar.DAY_OF_MONTH) - 1;
        // Cells are taken as square, sized by the smaller of a sixth of the card's height and a
        // seventh of its width, and the touch lands at the centre of the cell.
        int cell = Math.min(card.getHeight() / 6, card.getWidth() / 7);
        float x = (pos % 7 + 0.5f) * cell, y = (pos / 7 + 0.5f) * cell;
        // A DOWN and then an UP at the same point is how the calendar card sees a tap.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Setting day 1 before adding the month stops a day such as the 31st from rolling into the
     * month after; the wanted day is set only afterwards.
     */
    private static Calendar nextMonth(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        return c;
    }

    private static String ymd(Calendar c) {
        // %tF gives year-month-day with dashes, the form the date screen hands back in its dates
        // list; Locale.ROOT keeps the digits ASCII.
        return String.format(Locale.ROOT, "%tF", c);
    }

    /** Opens the date screen from the booking form, taps the days and confirms; returns the dates handed back. */
    private static ArrayList<String> chooseDates(ReserveRvActivity form, Calendar... days) {
        // The time row starts the date screen for a result, and the shadow keeps that request so
        // its intent can be replayed when the result is delivered.
        form.findViewById(R.id.time_rl).performClick();
        IntentForResult asked = Shadows.shadowOf(form).getNextStartedActivityForResult();
        Ui.next(form);
        DateActivity date = Ui.open(DateActivity.class, asked.intent);
        ViewPager pager = date.findViewById(R.id.vp_calendar);
        for (Calendar day : days) tapDay(pager, day);
        date.findViewById(R.id.ensure_btn).performClick();
        Intent back = Shadows.shadowOf(date).getResultIntent();
        // Hands the date screen's result code and intent back to the form through the original
        // request, as happens on finish, so the form takes up the chosen days.
        Shadows.shadowOf(form).receiveResult(asked.intent, Shadows.shadowOf(date).getResultCode(), back);
        return back.getStringArrayListExtra("dates");
    }

    /** RV details → reserve → dates → contact → submit; returns the order result screen's intent. */
    private static Intent book(String rvId, Calendar... days) {
        RvDetailsActivity rv = details(rvId);
        rv.findViewById(R.id.reserve_rl).performClick();
        ReserveRvActivity form = Ui.open(ReserveRvActivity.class, Ui.next(rv));
        chooseDates(form, days);
        ((EditText) form.findViewById(R.id.contact_edit)).setText("张三");
        // right_text is the submit control; the order reply arrives asynchronously, so the next
        // started screen is polled instead of read once.
        form.findViewById(R.id.right_text).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda can
        // capture only effectively final locals.
        Ui.waitFor("order", () -> (next[0] = Ui.next(form)) != null);
        return next[0];
    }

    @Test
    public void optionsListStoriesAndPaging() {
        TravelBookingActivity booking = Ui.open(TravelBookingActivity.class);
        ListView options = booking.findViewById(R.id.booking_list);
        // Four rental options; the first one carries option id 1 to the list.
        assertEquals(4, options.getCount());
        options.performItemClick(options.getChildAt(0), 0, 0);
        Intent byType = Ui.next(booking);
        assertEquals("1", byType.getStringExtra("option_id"));

        TrailerReservationListActivity list = Ui.open(TrailerReservationListActivity.class, byType);
        // Gives the list's request time to come back before its rows are counted.
        Ui.pass(600);
        ListView rvs = list.findViewById(R.id.type_listview);
        assertEquals(1 + 4, rvs.getCount()); // the stories header and the four RVs of 自驾租车
        Ui.scrollToEnd(rvs);
        // Scrolling past the last RV shows the no-more toast, so all four RVs came in the first
        // page.
        assertEquals(list.getString(R.string.rv_not_more), ShadowToast.getTextOfLatestToast());

        ((ViewGroup) list.findViewById(R.id.banner_img)).getChildAt(0).performClick();
        Intent story = Ui.next(list);
        assertEquals(StoryDetailsActivity.class.getName(), screen(story));
        // The story link is built from the story's own id.
        assertEquals(BASE + "h5/story.html?story_id=" + story.getStringExtra("id"), story.getStringExtra("link_url"));

        rvs.performItemClick(rvs.getChildAt(1), 1, 0);
        Intent rv = Ui.next(list);
        assertEquals(RvDetailsActivity.class.getName(), screen(rv));
        // Position 0 is the stories header, so position 1 is the first RV, whose link is built
        // with id 1.
        assertEquals(BASE + "h5/limousine.html?limousine_id=1", rv.getStringExtra("html_path"));
    }

    @Test
    public void filterNarrowsTheList() {
        TrailerReservationListActivity list = Ui.open(TrailerReservationListActivity.class,
                new Intent().putExtra("option_id", "1").putExtra("option_name", "自驾租车"));
        Ui.pass(600);
        list.findViewById(R.id.right_text).performClick();
        IntentForResult toFilter = Shadows.shadowOf(list).getNextStartedActivityForResult();
        FiltrateActivity filter = Ui.open(FiltrateActivity.class, toFilter.intent);
        // The filter shows the category named by the list's option.
        assertEquals("自驾租车", text(filter, R.id.classify_text));

        filter.findViewById(R.id.address_rl).performClick();
        IntentForResult toCity = Shadows.shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(ChooseCityActivity.class.getName(), screen(toCity.intent));
        // Answers as the city screen does, with result code 2 and both a city name and a city id.
        Shadows.shadowOf(filter).receiveResult(toCity.intent, 2,
                new Intent().putExtra("city", "杭州市").putExtra("city_id", "330100"));
        filter.findViewById(R.id.car_type_rl).performClick();
        LinearLayout types = filter.findViewById(R.id.rv_type_ll);
        assertEquals(View.VISIBLE, types.getVisibility());
        types.getChildAt(1).findViewById(R.id.car_type_item_rl).performClick(); // C型房车
        assertEquals("C型房车", text(filter, R.id.rv_text));
        // Before any date is picked, the start date already shows a two-digit month and day.
        assertTrue(text(filter, R.id.start_date_text).matches("\\d\\d月\\d\\d日"));

        filter.findViewById(R.id.right_text).performClick();
        // The filter's own result goes back to the list through the original request, which makes
        // the list query again; settle and pass let that reply land before the count.
        Shadows.shadowOf(list).receiveResult(toFilter.intent, Shadows.shadowOf(filter).getResultCode(),
                Shadows.shadowOf(filter).getResultIntent());
        Ui.settle();
        Ui.pass(600);
        ListView rvs = list.findViewById(R.id.type_listview);
        assertEquals(1 + 1, rvs.getCount()); // only RV 1 is a C type of 自驾租车 in 杭州
    }

    @Test
    public void rvDetailsCollectShareCallCommentsReserve() {
        Ui.logIn("13800000003", "birdrv789");
        RvDetailsActivity rv = details("1");
        // RV 1 shows a review count of 1, matching the single comment counted further down.
        assertEquals("1", text(rv, R.id.review_text));

        rv.findViewById(R.id.right_btn).performClick();
        // The first popup button collects or uncollects, and its label flips after the server
        // answers, so the label is saved before the click.
        Button collect = (Button) Ui.popup(R.id.message);
        String label = collect.getText().toString();
        collect.performClick();
        Ui.settle();
        assertFalse(label.equals(collect.getText().toString())); // 收藏 <-> 取消收藏

        rv.findViewById(R.id.right_btn).performClick();
        // The edit slot of the menu opens the share choices.
        Ui.popup(R.id.edit).performClick();
        Ui.popup(R.id.option4).performClick(); // QQ through the share stand-in
        Ui.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        rv.findViewById(R.id.phone_call_btn).performClick();
        Ui.popup(R.id.confirm).performClick();
        // Confirming the call dialog starts an intent whose data is the tel: link for the service
        // line.
        assertEquals("tel:400-100-2030", Ui.next(rv).getData().toString());

        rv.findViewById(R.id.review_rl).performClick();
        Intent comments = Ui.next(rv);
        assertEquals(AllCommentActivity.class.getName(), screen(comments));
        // Comments opened from an RV carry type 4.
        assertEquals(4, comments.getIntExtra("type", 0));
        ListView said = Ui.open(AllCommentActivity.class, comments).findViewById(R.id.commentlist);
        assertEquals(1, said.getCount() - said.getFooterViewsCount()); // the seeded comment on RV 1

        rv.findViewById(R.id.reserve_rl).performClick();
        Intent reserve = Ui.next(rv);
        assertEquals(ReserveRvActivity.class.getName(), screen(reserve));
        // The whole RV object travels as a serializable extra, and its id must match the RV that
        // was opened.
        assertEquals("1", ((com.lanlalor.birdrv.bean.Limousine) reserve.getSerializableExtra("RvDetail")).getLimousineId());
    }

    @Test
    public void guardedRvActionsAskToLogInFirst() {
        RvDetailsActivity rv = details("1");
        for (int id : new int[] {R.id.review_rl, R.id.reserve_rl}) {
            rv.findViewById(id).performClick();
            IntentForResult login = Shadows.shadowOf(rv).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), screen(login.intent));
            // Logged out, both comments and reserve start the login screen for a result with
            // request code 3.
            assertEquals(3, login.requestCode);
            Ui.next(rv);
        }
        rv.findViewById(R.id.right_btn).performClick();
        Ui.popup(R.id.message).performClick();
        assertEquals(LoginActivity.class.getName(), screen(Ui.next(rv)));
        // The collect button shows the login notice as well as opening the login screen.
        assertEquals(rv.getString(R.string.notice_login), ShadowToast.getTextOfLatestToast());

        // A QQ user without a bound mobile binds one before booking.
        ShareSDK.setTestAccount("QQ", "qq-rv12", "房车新人", "");
        LoginActivity login = Ui.open(LoginActivity.class);
        login.findViewById(R.id.qq_text).performClick();
        // Waiting until the login screen finishes makes sure the QQ session is in place before the
        // test account is cleared.
        Ui.waitFor("QQ login", login::isFinishing);
        // Clearing the test account keeps later logins from going through QQ.
        ShareSDK.setTestAccount("QQ", null, null, null);
        rv = details("1");
        rv.findViewById(R.id.reserve_rl).performClick();
        Intent bind = Ui.next(rv);
        assertEquals(ModifyMobileActivity.class.getName(), screen(bind));
        // Type 3 marks the bind-mobile screen opened from reserving.
        assertEquals("3", bind.getStringExtra("type"));
    }

    @Test
    public void chooseDatesAndReserve() {
        Ui.logIn("13800000002", "birdrv456");
        Calendar d1 = nextMonth(10), d2 = nextMonth(11);
        // Books RV 2 for the 10th and 11th of next month; the submit leads to the order state
        // screen.
        Intent state = book("2", d1, d2);
        assertEquals(CommectOrderStateActivity.class.getName(), screen(state));
        CommectOrderStateActivity done = Ui.open(CommectOrderStateActivity.class, state);
        assertEquals("预定提交成功，正在审核中...", text(done, R.id.commect_state_text));
        done.findViewById(R.id.details_btn).performClick();
        ReserveDetailsActivity order = Ui.open(ReserveDetailsActivity.class, Ui.next(done));
        assertEquals("待审核", text(order, R.id.statue_text));
        // Two days booked, so the order reads two days.
        assertEquals("共2天", text(order, R.id.day_text));
        assertEquals("1360.0", text(order, R.id.total_money_text)); // 680 a day

        // The booked days are no longer free: the calendar does not let them be picked again.
        RvDetailsActivity rv = details("2");
        rv.findViewById(R.id.reserve_rl).performClick();
        ReserveRvActivity form = Ui.open(ReserveRvActivity.class, Ui.next(rv));
        // d1 is now booked, so its tap is refused and only the 12th comes back; the total then
        // covers one day at 680.
        assertEquals(java.util.Arrays.asList(ymd(nextMonth(12))), chooseDates(form, d1, nextMonth(12)));
        assertEquals("￥680.0", text(form, R.id.total_money_text));
    }

    @Test
    public void reserveRefusesMissingDatesNameAndPhone() {
        Ui.logIn("13800000002", "birdrv456");
        RvDetailsActivity rv = details("7");
        rv.findViewById(R.id.reserve_rl).performClick();
        ReserveRvActivity form = Ui.open(ReserveRvActivity.class, Ui.next(rv));
        // With nothing chosen, submit stops at the first check, the date; each later attempt fixes
        // one field and meets the next check, first the name, then the phone.
        form.findViewById(R.id.right_text).performClick();
        assertEquals("请选择用车日期", ShadowToast.getTextOfLatestToast());
        chooseDates(form, nextMonth(20));
        ((EditText) form.findViewById(R.id.contact_edit)).setText("");
        form.findViewById(R.id.right_text).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.contact_edit)).setText("李四");
        ((EditText) form.findViewById(R.id.phone_edit)).setText("");
        form.findViewById(R.id.right_text).performClick();
        assertEquals("请输入您的联系电话", ShadowToast.getTextOfLatestToast());
        // None of the refused submits started a screen.
        assertNull(Ui.next(form));
    }

    @Test
    public void myReservationsViewCallAndCancel() {
        Ui.logIn("13800000003", "birdrv789");
        // Gives this user at least one pending order, for RV 4 on the 12th of next month.
        book("4", nextMonth(12));
        MyReservationActivity mine = Ui.open(MyReservationActivity.class);
        ListView orders = mine.findViewById(R.id.predetermine_listview);
        assertTrue(orders.getCount() > 0);
        orders.performItemClick(orders.getChildAt(0), 0, 0); // newest first
        Intent open = Ui.next(mine);
        assertEquals("myOrderDetail", open.getStringExtra("type"));
        // The row opens the order detail in its my-order mode with the booked RV's id.
        assertEquals("4", open.getStringExtra("limousine_id"));

        ReserveDetailsActivity order = Ui.open(ReserveDetailsActivity.class, open);
        assertEquals("待审核", text(order, R.id.statue_text));
        order.findViewById(R.id.data_rl).performClick(); // the booked days, read-only
        Intent days = Ui.next(order);
        // The read-only calendar gets the booked day through selectDates.
        assertEquals(java.util.Arrays.asList(ymd(nextMonth(12))), days.getStringArrayListExtra("selectDates"));
        assertEquals("用车时间", text(Ui.open(DateActivity.class, days), R.id.title_text));
        order.findViewById(R.id.phone_rl).performClick();
        Ui.popup(R.id.confirm).performClick();
        assertEquals("tel:400-100-2030", Ui.next(order).getData().toString());

        order.findViewById(R.id.cancel_reserve_rl).performClick();
        assertEquals("是否要取消预定？", ((TextView) Ui.popup(R.id.message)).getText().toString());
        // OK confirms the cancel; the status and the action label change only after the server
        // answers, hence the settle.
        Ui.popup(R.id.ok).performClick();
        Ui.settle();
        assertEquals("已取消", text(order, R.id.statue_text));
        assertEquals("继续预定", text(order, R.id.reserve_text));
        order.findViewById(R.id.cancel_reserve_rl).performClick(); // no longer pending: book again
        assertEquals(TravelBookingActivity.class.getName(), screen(Ui.next(order)));
        order.findViewById(R.id.back_btn).performClick();
        // Back finishes the detail screen.
        assertTrue(order.isFinishing());

        // A fresh detail screen reads the order from the server again, so the cancel was stored
        // and not only shown.
        assertEquals("已取消", text(Ui.open(ReserveDetailsActivity.class, open), R.id.statue_text));
    }

    @Test
    public void collectedVehiclesOpenAndDelete() {
        Ui.logIn("13800000001", "birdrv123");
        RvDetailsActivity rv = details("6");
        rv.findViewById(R.id.right_btn).performClick();
        // Toggles the collection of RV 6 for this user; the list below is then expected to hold at
        // least one vehicle.
        Ui.popup(R.id.message).performClick();
        Ui.settle();

        MyVehicleActivity vehicles = Ui.open(MyVehicleActivity.class);
        ListView list = vehicles.findViewById(R.id.vehicle_listview);
        int before = list.getCount();
        assertTrue(before > 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Tapping a row opens that RV's detail screen.
        assertEquals(RvDetailsActivity.class.getName(), screen(Ui.next(vehicles)));
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick(); // the swipe menu's 删除
        Ui.settle();
        assertEquals(before - 1, list.getCount());
        // A reopened screen shows the same lower count, so the delete reached the server.
        assertEquals(before - 1, ((ListView) Ui.open(MyVehicleActivity.class).findViewById(R.id.vehicle_listview)).getCount());
    }

    @Test
    public void storiesPromotionsAndRecommendsShare() {
        Intent story = new Intent().putExtra("id", "1").putExtra("option_name", "自驾租车")
                .putExtra("link_url", BASE + "h5/story.html?story_id=1");
        StoryDetailsActivity page = Ui.open(StoryDetailsActivity.class, story);
        page.findViewById(R.id.right_btn).performClick();
        Ui.popup(R.id.option4).performClick();
        assertEquals(LoginActivity.class.getName(), screen(Ui.next(page))); // share needs a login

        Ui.logIn("13800000001", "birdrv123");
        // After logging in, the same story is opened again so the share now goes through.
        page = Ui.open(StoryDetailsActivity.class, story);
        page.findViewById(R.id.right_btn).performClick();
        Ui.popup(R.id.option3_).performClick(); // Weibo through the share stand-in
        Ui.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        PromoteAvtivity promote = Ui.open(PromoteAvtivity.class,
                new Intent().putExtra("link_url", BASE + "h5/news.html?id=1").putExtra("bir_no", "1"));
        promote.findViewById(R.id.right_btn).performClick();
        Ui.popup(R.id.option2).performClick(); // WeChat is not installed here
        assertEquals(promote.getString(R.string.not_installed_wechat), ShadowToast.getTextOfLatestToast());

        RvRecommendActivity recommends = Ui.open(RvRecommendActivity.class, new Intent().putExtra("campsite_id", "1"));
        android.support.v7.widget.RecyclerView rows = recommends.findViewById(R.id.commentList);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        // The RecyclerView is measured and laid out by hand in a 320 by 2000 box so its first row
        // exists as a child to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 2000);
        rows.getChildAt(0).findViewById(R.id.msgHeard).performClick();
        // Tapping the avatar in a recommend row opens that user's travel screen.
        assertEquals(HisTravelActivity.class.getName(), screen(Ui.next(recommends)));
    }
}
