/*
 * Reacts to share outcomes on the story screen. A cancel is ignored, while a completion or an
 * error each shows its own fixed toast text.
 */
package com.lanlalor.birdrv.activity.HomePage;

import com.lanlalor.birdrv.net.ShareListener;
import com.lanlalor.birdrv.net.ShareResult;

class StoryDetailsShareListener implements ShareListener{
    final StoryDetailsActivity activity;
    StoryDetailsShareListener(StoryDetailsActivity s) {
      activity = s;
    }
      @Override
      public void onShareCancel(ShareResult paramShareResult){
      }

      @Override
      public void onShareComplete(ShareResult paramShareResult){ 
        activity.showToast("分享成功");
      }

      @Override
      public void onShareError(ShareResult paramShareResult)
      {
        activity.showToast("分享失败");
      }
}
