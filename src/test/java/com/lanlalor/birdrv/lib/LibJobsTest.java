/*
 * Robolectric tests cover shared library pieces: per-tab fragment stacks in
 * FGBaseFragmentActivity, ResDownLoad against the local test server, the crash log from
 * CrashUtils, the service address screen, the byte and video helpers, and what CommentManager
 * keeps on the device. The fragment test builds its own two-tab activity from plain views. Its
 * small Page fragments show their class name and record each request code handed to them. Each
 * test drives the library as a caller would and checks files, toasts, handler reports or the
 * fragment on top.
 */
package com.lanlalor.birdrv.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lanlalor.birdrv.TestServer;
import com.lanlalor.birdrv.Ui;
import com.teltetra.common.activity.ServicesSettingActvity;
import com.teltetra.common.utils.TypeUtils;
import com.teltetra.common.utils.VideoUtil;
import com.teltetra.common.utils.download.DownloadBean;
import com.teltetra.common.utils.download.ResDownLoad;
import com.teltetra.fg.FGBaseFragment;
import com.teltetra.fg.FGBaseFragmentActivity;
import com.teltetra.fg.FragmentStack;
import com.teltetra.utils.CrashUtils;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.socialization.Socialization;
import cn.sharesdk.socialization.comment.CommentManager;
import cn.sharesdk.socialization.storage.CommentSettings;

/** Jobs: the library's fragment stacks, downloads, crash log, service setting, utilities and comment piece. */
@RunWith(RobolectricTestRunner.class)
public class LibJobsTest {

