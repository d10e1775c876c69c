/*
 * Reports the outcome of a share started from ActivisDetails as a toast. Success and failure each
 * show a message.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import com.lanlalor.birdrv.net.ShareListener;
import com.lanlalor.birdrv.net.ShareResult;

class ShareResultListener
        implements ShareListener
{

    ShareResultListener(ActivisDetails activisdetails)
    {
        super();
        activityDetails = activisdetails;
    }

    /**
     * A cancelled share gives no feedback.
     */
    @Override
    public void onShareCancel(ShareResult shareresult)
    {
    }

    @Override
    public void onShareComplete(ShareResult shareresult)
    {
        activityDetails.showToast((new StringBuilder("分享成功")).toString());
    }

    @Override
    public void onShareError(ShareResult shareresult)
    {
        activityDetails.showToast((new StringBuilder("分享失败")).toString());
    }

    final ActivisDetails activityDetails;
}
