/*
 * Handles taps on an event sign-up detail page: leaving the page, confirming a cancellation and
 * dialing the service phone. The cancel row branches on the approval_state string in
 * activity_apply: state "0" opens the cancel popup, whose confirm button dismisses it and then
 * calls CancelOrder, while states "1" to "4" open GameActivity and close this page.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.lanlalor.birdrv.R;

/**
 * 活动报名详情
 *
 */
class EnrollmentDetailsClickListener implements View.OnClickListener{
	final EnrollmentDetailsActivity activity;

	EnrollmentDetailsClickListener(EnrollmentDetailsActivity activity) {
		this.activity=activity;
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.cancel_order_btn:
		case R.id.cancel_order_th:
			activity.finish();
			break;
		case R.id.confirm:
			activity.cancelReservePopwindow.dismiss();
			activity.CancelOrder();
			break;
		case R.id.cancel_rl:
			// approval_state is cast to String; any value other than "0" to "4" makes this tap do
			// nothing.
			if (((String) activity.activity_apply.get("approval_state")).equals("0")) {
				activity.cancelReservePopwindow.setMessage("2");
				activity.cancelReservePopwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			} else if (((String) activity.activity_apply.get("approval_state")).equals("1")) {
				activity.startActivity(new Intent(activity, GameActivity.class));
				activity.finish();
			} else if (((String) activity.activity_apply.get("approval_state")).equals("2")) {
				activity.startActivity(new Intent(activity, GameActivity.class));
				activity.finish();
			} else if (((String) activity.activity_apply.get("approval_state")).equals("3")) {
				activity.startActivity(new Intent(activity, GameActivity.class));
				activity.finish();
			}  else if (((String) activity.activity_apply.get("approval_state")).equals("4")) {
				activity.startActivity(new Intent(activity, GameActivity.class));
				activity.finish();
			}
			break;
		case R.id.phone:
			activity.phonePopwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.service_phone:
			activity.phonePopwindow.dismiss();
			// ACTION_DIAL pre-fills the dialer with service_phone without placing the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.service_phone));
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
