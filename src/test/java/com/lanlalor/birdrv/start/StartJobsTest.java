/*
 * Robolectric tests that drive the app's launch and main screen the way a user would. They cover
 * the welcome screen's timed hand-off, the three guide pages, the bottom-bar tabs and double-back
 * exit, the version check with its download and install, the service tab, and the offline state.
 * Each test opens screens through the shared Ui helpers and clicks views. It then checks the
 * intent the screen started, or the toast, dialog or notification it left. The shadow below is
 * registered for the whole class by @Config, so every notify call in these tests passes through
 * it, and its static list carries over between tests unless cleared.
 */
package com.lanlalor.birdrv.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.Ui;
import com.lanlalor.birdrv.activity.Circle.CircleFragment;
import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.activity.NavigationActivity;
import com.lanlalor.birdrv.activity.WelcomeActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.AddActivity;
import com.lanlalor.birdrv.activity.publicActivity.StayTunedActivity;
import com.lanlalor.birdrv.net.ApiUrls;
import com.teltetra.broadcast.NetworkBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

/** Jobs: the app's start, guide pages, main tabs, version check, service tab and no-network state. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartJobsTest.RecordingNotifications.class)
public class StartJobsTest {

    /** Keeps each notification the app posts (the framework keeps only those still shown). */
    @Implements(NotificationManager.class)
    public static class RecordingNotifications extends ShadowNotificationManager {
        /**
         * A copy-on-write list, so notify calls on any thread can add entries while the test
         * thread reads. Entries stay until someone clears the list, as the download test does
         * before its click.
         */
        static final List<Notification> posted = new CopyOnWriteArrayList<>();

        /**
         * This replaces notify(tag, id, notification). It records the notification first, then
         * delegates so the shadow still tracks active notifications; the download test reads that
         * tracking when it expects none to be left.
         */
        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            posted.add(notification);
            super.notify(tag, id, notification);
        }
    }

    private static String screen(Intent intent) {
        // Throws NullPointerException when the intent is null or has no component, so callers pass
        // only intents they expect to exist.
        return intent.getComponent().getClassName();
    }

    private static void back(MainActivity main) {
        // Sends a Back key-down with no key-up; each call counts as one press in the double-back
        // exit check.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void launchShowsTheGuideOnAFirstRunAndTheMainScreenOnceTheGuideWasSeen() {
        WelcomeActivity welcome = Ui.open(WelcomeActivity.class);
        assertEquals("http://127.0.0.1:18080/birdrv/", ApiUrls.baseUrl);
        // No screen is started before the delay; only after 2000 ms of simulated time is the guide
        // started and the welcome screen finishing.
        assertNull(Ui.next(welcome));
        Ui.pass(2000);
        assertEquals(NavigationActivity.class.getName(), screen(Ui.next(welcome)));
        assertTrue(welcome.isFinishing());

        // Once the guide has been opened, a second launch goes to the main screen after the same
        // delay.
        Ui.open(NavigationActivity.class);
        WelcomeActivity again = Ui.open(WelcomeActivity.class);
        Ui.pass(2000);
        assertEquals(MainActivity.class.getName(), screen(Ui.next(again)));
    }

    @Test
    public void guidePagesEndWithTheEnterButtonIntoTheApp() {
        NavigationActivity guide = Ui.open(NavigationActivity.class);
        ViewPager pager = guide.findViewById(R.id.navigation_viewpager);
        // Checked at each of the three pages: only page 2, the last, shows enter_btn, and the dot
        // at the same index among tab_on1..tab_on3 carries the current-page drawable.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            Ui.settle();
            // Fragment pager adapters tag each page as "android:switcher:<pager id>:<position>",
            // which is how the page now shown is found.
            View shown = guide.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.navigation_viewpager + ":" + page).getView();
            assertEquals(page == 2, shown.findViewById(R.id.enter_btn).getVisibility() == View.VISIBLE);
            assertEquals(R.drawable.guide_yuan_cur, shadowOf(guide.findViewById(
                    new int[] {R.id.tab_on1, R.id.tab_on2, R.id.tab_on3}[page]).getBackground()).getCreatedFromResId());
            // The button is clicked only on the last page, so the loop ends with the main screen
            // started and the guide finishing.
            if (page == 2) {
                shown.findViewById(R.id.enter_btn).performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), screen(Ui.next(guide)));
        assertTrue(guide.isFinishing());

        NavigationActivity skipped = Ui.open(NavigationActivity.class);
        // Back on the guide skips the rest of it and starts the main screen.
        skipped.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), screen(Ui.next(skipped)));

        // Turned, the screen is built again and the system restores its pages.
        ActivityController<NavigationActivity> turned = Robolectric.buildActivity(NavigationActivity.class).setup();
        // recreate runs a configuration change; the check is only that the rebuilt screen inflated
        // its layout again.
        turned.recreate();
        assertNotNull(turned.get().findViewById(R.id.guide_background_rl));
    }

    @Test
    public void bottomBarSwitchesTabsOpensTheAddMenuAndBackTwiceLeaves() {
        MainActivity main = Ui.open(MainActivity.class);
        // With the installed version code left as it is, no dialog appears; the download tests set
        // it to 0 to get one.
        assertNull("this version is the latest: no update offered", ShadowDialog.getLatestDialog());
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        int[] tabs = {R.id.footNav2, R.id.footNav4, R.id.footNav1};
        // Paired by index: footNav2 shows page 1, footNav4 page 2, footNav1 page 0, and the
        // clicked tab ends up selected.
        int[] pages = {1, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Ui.settle();
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        main.findViewById(R.id.footNav4).performClick();
        Ui.settle();
        // Only the circle page's fragment is checked for being on screen after footNav4.
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CircleFragment) {
                assertTrue(((CircleFragment) fragment).getView().isShown());
            }
        }
        main.findViewById(R.id.footNav3).performClick();
        assertEquals(AddActivity.class.getName(), screen(Ui.next(main)));

        // Turned, the screen is built again with its own pages: the system restores no other.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        turned.get().findViewById(R.id.footNav4).performClick();
        Ui.pass(600); // the home page's list loads, half a second after its banners
        Ui.settle();
        turned.recreate();
        Ui.settle();
        // A count above three would mean fragments restored by the system were kept beside the
        // newly built ones.
        assertEquals("the circle page and its neighbours", 3, turned.get().getSupportFragmentManager().getFragments().size());

        // footNav5 sends a guest to login with type "1"; after logging in, the same tab moves the
        // pager to page 3.
        main.findViewById(R.id.footNav5).performClick();
        Intent login = Ui.next(main);
        assertEquals("a guest logs in first", LoginActivity.class.getName(), screen(login));
        assertEquals("1", login.getStringExtra("type"));
        Ui.logIn("13800000001", "birdrv123");
        main.findViewById(R.id.footNav5).performClick();
        assertEquals(3, pager.getCurrentItem());

        // The first press shows only the toast. After 2100 ms the two-second window has closed, so
        // the next press only warns again. The immediate third press moves the task back without
        // finishing the activity.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Ui.pass(2100);
        back(main);
        assertFalse("the second press came after the 2 s window", shadowOf(main).isTaskMovedToBack());
        back(main);
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void anOlderAppIsOfferedTheNewVersionAndDownloadsItWithProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A version code of 0 makes the server's version newer, so opening main shows the update
        // dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        // Mounted storage and an existing app directory give the download a place to write its
        // file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(BirdRvApplication.getInstance().getBirdRvDir()).mkdirs();
        MainActivity main = Ui.open(MainActivity.class);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("检测到新版本,是否现在更新？", ((TextView) update.findViewById(R.id.message_view)).getText().toString());

        // Cleared here so that index 0 below is the first notification of this download.
        RecordingNotifications.posted.clear();
        // In this dialog cancel_button is the one that starts the download; the dialog closes at
        // once.
        update.findViewById(R.id.cancel_button).performClick();
        assertFalse(update.isShowing());
        // An activity start appears only once the file is written, and that start is the install
        // screen read below.
        Ui.waitFor("the download", () -> shadowOf(main).peekNextStartedActivity() != null);
        Ui.settle();
        Intent install = Ui.next(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file must open as a zip holding version.txt, which shows its bytes came from the
        // server.
        try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
            assertNotNull("the server's package", apk.getEntry("version.txt"));
        }
        // The first progress notification has a positive maximum; none is still active afterwards,
        // so it was removed once the download ended.
        Notification progress = RecordingNotifications.posted.get(0);
        assertEquals("正在下载新版本", progress.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0);
        assertEquals(0, app.getSystemService(NotificationManager.class).getActiveNotifications().length);
        assertNotEquals("no failure after the success", "下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadWithoutStorageReportsFailure() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        // Removed storage makes the download fail: the failure toast appears and no install screen
        // starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        MainActivity main = Ui.open(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        Ui.waitFor("the failure", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Ui.next(main));
    }

    @Test
    public void serviceTabDialsTheServicePhoneAndOpensItsEntries() {
        MainActivity main = Ui.open(MainActivity.class);
        main.findViewById(R.id.footNav2).performClick();
        Ui.settle();
        // The phone text opens a popup whose confirm button shows the service number; clicking it
        // dials that number and closes the popup.
        main.findViewById(R.id.phoneText).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Button number = popup.getContentView().findViewById(R.id.confirm);
        assertEquals("400-100-2030", number.getText().toString());
        number.performClick();
        Intent dial = Ui.next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-100-2030", dial.getDataString());
        assertFalse(popup.isShowing());

        // The five entries are paired by index with the title_name each passes to
        // StayTunedActivity.
        int[] entries = {R.id.onlineConsultText, R.id.mapNavText, R.id.carRepairText, R.id.emergencyText, R.id.weatherText};
        String[] titles = {"在线咨询", "地图导航", "车辆维修", "户外急救", "天气查询"};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent next = Ui.next(main);
            assertEquals(StayTunedActivity.class.getName(), screen(next));
            assertEquals(titles[i], next.getStringExtra("title_name"));
        }
        // StayTunedActivity shows the title_name it is given in its title bar.
        StayTunedActivity tuned = Ui.open(StayTunedActivity.class, new Intent().putExtra("title_name", "天气查询"));
        assertEquals("天气查询", ((TextView) tuned.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void withoutNetworkRequestsStopAtTheNoNetworkToast() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Kept so that the network can be restored at the end of the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network followed by the connectivity broadcast is what the app's receiver
        // reacts to; its static NETWORK_STATE then holds ACTION_NO_NETWORK.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ui.settle();
        assertEquals("the app's receiver heard it", NetworkBroadcastReceiver.ACTION_NO_NETWORK, NetworkBroadcastReceiver.NETWORK_STATE);
        MainActivity main = Ui.open(MainActivity.class);
        // Offline, main shows the no-network toast and no service number is loaded, so the phone
        // text gives a toast instead of the popup.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前网络不可用"));
        main.findViewById(R.id.footNav2).performClick();
        Ui.settle();
        main.findViewById(R.id.phoneText).performClick();
        assertEquals("没获取到服务电话", ShadowToast.getTextOfLatestToast());

        // Restoring the network and broadcasting again moves NETWORK_STATE off ACTION_NO_NETWORK;
        // with toasts reset, a fresh main screen raises none.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Ui.settle();
        assertNotEquals(NetworkBroadcastReceiver.ACTION_NO_NETWORK, NetworkBroadcastReceiver.NETWORK_STATE);
        ShadowToast.reset();
        Ui.open(MainActivity.class);
        assertNull("requests go out again", ShadowToast.getTextOfLatestToast());
    }
}
