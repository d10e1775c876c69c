/*
 * Handles taps on the search screen's cancel button or cancel row. It empties the search box,
 * hides the soft keyboard with cancel_btn as the anchor view, and then closes SearchActivity.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.net.InputMethodUtil;

class SearchCancelClickListener implements View.OnClickListener
{
    final SearchActivity activity;

    SearchCancelClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Both ids run the same branch, and any other view id is ignored.
            case R.id.cancel_btn:
            case R.id.cancel_rl:
                activity.search_edit.setText("");
                InputMethodUtil.hideSoftInput(activity, activity.cancel_btn);
                activity.finish();
                break;
        }
    }
}
