/*
 * Toggles a picture's selection in PhotoActivity, keeping each item's enabled flag and the shared
 * paths list in step.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import com.lanlalor.birdrv.base.LoginTypeListener;
import com.lanlalor.birdrv.bean.SettingInfo;

class PhotoSelectListener implements LoginTypeListener {
    final PhotoActivity activity;

    PhotoSelectListener(PhotoActivity photoactivity) {
        activity = photoactivity;
    }

    @Override
    public void onPlatformSelected(int position) {
        // Deselecting removes the item's label from paths, and selecting appends it, so paths
        // keeps the order of selection.
        if (((SettingInfo) activity.photos.get(position)).getEnabled()) {
            ((SettingInfo) activity.photos.get(position)).setEnabled(false);
            activity.paths.remove(((SettingInfo) activity.photos.get(position)).getLabel());
        } else {
            ((SettingInfo) activity.photos.get(position)).setEnabled(true);
            activity.paths.add(((SettingInfo) activity.photos.get(position)).getLabel());
        }
    }
}
