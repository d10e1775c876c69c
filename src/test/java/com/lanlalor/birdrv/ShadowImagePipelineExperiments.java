/*
 * Makes every ImagePipelineExperiments report native code as disabled while this shadow is active,
 * so Fresco decodes images without native libraries.
 */
package com.lanlalor.birdrv;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's answer to Fresco's "native code disabled" setting: Robolectric loads no native
 * libraries (see ShadowSoLoader), so the image pipeline keeps its bytes in Java memory and decodes
 * through the platform's BitmapFactory, as Fresco does when its native code is turned off.
 */
@Implements(value = ImagePipelineExperiments.class, isInAndroidSdk = false)
public class ShadowImagePipelineExperiments {

    /**
     * Returns true whatever the app set when it configured the pipeline.
     */
    @Implementation
    protected boolean isNativeCodeDisabled() {
        return true;
    }
}
