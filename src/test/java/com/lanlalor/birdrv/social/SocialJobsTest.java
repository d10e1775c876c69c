/*
 * Robolectric tests that drive the social screens (another user's page, fans and following, the
 * message hub, private letters, push notifications) through their real views. The tests check the
 * started intents, adapter counts, visibility and toasts. Small helpers read a TextView, bind a
 * ListView row afresh, search rows by their shown text, count RecyclerView items, and post a JPush
 * custom message as a broadcast. A test logs in through Ui, opens an activity, acts on its views
 * and polls with Ui.waitFor for changes that come back from the server. When a child screen
 * finishes, its result is passed back with shadowOf(...).receiveResult so the parent's result
 * handling runs. Counts, ids and labels come from the server's fixture data.
 */
package com.lanlalor.birdrv.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.Ui;
import com.lanlalor.birdrv.activity.HomePage.HisTravelActivity;
import com.lanlalor.birdrv.activity.HomePage.MyCommentActivity;
import com.lanlalor.birdrv.activity.HomePage.MyMsgActivity;
import com.lanlalor.birdrv.activity.HomePage.MyPraiseActivity;
import com.lanlalor.birdrv.activity.HomePage.SystemMessageActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyAttentionActivity;
import com.lanlalor.birdrv.activity.MyInfo.MyFansActivity;
import com.lanlalor.birdrv.activity.MyInfo.PersonalLetterActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.travelNotes.TravelNotesDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

