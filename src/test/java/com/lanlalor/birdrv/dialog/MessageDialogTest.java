/*
 * Checks that MessageDialog shows the message it is given, runs the listener it was passed when
 * cancel is clicked, and closes when confirm is clicked.
 */
package com.lanlalor.birdrv.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lanlalor.birdrv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    @Test
    public void showsTheMessageAndRunsTheListenerItWasGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] clicked = {false};
        MessageDialog dialog = new MessageDialog(activity, v -> clicked[0] = true, "清除缓存?");
        dialog.show();

        assertEquals("清除缓存?", ((TextView) dialog.findViewById(R.id.message_view)).getText().toString());
        // The given listener is attached to the cancel button, while confirm is what closes the
        // dialog, as the last assertion shows.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertTrue(clicked[0]);
        dialog.findViewById(R.id.confirm_button).performClick();
        assertFalse(dialog.isShowing());
    }
}
