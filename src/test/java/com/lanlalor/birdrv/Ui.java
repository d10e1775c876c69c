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
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets the requests a screen sent come back (the server answers well within the time given). */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens a screen with the server replacement running, and lets its first requests come back. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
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
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** Logs in on the login screen with mobile and password, as a user does. */
    public static void logIn(String mobile, String password) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(mobile);
        ((EditText) login.findViewById(R.id.passeord_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitFor("login", () -> UserInfoStore.getInstance().getLoginType() > 0);
    }
}
