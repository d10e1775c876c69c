/*
 * Robolectric tests cover the home tab and the screens it leads to: banners and feed, paging and
 * pull to refresh, the header's entries and message dot, choosing a city, and searching activities
 * and camps with kept history. Each test opens the main screen through openHome, which waits past
 * the feed's delayed request. It then checks the intents that clicks start through screen, which
 * reduces each one to a plain class name. Gestures are built from raw touch events stamped with
 * one fixed time.
 */
package com.lanlalor.birdrv.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.Ui;
import com.lanlalor.birdrv.activity.HomePage.ChooseCityActivity;
import com.lanlalor.birdrv.activity.HomePage.SearchCampResultsActivity;
import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.activity.publicActivity.SearchActivity;
import com.lanlalor.birdrv.activity.publicActivity.SearchResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Jobs: the home tab, choosing a city, searching with history. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The app opened on its main screen: the home tab shows once the feed (asked 500 ms after the banners) is in. */
    private static MainActivity openHome() {
        MainActivity main = Ui.open(MainActivity.class);
        // 600 ms covers the 500 ms delay before the feed is asked for, with 100 ms to spare.
        Ui.pass(600);
        ListView feed = main.findViewById(R.id.travel_list_content);
        Ui.waitFor("feed", () -> feed.getCount() > 1);
        return main;
    }

    private static String screen(Intent next) {
        // The greedy pattern drops everything up to the last dot, so ".activity.MainActivity"
        // becomes "MainActivity" whatever package part the short name keeps.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** A finger pulls the list down and lets go; the header moves at once here, as the test clock stands still. */
    private static void pullDown(PtrFrameLayout frame) {
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 10, makes thirteen moves from 50 to 650 in steps of 50, and
        // lifts at 650: a pull of 640 pixels, which the test expects to start a refresh.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 50; y <= 650; y += 50) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 650, 0));
        Ui.settle();
    }

    /** The banner page in view: the gallery's child at its scroll position. */
    private static View bannerInView(ViewGroup gallery) {
        for (int i = 0; i < gallery.getChildCount(); i++) {
            // The gallery scrolls by whole pages, so the page in view is the child whose left edge
            // equals the scroll offset.
            if (gallery.getChildAt(i).getLeft() == gallery.getScrollX()) return gallery.getChildAt(i);
        }
        throw new AssertionError("no banner in view");
    }

    @Test
    public void homeTabShowsBannersAndFeedAndOpensTargets() {
        MainActivity main = openHome();
        ListView feed = main.findViewById(R.id.travel_list_content);
        assertEquals(11, feed.getCount()); // the header row and the feed's first page of 10
        // Five indicator marks, one for each banner.
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.banner_gallery_indicator)).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.home_pager_empty_layout).getVisibility());
        assertTrue(((TextView) feed.getChildAt(1).findViewById(R.id.travel_title_text)).length() > 0);

        // The banner in view opens an activity's details, with its id in both the extra and the
        // detail address.
        bannerInView(main.findViewById(R.id.banner_gallery)).performClick();
        Intent banner = Ui.next(main);
        assertEquals("ActivisDetails", screen(banner));
        assertEquals("1", banner.getStringExtra("activity_id"));
        assertTrue(banner.getStringExtra("detail_url").contains("activity_id=1"));
        android.support.v4.view.ViewPager gallery = main.findViewById(R.id.banner_gallery);
        int shown = gallery.getCurrentItem();
        // 4100 ms is just past one 4 s rotation, so exactly one step is expected.
        Ui.pass(4100);
        assertEquals(shown + 1, gallery.getCurrentItem()); // the banners rotate every 4 s

        Intent news = null;
        // Every feed row after the header is clicked in turn, and the promotion screen's intent is
        // kept; a null view is passed, so the screen must go by position alone.
        for (int i = 1; i < feed.getCount(); i++) {
            feed.performItemClick(null, i, i);
            Intent next = Ui.next(main);
            if (screen(next).equals("PromoteAvtivity")) news = next;
        }
        assertEquals("1", news.getStringExtra("bir_no"));
        assertTrue(news.getStringExtra("link_url").contains("news"));
    }

    @Test
    public void feedPagesAndPullRefreshes() {
        MainActivity main = openHome();
        ListView feed = main.findViewById(R.id.travel_list_content);
        // The first scroll loads page 2; the second finds nothing more, shows the no-more toast,
        // and leaves the count as it was.
        Ui.scrollToEnd(feed);
        Ui.waitFor("page 2", () -> feed.getCount() > 11);
        int all = feed.getCount();
        Ui.scrollToEnd(feed);
        Ui.waitFor("the end", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all, feed.getCount());

        // The list must be at its top, given 20 ms to get there, before a pull down can refresh
        // it.
        feed.setSelection(0);
        Ui.pass(20);
        pullDown(main.findViewById(R.id.pull_to_refresh_layout));
        Ui.pass(600);
        // A refresh puts the first page back alone: the header plus 10 rows, 11 in all.
        Ui.waitFor("page 1 again", () -> feed.getCount() == 11);
    }

    @Test
    public void headerEntriesOpenTheirScreens() {
        MainActivity main = openHome();
        // Targets are matched to the five nav entries by index.
        String[] targets = {"TravelBookingActivity", "VisitCampActivity", "MyTravelActivity", "StayTunedActivity", "GameActivity"};
        int[] navs = {R.id.header_layout_nav_text_1, R.id.header_layout_nav_text_2, R.id.header_layout_nav_text_3,
                R.id.header_layout_nav_text_4, R.id.header_layout_nav_text_5};
        for (int i = 0; i < navs.length; i++) {
            main.findViewById(navs[i]).performClick();
            assertEquals(targets[i], screen(Ui.next(main)));
        }
        main.findViewById(R.id.header_layout_search_button).performClick();
        // The header's search button opens a screen titled for scanning.
        assertEquals("扫一扫", Ui.next(main).getStringExtra("title_name"));

        // Signed out, the unread dot is hidden and the message button asks for a login first.
        assertEquals(View.GONE, main.findViewById(R.id.recored_information_red_dot_img).getVisibility());
        main.findViewById(R.id.header_layout_message_button).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginActivity", screen(Ui.next(main)));
    }

    @Test
    public void signedInUserSeesTheRedDotAndOpensMessages() {
        Ui.logIn("13800000001", "birdrv123"); // user 1 has unread messages in the seed data
        MainActivity main = openHome();
        assertEquals(View.VISIBLE, main.findViewById(R.id.recored_information_red_dot_img).getVisibility());
        main.findViewById(R.id.header_layout_message_button).performClick();
        assertEquals("MyMsgActivity", screen(Ui.next(main)));
    }

    @Test
    public void chosenCityComesBackToTheHomeTabAndIsKept() {
        MainActivity main = openHome();
        main.findViewById(R.id.header_layout_city_text).performClick();
        // The city screen is started for a result, and that same intent is handed back with the
        // result so main can match it.
        Intent pick = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        ChooseCityActivity choose = Ui.open(ChooseCityActivity.class, pick);
        StickyListHeadersListView cities = choose.findViewById(R.id.car_models);
        Ui.waitFor("cities", () -> cities.getCount() > 0);
        int all = cities.getCount();
        // Hot cities come first, so Beijing leads the list.
        assertEquals("北京市", cities.getAdapter().getItem(0)); // hot cities first

        View index = choose.findViewById(R.id.dialog_layout);
        long t = SystemClock.uptimeMillis();
        // A touch at the bottom row of the letter index picks the last letter, which scrolls the
        // list past its start.
        index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, index.getHeight() - 1, 0));
        Ui.pass(20);
        assertTrue(cities.getFirstVisiblePosition() > 0); // the last letter's cities

        EditText input = choose.findViewById(R.id.city_input_edit);
        input.setText("hz");
        choose.findViewById(R.id.search_city_img).performClick();
        // "hz" matches one city, and an empty input brings back the full list.
        assertEquals(1, cities.getCount());
        input.setText("");
        assertEquals(all, cities.getCount());
        input.setText("杭");
        choose.findViewById(R.id.cancel_rl).performClick();
        cities.getWrappedList().performItemClick(null, 0, 0);
        Intent result = Shadows.shadowOf(choose).getResultIntent();
        assertEquals("杭州市", result.getStringExtra("city"));
        assertEquals("330100", result.getStringExtra("city_id"));

        // With result code 2 and the picked city, main shows the full name at once, and a newly
        // opened main shows the kept city as 杭州, without 市.
        Shadows.shadowOf(main).receiveResult(pick, 2, result);
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.header_layout_city_text)).getText().toString());
        MainActivity again = openHome();
        assertEquals("杭州", ((TextView) again.findViewById(R.id.header_layout_city_text)).getText().toString());
    }

    private static Intent submit(SearchActivity search, String keyword) {
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText(keyword);
        // Firing the search action is what submits; Ui.next gives null when no screen was started,
        // as the blank keyword below shows.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return Ui.next(search);
    }

    @Test
    public void searchActivitiesKeepsAndClearsHistory() {
        Intent game = new Intent().putExtra("flag", SearchActivity.FLAG_SEARCH_GAME); // as the activities screen asks
        Intent next = submit(Ui.open(SearchActivity.class, game), "房车");
        assertEquals("房车", next.getStringExtra("search_content"));
        SearchResultsActivity results = Ui.open(SearchResultsActivity.class, next);
        ListView list = results.findViewById(R.id.activitis_list);
        // Four activities match, fewer than a page, so scrolling on only shows the all-loaded
        // toast.
        assertEquals(4, list.getCount());
        Ui.scrollToEnd(list);
        Ui.waitFor("the end", () -> "已全部加载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, list.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("ActivisDetails", screen(Ui.next(results)));

        SearchActivity back = Ui.open(SearchActivity.class, game);
        ListView history = back.findViewById(R.id.search_list);
        assertEquals(2, history.getCount()); // the keyword and the clearing row
        history.performItemClick(null, 0, 0);
        assertEquals("房车", Ui.next(back).getStringExtra("search_content"));
        // Clicking the clearing row hides the history, and a screen opened again still has none,
        // so the clearing is kept.
        history.performItemClick(null, 1, 1);
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.GONE, Ui.open(SearchActivity.class, game).findViewById(R.id.search_list).getVisibility());
    }

    @Test
    public void searchCampsPagesResultsAndChecksTheKeyword() {
        Intent camp = new Intent().putExtra("flag", SearchActivity.FLAG_SEARCH_CAMP); // as the camps screen asks
        SearchActivity search = Ui.open(SearchActivity.class, camp);
        // A blank keyword starts no screen and asks for a camp keyword instead.
        assertNull(submit(search, "  "));
        assertEquals("请输入营地关键词", ShadowToast.getTextOfLatestToast());

        SearchCampResultsActivity results = Ui.open(SearchCampResultsActivity.class, submit(search, "营地"));
        ListView list = results.findViewById(R.id.lv_campList);
        // 10 is the first page of camp results; this list has no header row, unlike the home feed.
        assertEquals(10, list.getCount());
        Ui.scrollToEnd(list);
        Ui.waitFor("page 2", () -> list.getCount() > 10);

        Intent none = new Intent().putExtra("search_content", "无此营地");
        SearchCampResultsActivity empty = Ui.open(SearchCampResultsActivity.class, none);
        // A keyword that matches no camps shows the no-content layout.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_content_rl).getVisibility());
    }
}