    /** A page of a tab: shows its name, and keeps the results handed to it. */
    public static class Page extends FGBaseFragment {
        /**
         * Request codes of the results handed to this page, in order of arrival; they are checked
         * after pops and after forwarded results.
         */
        final List<Integer> results = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            TextView text = new TextView(getActivity());
            // The label is the class's simple name plus an optional "name" argument, so More given
            // " of camp 7" reads "More of camp 7".
            text.setText(getClass().getSimpleName() + (getArguments() == null ? "" : getArguments().getString("name")));
            return text;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(requestCode);
        }
    }

    public static class Home extends Page {
    }

    public static class Mine extends Page {
    }

    public static class Detail extends Page {
    }

    public static class More extends Page {
    }

    /** A screen of two tabs, as a caller of FGBaseFragmentActivity builds it. */
    public static class Tabs extends FGBaseFragmentActivity {
        /**
         * Id of the frame that tab pages are put into; the same id goes to setup and to every
         * toNextFragment call.
         */
        static final int CONTAINER = 0x7e0001;
        final List<View> foot = new ArrayList<>();

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            FragmentTabHost host = new FragmentTabHost(this);
            host.setId(android.R.id.tabhost);
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            TabWidget tabs = new TabWidget(this);
            tabs.setId(android.R.id.tabs);
            FrameLayout content = new FrameLayout(this);
            content.setId(CONTAINER);
            // Width -1 means match parent, and height 0 with weight 1 lets the page frame take all
            // the height above the tab bar.
            column.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
            column.addView(tabs);
            FrameLayout unused = new FrameLayout(this);
            unused.setId(android.R.id.tabcontent);
            // TabHost still looks for a view with the tabcontent id, but pages go into CONTAINER,
            // so this one is kept at 0 by 0.
            column.addView(unused, new LinearLayout.LayoutParams(0, 0));
            host.addView(column);
            setContentView(host);
            // setup finds the tabs and tabcontent views among the host's children by id, so it
            // must follow the addView calls above.
            host.setup(this, getSupportFragmentManager(), CONTAINER);
            foot.add(new Button(this));
            foot.add(new Button(this));
            // Two foot buttons for two tab roots, Home and Mine, matched by index.
            init(host, new ArrayList<>(foot), new Class[]{Home.class, Mine.class});
        }
    }

    private static String shown(Tabs tabs) {
        // Fragment commits are carried out later on the main thread, so pending work is settled
        // before the top page is read.
        Ui.settle();
        return ((TextView) tabs.getTopFragment().getView()).getText().toString();
    }

    @Test
    public void fragmentTabsKeepAStackEach() {
        Tabs tabs = Robolectric.buildActivity(Tabs.class).setup().get();
        assertEquals("Home", shown(tabs));
        // Two pages are pushed onto the first tab: Detail, then More with arguments.
        tabs.toNextFragment(new Detail(), Tabs.CONTAINER);
        Bundle args = new Bundle();
        args.putString("name", " of camp 7");
        tabs.toNextFragment(new More(), Tabs.CONTAINER, args);
        assertEquals("More of camp 7", shown(tabs));

        // Switching tabs shows the other tab's own root, and switching back finds this tab's stack
        // as it was left.
        tabs.setFootBtnSelect(1);
        assertEquals("the other tab has its own stack", "Mine", shown(tabs));
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("tab2").isVisible());
        tabs.setFootBtnSelect(0);
        assertEquals("More of camp 7", shown(tabs));

        // Popping with a request code delivers the result to the page now on top, and a result
        // passed later through activityResultListener reaches the same page.
        tabs.popBackStack(5, Activity.RESULT_OK, new Intent());
        assertEquals("Detail", shown(tabs));
        assertEquals("the result goes to the new top", List.of(5), ((Page) tabs.getTopFragment()).results);
        tabs.activityResultListener(6, Activity.RESULT_OK, null);
        assertEquals(List.of(5, 6), ((Page) tabs.getTopFragment()).results);

        tabs.toNextFragment(new More(), Tabs.CONTAINER);
        ((FragmentStack) tabs.getFragmentStackArray().get(0)).popAllfragmentExceptOne(Detail.class);
        assertEquals("popped back to the Detail page", "Detail", shown(tabs));
        tabs.popBackStack();
        assertEquals("Home", shown(tabs));
        assertTrue(tabs.isTopFragment());
        // Popping at the tab's root leaves the root in place.
        tabs.popBackStack();
        assertEquals("the tab's root stays", "Home", shown(tabs));
    }

    @Test
    public void resDownLoadSavesAFileAndReportsToTheHandler() throws Exception {
        TestServer.start();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "downloads");
        List<Integer> reports = new ArrayList<>();
        // The callback records each message's what; add returns true, so every message counts as
        // handled.
        Handler handler = new Handler(Looper.getMainLooper(), m -> reports.add(m.what));
        DownloadBean bean = new DownloadBean();
        bean.url = TestServer.start().baseUrl() + "img/act5.png";
        bean.savePath = dir.getPath();
        bean.name = "act5.png";
        ResDownLoad.startDownLoad(bean, handler);
        // Starting the same bean again while the first download runs yields one report, not two.
        ResDownLoad.startDownLoad(bean, handler);
        Ui.waitFor("the download", () -> !reports.isEmpty());
        Ui.settle();
        assertEquals("a second start of the same download is dropped", List.of(1), reports);
        byte[] png = Files.readAllBytes(new File(dir, "act5.png").toPath());
        // After a PNG file's leading 0x89, bytes 1 to 3 spell "PNG", so the saved file is the
        // image itself.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));

        // The path-and-url form of startDownLoad is used here for a file the server does not have.
        ResDownLoad.startDownLoad(new File(dir, "gone.png").getPath(), TestServer.start().baseUrl() + "img/gone.png", handler);
        Ui.waitFor("the failure", () -> reports.size() == 2);
        assertEquals("a file the server lacks reports 0", List.of(1, 0), reports);
        ResDownLoad.startDownLoad(bean, handler);
        Ui.waitFor("the file there", () -> reports.size() == 3);
        assertEquals("a file already there reports 1", List.of(1, 0, 1), reports);
    }

    @Test
    public void crashLogIsWrittenForAnUncaughtException() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager security = System.getSecurityManager();
        // the handler ends the process once the log is written: keep the tests' JVM
        try {
            // Every permission is allowed except exit, which throws, so the exit that the handler
            // calls cannot end the test run.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
        } catch (UnsupportedOperationException e) {
            // Newer JVMs refuse to install a security manager, and the test is then skipped rather
            // than failed.
            Assume.assumeNoException("this JVM can't keep System.exit from ending the test run", e);
        }
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crash");
        // Storage is reported mounted and the log directory is set before init installs the
        // handler.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CrashUtils.getInstance().setFilePath(dir.getPath() + "/");
        CrashUtils.getInstance().init(RuntimeEnvironment.getApplication());
        // An uncaught throw on a new thread goes to the default handler, which is expected to
        // write one log named crash-….log.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("camp list broke");
        });
        try {
            crashing.start();
            Ui.waitFor("the crash log", () -> dir.list() != null && dir.list().length == 1);
            File log = dir.listFiles()[0];
            assertTrue(log.getName().startsWith("crash-") && log.getName().endsWith(".log"));
            // The file may appear before its text is written, so its length is awaited as well.
            Ui.waitFor("the log's text", () -> log.length() > 0);
            String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
            assertTrue(text.contains("java.lang.IllegalStateException: camp list broke"));
            assertTrue("with the device's details", text.contains("MODEL="));
            assertEquals("很抱歉,程序出现异常,即将退出.", ShadowToast.getTextOfLatestToast());
        } finally {
            // The thread is interrupted and joined, then the security manager and default handler
            // are put back, so later tests run with neither change.
            crashing.interrupt();
            crashing.join(5000);
            System.setSecurityManager(security);
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void serviceSettingShowsAndSavesTheAddress() {
        ServicesSettingActvity screen = Robolectric.buildActivity(ServicesSettingActvity.class).setup().get();
        EditText address = findEdit(screen.getWindow().getDecorView());
        assertEquals("", address.getText().toString());
        address.setText("  http://birdrv.test:8080/  ");
        // The view with id 200 saves the address, and the stored address comes back trimmed of the
        // spaces around it.
        screen.findViewById(200).performClick();
        assertEquals("存储成功", ShadowToast.getTextOfLatestToast());

        ServicesSettingActvity again = Robolectric.buildActivity(ServicesSettingActvity.class).setup().get();
        assertEquals("http://birdrv.test:8080/", findEdit(again.getWindow().getDecorView()).getText().toString());
    }

    /**
     * Depth-first search of the view tree for the first EditText, returning null when there is
     * none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void byteAndVideoUtilitiesConvert() throws Exception {
        // 513 is 0x0201, so intToByteArray puts its low byte first: {1, 2, 0, 0}.
        assertArrayEquals(new byte[]{1, 2, 0, 0}, TypeUtils.intToByteArray(513));
        assertEquals(513, TypeUtils.byteArray2Int(TypeUtils.intToByteArray(513)));
        assertEquals(-2, TypeUtils.byteArray2Int1(TypeUtils.intToByteArray1(-2)));
        // byteToInt reads the high byte first: {1, 0} is 1 × 256 + 0 = 256.
        assertEquals(256, TypeUtils.byteToInt(new byte[]{1, 0}));
        // Hex input may be lower case and comes back upper case; an empty string gives null.
        assertEquals("01AB", TypeUtils.bytes2HexString(TypeUtils.hexString2Bytes("01ab")));
        assertNull(TypeUtils.hexString2Bytes(""));
        // Text padded with zeros to 10 bytes converts back to the text alone.
        assertEquals("房车", TypeUtils.byteToString(TypeUtils.addEndZero("房车".getBytes("UTF-8"), 10)));
        // addHeadZero pads on the left up to the given length, and byteArrayReverse flips the
        // order.
        assertArrayEquals(new byte[]{0, 0, 3, 4}, TypeUtils.addHeadZero(new byte[]{3, 4}, 4));
        assertArrayEquals(new byte[]{4, 3}, TypeUtils.byteArrayReverse(new byte[]{3, 4}));

        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trip.mp4");
        byte[] bytes = new byte[5000];
        Arrays.fill(bytes, (byte) 7);
        Files.write(video.toPath(), bytes);
        // videoToString gives the file's bytes as Base64, so 5000 bytes of 7 decode back the same;
        // a missing file gives null.
        assertArrayEquals(bytes, Base64.decode(new VideoUtil().videoToString(video.getPath()), Base64.DEFAULT));
        assertNull(new VideoUtil().videoToString(video.getPath() + ".missing"));
    }

    /**
     * The comment piece's server (ShareSDK's) can't be had; its own setting "serverUrl" points it at
     * the server replacement, which knows none of its calls: so this checks what it keeps locally.
     */
    @Test
    public void commentManagerKeepsItsTimesAndFilterLocally() {
        Context app = RuntimeEnvironment.getApplication();
        // serverUrl is set before the manager is made, so its calls go to the test server.
        CommentSettings.getInstance(app).put("serverUrl", TestServer.start().baseUrl() + "comment");
        long before = System.currentTimeMillis();
        CommentManager comments = new CommentManager(new Socialization(app, "birdrv"));
        // 86400000 ms is 24 × 60 × 60 × 1000, one day after the start.
        assertTrue("the config is due again in a day",
                CommentSettings.getInstance(app).getLong("upconftime") >= before + 86400000L);

        comments.recordReplyTime();
        comments.recordShareTime(1);
        long after = System.currentTimeMillis();
        // A recorded time is the clock at the moment of recording, so each one lies between before
        // and after.
        assertTrue(comments.getNextReplyTime() >= before && comments.getNextReplyTime() <= after);
        assertTrue(comments.getNextShareTime(1) >= before && comments.getNextShareTime(1) <= after);
        assertEquals("never shared there", 0, comments.getNextShareTime(2));
        // The server time reads within a second of the local clock here.
        assertTrue(Math.abs(comments.getServerTime() - System.currentTimeMillis()) < 1000);

        comments.updateFilter(3, true);
        assertNotNull(comments.getFilter());
        // The same filter object comes back on each call.
        assertSame("the filter is kept", comments.getFilter(), comments.getFilter());
        assertNull("no language data came", comments.getCachedLangData());
    }
}
