/*
 * Replaces SoLoader's initialization under Robolectric so that it only switches the loader into
 * its test mode.
 */
package com.lanlalor.birdrv;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for Fresco's native-library loader: Robolectric gives the app no folder of
 * native libraries, so SoLoader is set up the way its own test mode does it.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {

    /**
     * The context and flags are ignored, and no library search paths are set up.
     */
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
