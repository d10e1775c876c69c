/*
 * Robolectric tests of the camp screens: the camp list with paging and its city, theme and play
 * filters picked from popup tags, search results, the camp page and its entries, collect and share
 * with and without a login, and writing and paging comments. The helpers at the top count data
 * rows apart from header and footer views. They stand in for a fling coming to rest at the list's
 * end and find a filter tag in the latest popup. Each test waits on server data with Ui.waitFor
 * before it asserts.
 */
package com.lanlalor.birdrv.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.Ui;
import com.lanlalor.birdrv.activity.HomePage.AllCommentActivity;
import com.lanlalor.birdrv.activity.HomePage.CampWebActivity;
import com.lanlalor.birdrv.activity.HomePage.RvRecommendActivity;
import com.lanlalor.birdrv.activity.HomePage.SearchCampResultsActivity;
import com.lanlalor.birdrv.activity.HomePage.VisitCampActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CampJobsTest {

    /** Rows of a list less its header and footer views. */
    private static int rows(ListView list) {
        // With one header view and 10 camps, getCount is 11 and this gives 10, so counts hold
        // whether or not a list has headers.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Scrolls the list to its end and lets the scroll come to rest, as a fling does. */
    private static void scrollToEnd(ListView list) {
        // The selection moves to the last row and settle lets the layout run. The list's own
        // scroll listener is then told the scroll is idle, which is how a fling ends.
        list.setSelection(list.getCount() - 1);
        Ui.settle();
        Shadows.shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The tag of that text in the filter popup shown last. */
    private static View tag(String text) {
        // Each tag in the popup's flowlayout holds a tagcontent text. The first exact match is
        // returned, and a missing tag fails the test.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup flow = popup.getContentView().findViewById(R.id.flowlayout);
        for (int i = 0; i < flow.getChildCount(); i++) {
            TextView t = flow.getChildAt(i).findViewById(R.id.tagcontent);
            if (t.getText().toString().equals(text)) return t;
        }
        throw new AssertionError("no tag " + text);
    }

    @Test
    public void campListPagesAndFiltersByCityThemeAndPlay() {
        VisitCampActivity camps = Ui.open(VisitCampActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list is asked for half a second after the banners
        ListView list = camps.findViewById(R.id.visit_camp_list);
        // The first page holds 10 camps.
        Ui.waitFor("first page", () -> rows(list) == 10);
        ConnectivityManager connectivity = camps.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the offline scroll.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        scrollToEnd(list); // fails at once: no network
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
        scrollToEnd(list);
        // With the network back, the next end scroll loads the last 4 camps: 10 + 4 = 14.
        Ui.waitFor("second page", () -> rows(list) == 14);
        list.performItemClick(list.getChildAt(0), 0, 0); // the header row
        // A click on the header row must start nothing.
        assertNull(Shadows.shadowOf(camps).getNextStartedActivity());
        assertEquals(3, ((ViewGroup) camps.findViewById(R.id.point)).getChildCount()); // one mark a banner
        camps.findViewById(R.id.search_rl).performClick();
        // The camp list opens search with flag 2.
        assertEquals(2, Ui.next(camps).getIntExtra("flag", 0));
        ((ViewGroup) camps.findViewById(R.id.banner_img)).getChildAt(0).performClick();
        // A banner opens the camp it shows, one of the three campsite ids in the test data.
        assertTrue(Ui.next(camps).getStringExtra("campsite_id").matches("1|4|13"));

        scrollToEnd(list); // the filter changes while the list's end is loading
        camps.findViewById(R.id.city_btn).performClick();
        tag("华东").performClick();
        // Only the 3 camps of the chosen region may show. The page load still in flight must not
        // add to them.
        Ui.waitFor("华东 camps", () -> rows(list) == 3);
        assertEquals("华东", ((TextView) camps.findViewById(R.id.city_btn)).getText().toString());

        camps.findViewById(R.id.theme_btn).performClick();
        tag("湖泊").performClick();
        // A theme narrows the region's camps to 1.
        Ui.waitFor("华东 lake camps", () -> rows(list) == 1);
        camps.findViewById(R.id.play_btn).performClick();
        tag("徒步").performClick();
        // Adding this play tag leaves no match, so the no-data view shows.
        Ui.waitFor("none left", () -> camps.findViewById(R.id.no_data_rl).getVisibility() == View.VISIBLE);

        camps.findViewById(R.id.play_btn).performClick();
        tag("烧烤").performClick();
        // Choosing another play tag gives 1 camp again.
        Ui.waitFor("华东 lake barbecue camp", () -> rows(list) == 1);
        // The first data row sits after the header views, so its position equals the header count.
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        Intent next = Ui.next(camps);
        assertEquals(CampWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("campsite_id"));
    }

    @Test
    public void searchResultsArePagedAndOpenACamp() {
        SearchCampResultsActivity results = Ui.open(SearchCampResultsActivity.class,
                new Intent().putExtra("search_content", "营地"));
        ListView list = results.findViewById(R.id.lv_campList);
        Ui.waitFor("first page", () -> rows(list) == 10);
        scrollToEnd(list);
        Ui.waitFor("second page", () -> rows(list) == 14);
        // Position 0 is a camp here: this list adds no header row before its rows.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = Ui.next(results);
        assertEquals(CampWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("campsite_id"));
    }

    private static CampWebActivity camp(String id) {
        CampWebActivity camp = Ui.open(CampWebActivity.class, new Intent().putExtra("campsite_id", id));
        // The page counts as loaded once scroll_zone shows and the camp's name has been filled in.
        Ui.waitFor("camp page", () -> camp.findViewById(R.id.scroll_zone).getVisibility() == View.VISIBLE
                && text(camp, R.id.camp_name_text).length() > 0);
        return camp;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The button of that id in the popup shown last. */
    private static View inPopup(int id) {
        // It reads the last popup shown, so it must follow the click that opens that popup.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void campPageShowsTheCampAndItsEntries() {
        CampWebActivity camp = camp("1");
        assertEquals("千岛湖湖畔房车营地", text(camp, R.id.camp_name_text));
        assertEquals("杭州市", text(camp, R.id.location_text));
        // The camp page shows 2 banner marks, 1 event, at least 2 comments and 2 recommendations
        // for camp 1.
        assertEquals(2, ((ViewGroup) camp.findViewById(R.id.point)).getChildCount());
        assertEquals(1, ((ViewGroup) camp.findViewById(R.id.event_ll)).getChildCount());
        assertTrue(((ViewGroup) camp.findViewById(R.id.comments_ll)).getChildCount() >= 2);
        assertEquals(2, ((ViewGroup) camp.findViewById(R.id.bird_recommend_ll)).getChildCount());

        camp.findViewById(R.id.camp_name_rl).performClick();
        Intent web = Ui.next(camp);
        // The name row opens the web screen with flag 1 and a URL for this camp.
        assertEquals(1, web.getIntExtra("flag", 0));
        assertTrue(web.getStringExtra("url").contains("campsite_id=1"));
        camp.findViewById(R.id.food_text).performClick();
        WebActivity food = Ui.open(WebActivity.class, Ui.next(camp));
        assertEquals("餐饮", text(food, R.id.about_title_name));
        // The food entry opens WebActivity titled "餐饮", and the URL it loads carries type=2.
        assertTrue(Shadows.shadowOf((WebView) food.findViewById(R.id.about_win)).getLastLoadedUrl().contains("type=2"));
        camp.findViewById(R.id.bird_recommend_rl).performClick();
        RvRecommendActivity recommends = Ui.open(RvRecommendActivity.class, Ui.next(camp));
        assertTrue(((RecyclerView) recommends.findViewById(R.id.commentList)).getAdapter().getItemCount() >= 2);
        camp.findViewById(R.id.see_all_text).performClick();
        // See-all opens the comments with type 1.
        assertEquals(1, Ui.next(camp).getIntExtra("type", 0));

        camp.findViewById(R.id.phone_call_btn).performClick();
        inPopup(R.id.confirm).performClick();
        Intent dial = Ui.next(camp);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-100-2030", dial.getData().toString());
    }

    @Test
    public void collectAndShareAskToLogInFirst() {
        CampWebActivity camp = camp("2");
        camp.findViewById(R.id.right_btn).performClick();
        // The collect view and then the share view of the same popup both start LoginActivity, as
        // does comments.
        inPopup(R.id.message).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.next(camp).getComponent().getClassName());
        inPopup(R.id.edit).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.next(camp).getComponent().getClassName());
        camp.findViewById(R.id.comments_btn).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.next(camp).getComponent().getClassName());
    }

    @Test
    public void collectUncollectAndShareACamp() {
        Ui.logIn("13800000001", "birdrv123");
        CampWebActivity camp = camp("2");
        camp.findViewById(R.id.right_btn).performClick();
        Button action = (Button) inPopup(R.id.message);
        assertEquals("收藏", action.getText().toString());
        action.performClick();
        // The label flips in place once the server answers, with no reload.
        Ui.waitFor("collected", () -> "取消收藏".equals(action.getText().toString()));
        assertEquals(View.GONE, camp.findViewById(R.id.bird_recommend_rl).getVisibility());
        camp.findViewById(R.id.right_btn).performClick();
        inPopup(R.id.edit).performClick();
        inPopup(R.id.option4).performClick(); // QQ
        Ui.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        camp.findViewById(R.id.right_btn).performClick();
        // A share must leave the collect state as it was.
        assertEquals("the label after a share", "取消收藏", ((Button) inPopup(R.id.message)).getText().toString());

        // The page is opened afresh so the label comes from the server's record.
        CampWebActivity again = camp("2");
        assertEquals(View.VISIBLE, again.findViewById(R.id.bird_recommend_rl).getVisibility());
        again.findViewById(R.id.right_btn).performClick();
        Button action2 = (Button) inPopup(R.id.message);
        assertEquals("取消收藏", action2.getText().toString());
        action2.performClick();
        Ui.waitFor("un-collected", () -> "收藏".equals(action2.getText().toString()));
    }

    private static AllCommentActivity comments(Intent intent) {
        AllCommentActivity all = Ui.open(AllCommentActivity.class, intent);
        // The comments have loaded once loading_view is no longer visible.
        Ui.waitFor("comments", () -> all.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
        return all;
    }

    private static void post(AllCommentActivity all, String text) {
        ((EditText) all.findViewById(R.id.comment_eidt)).setText(text);
        all.findViewById(R.id.submit_tv).performClick();
    }

    @Test
    public void writeACommentOnACampAndSeeItOnThePage() {
        Ui.logIn("13800000001", "birdrv123");
        CampWebActivity camp = camp("6");
        // The count on the camp page is kept so that the new comment must add exactly one.
        int before = Integer.parseInt(text(camp, R.id.comments_count));
        camp.findViewById(R.id.comments_btn).performClick();
        AllCommentActivity all = comments(Ui.next(camp));
        ListView list = all.findViewById(R.id.commentlist);
        int rows = rows(list);

        post(all, "   ");
        // Text of blanks only is refused with a toast and nothing is sent.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        post(all, "雪山下看星星，太棒了");
        Ui.waitFor("comment posted", () -> rows(list) == rows + 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A posted comment clears the input.
        assertEquals("", ((EditText) all.findViewById(R.id.comment_eidt)).getText().toString());
        list.getChildAt(0).findViewById(R.id.comment_image).performClick();
        // The new comment is the first row, and its avatar opens the profile of user "1", who
        // wrote it.
        assertEquals("1", Ui.next(all).getStringExtra("user_id"));

        CampWebActivity again = camp("6");
        assertEquals(before + 1, Integer.parseInt(text(again, R.id.comments_count)));
        // The camp page shows the latest comment's text.
        assertEquals("雪山下看星星，太棒了", text(again, R.id.comment_text));
    }

    @Test
    public void commentsArePagedAndAUserMustLogInToWrite() {
        // These extras ask for the comments of activity 12: type 2, with flag passed as the string
        // "1".
        Intent activity = new Intent().putExtra("type", 2).putExtra("flag", "1").putExtra("activity_id", "12");
        AllCommentActivity guest = comments(activity);
        // A guest who posts is sent to LoginActivity instead.
        post(guest, "想去");
        assertEquals(LoginActivity.class.getName(), Ui.next(guest).getComponent().getClassName());

        Ui.logIn("13800000002", "birdrv456");
        AllCommentActivity all = comments(activity);
        // Eleven comments are posted so the activity has more than one page of 10. Each post waits
        // for its own row before the next is sent, so no two posts are in flight together.
        for (int i = 0; i < 11; i++) {
            int n = rows(all.findViewById(R.id.commentlist));
            post(all, "第" + i + "条");
            Ui.waitFor("comment " + i, () -> rows(all.findViewById(R.id.commentlist)) == n + 1);
        }
        // A new screen starts at the first page, so it shows only 10 rows until the end scroll
        // loads more.
        AllCommentActivity read = comments(activity);
        ListView list = read.findViewById(R.id.commentlist);
        assertEquals(10, rows(list));
        scrollToEnd(list);
        Ui.waitFor("next page", () -> rows(list) > 10);
        assertEquals(View.VISIBLE, read.findViewById(R.id.content_tv).getVisibility());
    }
}
