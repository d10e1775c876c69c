/*
 * Handles the order-result screen's two buttons. One returns home; the other opens the enrollment
 * or reservation details chosen by the screen's FLAG. Both close this screen.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.HomePage.EnrollmentDetailsActivity;
import com.lanlalor.birdrv.activity.HomePage.ReserveDetailsActivity;
import com.lanlalor.birdrv.activity.MainActivity;

class OrderStateClickListener implements OnClickListener {
    final CommectOrderStateActivity activity;

    OrderStateClickListener(CommectOrderStateActivity commectorderstateactivity) {
        activity = commectorderstateactivity;
    }

    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            default:
                return;
            // CLEAR_TOP clears activities above an existing MainActivity in the task. loginOut
            // true is passed along, then this screen finishes.
            case R.id.to_home_btn:
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra("loginOut", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            case R.id.details_btn:
                // Only details_btn breaks out of the switch; every other id returns, so the code
                // below runs for it alone.
                break;
        }
        // FLAG 1 opens enrollment details with the apply id taken from this screen's data extra.
        // FLAG 2 opens reservation details with orderId and limousine_id. Any other FLAG opens
        // nothing, but the screen still finishes.
        if (activity.FLAG == 1) {
            intent = new Intent(activity, EnrollmentDetailsActivity.class);
            intent.putExtra("apply_id",
                    activity.getIntent().getStringExtra("data")).putExtra(
                    "type", 6).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else if (activity.FLAG == 2) {
            intent = new Intent(activity, ReserveDetailsActivity.class);
            intent.putExtra("order_id", activity.orderId).putExtra(
                    "limousine_id", activity.limousine_id)
                    .putExtra("type", "").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
