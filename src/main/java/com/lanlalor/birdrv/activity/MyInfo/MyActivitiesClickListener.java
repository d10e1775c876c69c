/*
 * Opens the enrollment details screen when a row's label is tapped, passing the activity's current
 * approval_state as the type extra and the row's apply id as apply_id; taps on other view ids do
 * nothing.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.HomePage.EnrollmentDetailsActivity;

class MyActivitiesClickListener implements View.OnClickListener {
    final MyActivitiesActinvity activity;

    MyActivitiesClickListener(MyActivitiesActinvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.label:
                // The label's tag must hold the apply id as a String, or this cast throws.
                String apply_id = (String) v.getTag();
                activity.startActivity(new Intent(activity, EnrollmentDetailsActivity.class)
                        .putExtra("type", activity.approval_state)
                        .putExtra("apply_id", apply_id));
                break;
            default:
                break;
        }
    }
}
