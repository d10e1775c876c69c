/*
 * Drives the app under Robolectric from welcome through the guide, the main tabs and login. Each
 * step asks Ui.next for the intent the previous activity started, builds that activity from it and
 * checks its class, so the screens follow the app's own navigation instead of being opened
 * directly. The screens folder is found from the build's resource-APK path, and shoot draws each
 * window twice so that fading images are captured once they have finished.
 */
package com.lanlalor.birdrv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.activity.NavigationActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The start (README): launches the app as a user does, from the manifest's launcher, with the
 * server replacement running, follows its own path (welcome, the guide pages of a first run, the
 * main tabs) and saves a screenshot of each screen under target/screens/. Not a test: the normal
 * test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Set at the start of start, before any call to shoot writes into it.
     */
    private File screens;

    @Test
    public void start() throws Exception {
        TestServer.start();
        screens = new File(buildDir(), "screens");
        screens.mkdirs();
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity in the manifest is a launcher,
        // which the assertion below reports.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        // The class name comes from the launch intent, so whichever activity the manifest marks as
        // launcher is the one started; setup takes it through create, start and resume.
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shoot(welcome, "1-welcome");
        Ui.pass(2000);

        // This is the activity the welcome screen started next; on a first run it must be the
        // guide.
        Intent next = Ui.next(welcome);
        assertEquals("a first run shows the guide", NavigationActivity.class.getName(), next.getComponent().getClassName());
        NavigationActivity guide = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.navigation_viewpager);
        // Pages 0 to 2 are set without animation so that each screenshot shows one settled page;
        // the loop needs the guide to have at least three pages.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            Ui.pass(500);
            shoot(guide, "2-guide-" + (page + 1));
        }
        // The search starts at the decor view because each page has its own enter_btn, and only
        // the one on screen is clicked.
        clickShown(guide.getWindow().getDecorView(), R.id.enter_btn);

        next = Ui.next(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainScreen.get();
        Ui.pass(1000);
        ListView feed = main.findViewById(R.id.travel_list_content);
        // The wait ends once the list has more items than header views, meaning at least one feed
        // row has loaded.
        Ui.waitFor("the home tab's banners and feed", () -> feed.getCount() > feed.getHeaderViewsCount());
        Ui.pass(1000);
        shoot(main, "3-main-home");
        // These tab buttons switch views inside the same activity, so no new activity has to be
        // built.
        main.findViewById(R.id.footNav2).performClick();
        Ui.pass(1000);
        shoot(main, "4-main-service");
        main.findViewById(R.id.footNav4).performClick();
        Ui.pass(1000);
        shoot(main, "5-main-circle");

        // "my" asks a guest to log in first (seed user 13800000001), then shows the user's page
        main.findViewById(R.id.footNav5).performClick();
        // Tapping "my" as a guest makes main start LoginActivity.
        next = Ui.next(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Main is paused and stopped as it would be behind the login screen, so the restart below
        // runs the lifecycle it sees when the user returns to it.
        mainScreen.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Ui.pass(500);
        shoot(login, "6-login");
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
        ((EditText) login.findViewById(R.id.passeord_edit)).setText("birdrv123");
        login.findViewById(R.id.login_btn).performClick();
        // Login finishes asynchronously; the wait holds until the stored login type turns
        // positive.
        Ui.waitFor("login", () -> UserInfoStore.getInstance().getLoginType() > 0);
        // The intent that login started is delivered to the existing main activity as a new
        // intent, which then goes through restart, start and resume.
        mainScreen.newIntent(Ui.next(login)).restart().start().resume();
        // With a user logged in, the same tap now opens the user's page instead of the login
        // screen.
        main.findViewById(R.id.footNav5).performClick();
        Ui.pass(2000);
        shoot(main, "7-main-my");
    }

    /** Clicks the view with this id that is on screen (each guide page holds one). */
    private static boolean clickShown(View v, int id) {
        // isShown skips the buttons on pages that are off screen. The search is depth-first and
        // stops at the first click that performClick reports as handled.
        if (v.getId() == id && v.isShown()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickShown(((ViewGroup) v).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws the activity's window into a PNG under target/screens/: once to start the images'
     * fade-in (it runs from a view's first draw), and again when it is over.
     */
    private void shoot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a bitmap with zero width or height
        // cannot be created.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        Ui.pass(500);
        // Clears the first drawing so the second one starts from a transparent bitmap.
        bitmap.eraseColor(0);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The build directory (target/): where the build put the resource APK it hands Robolectric. */
    private static File buildDir() throws IOException {
        Properties config = new Properties();
        // The build writes this properties file onto the test classpath. If it is missing, the
        // stream is null and load fails.
        try (InputStream in = AppStart.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        // The screens folder becomes a sibling of the resource APK, inside the build directory.
        return new File(config.getProperty("android_resource_apk")).getParentFile();
    }
}
