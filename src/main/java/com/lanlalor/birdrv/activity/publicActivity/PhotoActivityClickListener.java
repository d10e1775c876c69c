/*
 * Handles the photo picker's confirm and back buttons, returning the selected paths to the caller
 * or just closing.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.lanlalor.birdrv.R;

class PhotoActivityClickListener implements OnClickListener {
    final PhotoActivity activity;

    PhotoActivityClickListener(PhotoActivity photoactivity) {
        activity = photoactivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.right_text:
                // An empty selection only shows a toast and keeps the picker open.
                if (activity.paths.size() == 0) {
                    Toast.makeText(activity, "未选择图片", 0).show();
                } else {
                    Intent mIntent = new Intent();
                    mIntent.putStringArrayListExtra("paths", activity.paths);
                    // -1 is Activity.RESULT_OK, and the caller receives the selection under the
                    // paths extra.
                    activity.setResult(-1, mIntent);
                    activity.finish();
                }
                break;
            // Both ids close without setting a result.
            case R.id.back_rl:
            case R.id.addFriendBtn:
                activity.finish();
                break;
        }
    }
}
