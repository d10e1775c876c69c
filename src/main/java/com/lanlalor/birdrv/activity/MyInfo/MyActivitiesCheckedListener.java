/*
 * Switches the My Activities tab. Each of the three buttons sets approval_state: 0 for approved, 1
 * for not approved and 2 for not paid. Each then resets to page 1, empties beansList, opens a load
 * dialog, clears isBottom and reloads with getUserActivitys.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.widget.RadioGroup;

import com.lanlalor.birdrv.R;

class MyActivitiesCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MyActivitiesActinvity activity;
    MyActivitiesCheckedListener(MyActivitiesActinvity activity){
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.has_been_approved_btn:
                activity.approval_state = 0;
                activity.current_page = 1;
                // The three cases are identical apart from approval_state, so a change to the
                // reset must be made in all three.
                activity.beansList.clear();
                activity.showLoadDialog("正在查询...");
                // Clearing isBottom turns scroll paging back on, because
                // MyActivitiesScrollListener loads only while isBottom is false.
                activity.isBottom = false;
                activity.getUserActivitys("ACTION_GET_USERACTIVITYS");
                break;
            case R.id.not_approved_btn:
                activity.approval_state = 1;
                activity.current_page = 1;
                activity.beansList.clear();
                activity.showLoadDialog("正在查询...");
                activity.isBottom = false;
                activity.getUserActivitys("ACTION_GET_USERACTIVITYS");
                break;
            case R.id.not_paid_btn:
                activity.approval_state = 2;
                activity.current_page = 1;
                activity.beansList.clear();
                activity.showLoadDialog("正在查询...");
                activity.isBottom = false;
                activity.getUserActivitys("ACTION_GET_USERACTIVITYS");
                break;
        }
    }
}
