/*
 * Drives the app's screens as a user would, keeping Robolectric's main looper turning while the
 * app's requests reach the stub server on real threads. open starts that server before it builds a
 * screen. waitFor, settle and pass differ in how time moves. waitFor polls a condition against a
 * 10 s wall clock, settle idles for a fixed number of rounds, and pass also advances the looper
 * clock. smsCode briefly captures System.out to read a code that the server prints.
 */
package com.lanlalor.birdrv;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** What a user does, for the tests: open screens, wait for the server's replies, log in. */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper while the app's requests go to the server, until done holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier done) {
        // The deadline is wall-clock time because replies come back on other threads. A plain
        // idleMainLooper() does not move the looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Checked before each round, so a condition that never holds fails the test after 10 s
            // instead of hanging. The 20 ms sleep gives network threads time to post their
            // replies.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the reply that met the condition posted after it.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the requests a screen sent come back (the server answers well within the time given). */
    public static void settle() {
        // 25 rounds of 20 ms give about half a second of real time without checking any condition.
        // A test that needs one particular reply uses waitFor instead.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets millis pass on the app's clock in 20 ms steps (posted delays, animations), replies coming back meanwhile. */
    public static void pass(long millis) {
        // Each step moves the looper clock 20 ms. For example, millis = 50 runs steps at t = 0, 20
        // and 40, advancing the clock 60 ms. The 5 ms sleep lets replies arrive between steps.
        for (long t = 0; t < millis; t += 20) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens a screen with the server replacement running, and lets its first requests come back. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The server is started before the activity is built, because setup() already runs the
        // screen's create, start and resume.
        TestServer.start();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** The screen the activity asked for last, as an intent (null when none). */
    public static Intent next(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // is returned once.
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** The view with this id in the popup window shown last. */
    public static android.view.View popup(int id) {
        // There is no null check: if no popup has been shown yet, this throws a
        // NullPointerException.
        return Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(id);
    }

    /** Types text into the field with that id, as a user does. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Calls the view's click handling directly, with no touch events.
     */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** The text the view with that id shows. */
    public static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** Logs in on the login screen with mobile and password, as a user does. */
    public static void logIn(String mobile, String password) {
        // open has already settled the login screen's own first requests before the fields are
        // typed.
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(mobile);
        ((EditText) login.findViewById(R.id.passeord_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // Login counts as done once the store's login type is positive, whether or not the screen
        // has finished.
        waitFor("login", () -> UserInfoStore.getInstance().getLoginType() > 0);
    }

    /** Scrolls a list to its last row and lets it settle there, as a user's fling does (paging). */
    public static void scrollToEnd(android.widget.AbsListView list) {
        // The list is measured and laid out again at its own size so that the selected last row is
        // in place before the idle state is sent.
        list.setSelection(list.getCount() - 1);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        // The app's scroll listener is read from the private field mOnScrollListener and handed
        // SCROLL_STATE_IDLE directly, because Robolectric does not fling. This is the state change
        // a fling ends with, as the listener sees it.
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        ((android.widget.AbsListView.OnScrollListener) org.robolectric.util.ReflectionHelpers.getField(list, "mOnScrollListener"))
                .onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }

    /** Taps what asks for an SMS code to mobile, and reads the code from the server replacement's log. */
    public static String smsCode(String mobile, Runnable tap) {
        // The original stream is kept so it can be restored, and so each captured line still
        // reaches the console.
        java.io.PrintStream console = System.out;
        // StringBuffer is used because println runs on the server's thread while waitFor reads the
        // log on the test thread.
        StringBuffer log = new StringBuffer();
        System.setOut(new java.io.PrintStream(console, true) {
            @Override
            public void println(String line) {
                console.println(line);
                log.append(line).append('\n');
            }
        });
        // The mobile goes into the pattern as is. For example, for 13900000081 a line "SMS to
        // 13900000081: … code is 482913" yields 482913.
        java.util.regex.Pattern sms = java.util.regex.Pattern.compile("SMS to " + mobile + ": .* code is (\\d+)");
        try {
            tap.run();
            waitFor("SMS code", () -> sms.matcher(log.toString()).find());
        } finally {
            // Restored in finally, so a timeout does not leave the capture in place for later
            // tests.
            System.setOut(console);
        }
        // A fresh matcher finds the first matching line again. waitFor has already proved that one
        // exists, so group(1) holds the digits.
        java.util.regex.Matcher code = sms.matcher(log.toString());
        code.find();
        return code.group(1);
    }
}