/** Social jobs: another user's page, fans and following, messages, private letters, push. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    private static String text(View v, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row of a ListView (headers counted) bound afresh, as the list shows it. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row, so the row reflects the adapter's
        // current data and not a recycled view. When a ListView has header views, getAdapter
        // returns the wrapping adapter, so position 0 is the header.
        return list.getAdapter().getView(position, null, list);
    }

    /** The position of the first row showing this text in the view with this id, -1 if none. */
    private static int find(ListView list, int id, String shown) {
        // Binds every row in turn and stops at the first match, so duplicate labels resolve to the
        // lowest position. Callers test for -1, or for > 0 when position 0 is a header row that
        // must not count.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = row(list, i).findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(shown)) return i;
        }
        return -1;
    }

    private static int rows(Activity a, int id) {
        // Counts adapter items, not laid-out children, so rows scrolled out of view are included.
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** A custom message as the JPush SDK hands it to the app's receiver. */
    private static void push(String type, String userId, JSONObject data) throws Exception {
        // The message JSON is stringified and nested as the "json" value inside EXTRA_EXTRA, which
        // is itself a string, so the receiver has to parse two levels. The user_id field names the
        // account the message is meant for.
        JSONObject json = new JSONObject().put("push_type", type).put("user_id", userId).put("msg", "新消息").put("data", data);
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("json", json.toString()).toString());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // The broadcast is only dispatched when the looper runs, so settling here means callers
        // can assert right after push() returns.
        Ui.settle();
    }

    @Test
    public void anotherUsersPageShowsNotesFollowsFansAndFollowsThem() {
        Ui.logIn("13800000001", "birdrv123");
        // The user_id extra selects whose page is shown. The pause lets the page's requests finish
        // before the list is read.
        HisTravelActivity his = Ui.open(HisTravelActivity.class, new Intent().putExtra("user_id", "3"));
        Ui.pass(600);
        ListView list = his.findViewById(R.id.travel_listview);
        // The title is looked up across the whole window rather than inside the list.
        assertEquals("Echo在路上", text(his.getWindow().getDecorView(), R.id.header_layout_new_title));
        // More than one row is required because position 0 is the header. Row 1 is their first
        // note.
        assertTrue("their notes under the header", list.getAdapter().getCount() > 1);
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("3", Ui.next(his).getStringExtra("user_id"));
        Button follow = his.findViewById(R.id.friend_btn);
        assertEquals("加关注", follow.getText().toString());
        // A second copy of the page, opened before anyone follows user 3, so its fans tab is still
        // empty.
        HisTravelActivity noFans = Ui.open(HisTravelActivity.class, new Intent().putExtra("user_id", "3"));
        View tabs = (View) noFans.findViewById(R.id.fans_ll).getParent();
        noFans.findViewById(R.id.fans_ll).performClick();
        View empty = noFans.findViewById(R.id.no_content_rl);
        Ui.waitFor("no fans yet", () -> empty.getVisibility() == View.VISIBLE);
        Ui.pass(100);
        assertEquals("还没有任何人关注该用户哦", text(empty, R.id.no_content_text));
        // Worked example: if the tab row starts at y 300 and is 48 px high, the empty panel must
        // begin at y 348 or lower. Otherwise the tab row overlaps the empty panel.
        int[] panel = new int[2], bar = new int[2];
        empty.getLocationInWindow(panel);
        tabs.getLocationInWindow(bar);
        assertTrue("the tab row stays above an empty list", bar[1] + tabs.getHeight() <= panel[1]);

        // Following makes the logged-in account one of user 3's fans, which the fans tab shows
        // further down.
        follow.performClick();
        Ui.waitFor("follow", () -> follow.getText().toString().equals("已关注"));
        his.findViewById(R.id.attention_ll).performClick();
        // The count expected is the header plus the two users that user 3 follows in the fixture.
        Ui.waitFor("their follows", () -> list.getAdapter().getCount() == 1 + 2);
        his.findViewById(R.id.fans_ll).performClick();
        Ui.waitFor("their fans", () -> find(list, R.id.attention_item_nickname, "小林") > 0);
        // If this click started anything, the Ui.next call below would receive that intent and not
        // the avatar's intent.
        list.performItemClick(row(list, 0), 0, 0); // the header row opens nothing
        row(list, find(list, R.id.attention_item_nickname, "小林")).findViewById(R.id.user_head_img).performClick();
        assertEquals("1", Ui.next(his).getStringExtra("user_id"));

        // The message button passes the page owner as link_user_id.
        his.findViewById(R.id.message_btn).performClick();
        Intent letter = Ui.next(his);
        assertEquals(PersonalLetterActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("3", letter.getStringExtra("link_user_id"));
        // The same button toggles, so a second click unfollows.
        follow.performClick();
        Ui.waitFor("unfollow", () -> follow.getText().toString().equals("加关注"));
    }

    @Test
    public void followingNeedsLoginAndIsNotForYourself() {
        // No one is logged in here, so the follow button routes to login.
        HisTravelActivity guest = Ui.open(HisTravelActivity.class, new Intent().putExtra("user_id", "2"));
        guest.findViewById(R.id.friend_btn).performClick();
        assertEquals(LoginActivity.class.getName(), Ui.next(guest).getComponent().getClassName());

        Ui.logIn("13800000001", "birdrv123");
        // Here user_id "1" is the logged-in account, so follow and message are both refused with
        // toasts rather than requests.
        HisTravelActivity own = Ui.open(HisTravelActivity.class, new Intent().putExtra("user_id", "1"));
        own.findViewById(R.id.friend_btn).performClick();
        assertEquals("不能对自己进行关注", ShadowToast.getTextOfLatestToast());
        own.findViewById(R.id.message_btn).performClick();
        assertEquals("不能对自己发私信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myFansFollowBackAndMyFollowingUnfollow() {
        Ui.logIn("13800000001", "birdrv123");
        MyFansActivity fans = Ui.open(MyFansActivity.class);
        ListView list = fans.findViewById(R.id.fans_listview);
        // The row for user 3, who follows this account but is not followed back.
        int echo = find(list, R.id.attention_item_nickname, "Echo在路上");
        assertEquals("加关注", text(row(list, echo), R.id.add_attention_btn));
        row(list, echo).findViewById(R.id.add_attention_btn).performClick();
        // The lambda rebinds the row on each poll. A view held from before the click would never
        // show the new label.
        Ui.waitFor("follow back", () -> text(row(list, echo), R.id.add_attention_btn).equals("已关注"));
        row(list, echo).findViewById(R.id.user_head_img).performClick();
        assertEquals("3", Ui.next(fans).getStringExtra("user_id"));

        MyAttentionActivity following = Ui.open(MyAttentionActivity.class);
        ListView flist = following.findViewById(R.id.fans_listview);
        // The count is taken before the unfollow; the row should disappear from the list rather
        // than change its label.
        int count = flist.getAdapter().getCount();
        row(flist, find(flist, R.id.attention_item_nickname, "Echo在路上")).findViewById(R.id.add_attention_btn).performClick();
        Ui.waitFor("unfollow", () -> flist.getAdapter().getCount() == count - 1);
        assertEquals(-1, find(flist, R.id.attention_item_nickname, "Echo在路上"));
    }

    @Test
    public void messagesShowUnreadContactsOpenTheLetterAndDeleteTheContact() {
        Ui.logIn("13800000001", "birdrv123");
        MyMsgActivity msg = Ui.open(MyMsgActivity.class);
        ListView list = msg.findViewById(R.id.message_list);
        int shan = find(list, R.id.msg_item_title, "房车阿山");
        // This contact has unread letters, and comments and praises each show their own dot.
        assertEquals(View.VISIBLE, row(list, shan).findViewById(R.id.unread_badge_).getVisibility());
        assertEquals(View.VISIBLE, msg.findViewById(R.id.comment_news_img).getVisibility());
        assertEquals(View.VISIBLE, msg.findViewById(R.id.praise_news_img).getVisibility());
        int sys = find(list, R.id.msg_item_title, "系统消息");
        // The system messages row opens SystemMessageActivity rather than a letter.
        list.performItemClick(row(list, sys), sys, sys);
        assertEquals(SystemMessageActivity.class.getName(), Ui.next(msg).getComponent().getClassName());

        msg.findViewById(R.id.my_comment_rl).performClick();
        assertEquals(MyCommentActivity.class.getName(), Ui.next(msg).getComponent().getClassName());
        // The comment dot is checked right after the click with no wait, so it is cleared locally
        // when the screen opens.
        assertEquals(View.GONE, msg.findViewById(R.id.comment_news_img).getVisibility());
        list.performItemClick(row(list, shan), shan, shan);
        Intent open = Ui.next(msg);
        assertEquals("2", open.getStringExtra("link_user_id"));
        // The letter screen is really opened with the same intent and finished. Its result is then
        // delivered to the message screen, which clears the badge in response.
        PersonalLetterActivity letters = Ui.open(PersonalLetterActivity.class, open);
        letters.finish();
        shadowOf(msg).receiveResult(open, shadowOf(letters).getResultCode(), shadowOf(letters).getResultIntent());
        assertEquals(View.GONE, row(list, shan).findViewById(R.id.unread_badge_).getVisibility());

        int count = list.getAdapter().getCount();
        // The row's second child is taken as its swipe menu, and that menu's first child deletes
        // the contact.
        ViewGroup menu = (ViewGroup) ((ViewGroup) row(list, shan)).getChildAt(1);
        menu.getChildAt(0).performClick();
        Ui.waitFor("delete", () -> list.getAdapter().getCount() == count - 1);
        // A fresh screen reloads from the server, which shows the delete was stored and not only
        // dropped from the adapter.
        MyMsgActivity again = Ui.open(MyMsgActivity.class);
        assertEquals(-1, find(again.findViewById(R.id.message_list), R.id.msg_item_title, "房车阿山"));
    }

    @Test
    public void commentsAndPraisesOnMeOpenTheNoteAndAreMarkedRead() {
        Ui.logIn("13800000002", "birdrv456");
        MyCommentActivity comments = Ui.open(MyCommentActivity.class);
        int n = rows(comments, R.id.listview);
        assertTrue(n > 0);
        RecyclerView rv = comments.findViewById(R.id.listview);
        // findViewById on the RecyclerView returns the first matching item view, that is, the
        // first comment.
        rv.findViewById(R.id.container).performClick();
        Intent note = Ui.next(comments);
        assertEquals("app_user_comment", note.getStringExtra("biz_name"));
        TravelNotesDetailsActivity details = Ui.open(TravelNotesDetailsActivity.class, note);
        details.finish();
        // Returning from the note removes the comment. The reopened screen shows the same count,
        // so the server marked it read.
        shadowOf(comments).receiveResult(note, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals(n - 1, rows(comments, R.id.listview));
        assertEquals(n - 1, rows(Ui.open(MyCommentActivity.class), R.id.listview));

        MyPraiseActivity praises = Ui.open(MyPraiseActivity.class);
        int p = rows(praises, R.id.listview);
        assertTrue(p > 0);
        ((RecyclerView) praises.findViewById(R.id.listview)).findViewById(R.id.persion_comment_container).performClick();
        Intent liked = Ui.next(praises);
        details = Ui.open(TravelNotesDetailsActivity.class, liked);
        details.finish();
        shadowOf(praises).receiveResult(liked, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals(p - 1, rows(praises, R.id.listview));
        assertEquals(p - 1, rows(Ui.open(MyPraiseActivity.class), R.id.listview));
    }

    @Test
    public void systemMessagesShowAndClearAll() {
        Ui.logIn("13800000003", "birdrv789");
        SystemMessageActivity sys = Ui.open(SystemMessageActivity.class);
        assertTrue(rows(sys, R.id.messageListView) >= 2);
        // right_text is the title bar's clear-all action.
        sys.findViewById(R.id.right_text).performClick();
        Ui.waitFor("clear", () -> rows(sys, R.id.messageListView) == 0);
        // Reopening checks that the clear was done on the server.
        SystemMessageActivity again = Ui.open(SystemMessageActivity.class);
        assertEquals(0, rows(again, R.id.messageListView));
        // With no rows, the clear action only toasts and sends no request.
        again.findViewById(R.id.right_text).performClick();
        assertEquals("没有数据不需要清空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privateLettersSendTextAndPictureAndShowOneArriving() throws Exception {
        Ui.logIn("13800000003", "birdrv789");
        PersonalLetterActivity chat = Ui.open(PersonalLetterActivity.class, new Intent().putExtra("link_user_id", "2"));
        // The title names the contact that link_user_id refers to.
        assertEquals("房车阿山", text(chat.getWindow().getDecorView(), R.id.first_titile_the));
        int count = rows(chat, R.id.messageList);
        // An empty input only toasts, and no row is added.
        chat.findViewById(R.id.btnSend).performClick();
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());

        for (int i = 1; i <= 10; i++) {
            ((EditText) chat.findViewById(R.id.txtMessage)).setText("明天出发吗？" + i);
            chat.findViewById(R.id.btnSend).performClick();
            // The lambda needs an effectively final copy of i. Waiting on each send checks that
            // every send adds exactly one row.
            int sent = i;
            Ui.waitFor("text letter", () -> rows(chat, R.id.messageList) == count + sent);
        }
        // The input field is cleared after a send.
        assertEquals("", ((EditText) chat.findViewById(R.id.txtMessage)).getText().toString());

        // Writes a 40×30 PNG into the cache dir so the picker result can point at a real image
        // file.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The type button starts a picker intent. Feeding RESULT_OK with the file's Uri back to
        // the chat sends it as a picture letter.
        chat.findViewById(R.id.message_type_btn).performClick();
        Intent pick = Ui.next(chat);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        Ui.waitFor("picture letter", () -> rows(chat, R.id.messageList) == count + 11);

        // The push is addressed to the logged-in account and comes from the open contact, so it is
        // added to this chat.
        push("send_private_letter", "3", new JSONObject().put("link_user_id", "2").put("privateLetterContent", "好啊")
                .put("privateLetterType", "1").put("send_time", "2026-01-01 10:00:00"));
        // No wait is needed because push() already settled. The 12 new rows are ten texts, one
        // picture and the received letter.
        assertEquals(count + 12, rows(chat, R.id.messageList));
        RecyclerView list = chat.findViewById(R.id.messageList);
        Ui.pass(100);
        // Worked positions: with count 0, the tenth text is at 9, the picture at 10 and the
        // received letter at 11.
        View sent = list.findViewHolderForAdapterPosition(count + 9).itemView;
        View received = list.findViewHolderForAdapterPosition(count + 11).itemView;
        assertEquals("a row spans the screen", list.getWidth(), sent.getWidth());
        View sentText = sent.findViewById(R.id.msgMeText), receivedText = received.findViewById(R.id.msgText);
        assertTrue("the text wraps within the screen", ((View) sentText.getParent()).getWidth() > list.getWidth() / 2);
        int[] mine = new int[2], theirs = new int[2];
        sentText.getLocationInWindow(mine);
        receivedText.getLocationInWindow(theirs);
        // Example for a 1080 px list: the sent bubble must end past 810 px, and the received
        // bubble must start before 270 px.
        assertTrue("a sent letter stands at the right", mine[0] + sentText.getWidth() > list.getWidth() * 3 / 4);
        assertTrue("a received letter at the left", theirs[0] < list.getWidth() / 4);

        PersonalLetterActivity again = Ui.open(PersonalLetterActivity.class, new Intent().putExtra("link_user_id", "2"));
        // The reopened chat loads only the latest ten letters.
        assertEquals(10, rows(again, R.id.messageList));
        drag(again.findViewById(R.id.messageList));
        // After the pull loads older letters, the screen expects count + 11: the ten texts and the
        // picture on top of the original rows, without the letter that arrived only by push.
        Ui.waitFor("older letters", () -> rows(again, R.id.messageList) == count + 11);
    }

    /** A finger pulling the list down (towards older rows), as a user scrolls it. */
    private static void drag(View v) {
        // All three events share one down time. The finger moves 100 px downward between the down
        // and the up events.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 150, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 150, 0));
        // Settling lets the scroll handling run and its request for older rows start.
        Ui.settle();
    }

    @Test
    public void pushMessagesRaiseNotificationsThatOpenTheirScreens() throws Exception {
        Ui.logIn("13800000001", "birdrv123");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Six pushes are sent, but only five notifications are expected, so one of them must raise
        // none.
        push("send_private_letter", "1", new JSONObject().put("link_user_id", "2").put("privateLetterContent", "在吗"));
        push("travel_by_comment", "1", new JSONObject().put("option_id", "3"));
        push("travel_by_praise", "1", new JSONObject().put("option_id", "3"));
        push("check_activity_apply", "1", new JSONObject().put("apply_id", "7"));
        push("system_msg", "1", new JSONObject());
        push("system_msg", "2", new JSONObject());
        assertEquals(5, shadowOf(nm).size());
        // The ids below are the ones the app is expected to post under for each push type.
        // Comments and praises both open the message hub.
        Intent letter = opens(nm, 5);
        assertEquals(PersonalLetterActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("2", letter.getStringExtra("link_user_id"));
        assertEquals(MyMsgActivity.class.getName(), opens(nm, 6).getComponent().getClassName());
        assertEquals(MyMsgActivity.class.getName(), opens(nm, 8).getComponent().getClassName());
        assertEquals("7", opens(nm, 17).getStringExtra("apply_id"));
        assertEquals(SystemMessageActivity.class.getName(), opens(nm, 153).getComponent().getClassName());
    }

    private static Intent opens(NotificationManager nm, int id) {
        // assertNotNull fails the test when nothing was posted under this id. The saved intent is
        // the one the notification's PendingIntent wraps.
        Notification n = shadowOf(nm).getNotification(id);
        assertNotNull(n);
        return shadowOf(n.contentIntent).getSavedIntent();
    }
}
