/*
 * Runs a search when the keyboard's search action or Enter is used in SearchActivity's edit box.
 * Blank input shows a prompt chosen by the screen's FLAG. Otherwise the trimmed text is saved to
 * the search history through sqLiteManger, and the results screen opens: activities for FLAG 1,
 * campsites for FLAG 2. isSearch is cleared before launching, so further key events start no new
 * search until it is set again.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.activity.HomePage.SearchCampResultsActivity;

class SearchEditorActionListener implements OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity searchactivity) {
        activity = searchactivity;
    }

    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        boolean flag = false;
        // 3 is EditorInfo.IME_ACTION_SEARCH and 66 is KeyEvent.KEYCODE_ENTER. keyevent is null for
        // plain IME actions, hence the null check before reading its key code.
        if (actionId == 3 || keyevent != null && keyevent.getKeyCode() == 66) {
            if (StringUtil.isNull(activity.search_edit.getText().toString()
                    .trim())) {
                if(activity.FLAG ==1){
                    ToastUtils.showTextToast(activity, "请输入活动关键词");
                }else {
                    ToastUtils.showTextToast(activity, "请输入营地关键词");
                }
            } else {
                if (activity.isSearch) {
                    activity.isSearch = false;
                    if(activity.FLAG ==1){
                        activity.sqLiteManger.insertActivitySearch(activity.search_edit.getText()
                                .toString().trim());
                        activity.startActivity(new Intent(activity,
                                SearchResultsActivity.class).putExtra(
                                        "search_content",
                                        activity.search_edit.getText().toString().trim()));
                    }else if(activity.FLAG ==2){
                        activity.sqLiteManger.insertCampsiteSearch(activity.search_edit.getText()
                                .toString().trim());
                        activity.startActivity(new Intent(activity,
                                SearchCampResultsActivity.class).putExtra(
                                        "search_content",
                                        activity.search_edit.getText().toString().trim()));
                    }
                }
            }
            // Returns true, consuming the event, for both the blank and the searched case. Other
            // actions return false and get default handling.
            flag = true;
        }
        return flag;
    }
}
