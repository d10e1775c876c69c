/*
 * Handles clicks on the reservation details screen: going back, calling the service phone,
 * cancelling the reservation, viewing the booked dates and confirming a cancel. The phone and
 * cancel actions are two steps. The first click opens a popup, and that popup's confirm or ok
 * button finishes the action.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.DateActivity.DateActivity;
import com.lanlalor.birdrv.activity.MainActivity;

class ReserveDetailsClickListener implements View.OnClickListener {
	final ReserveDetailsActivity activity;

	ReserveDetailsClickListener(ReserveDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.back_rl:
		case R.id.back_text:
		case R.id.back_btn:
			// flag must be non-null. For myOrderDetail the screen just closes; otherwise
			// MainActivity is brought forward with the activities above it cleared and loginOut
			// set to true.
			if (activity.flag.equals("myOrderDetail")) {
				activity.finish();
			} else {
				intent = new Intent(activity, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("loginOut", true);
				activity.startActivity(intent);
				activity.finish();
			}

			break;

		case R.id.phone_rl:
			activity.phonePopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			break;

		case R.id.confirm:
			activity.phonePopwindow.dismiss();
			// The dial action only opens the dialer with the service number filled in; the user
			// still places the call.
			intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"
					+ activity.limousine.getServicePhone()));

			activity.startActivity(intent);
			break;

		case R.id.cancel_reserve_rl:
			// The intent is built first but used only when the approval state is not pending; a
			// pending order gets the cancel confirmation popup instead.
			intent = new Intent(activity, TravelBookingActivity.class);
			if (activity.limousine.getApprovalState().equals(
					activity.APPROVAL_STATE_PENDING)) {
				activity.cancelReservePopwindow.showAtLocation(view,
						Gravity.CENTER, 0, 0);
			} else {
				activity.startActivity(intent);
			}
			break;

		case R.id.data_rl:
			// The date screen opens only when at least one use date exists, with flag 2 and the
			// dates passed in.
			if (activity.limousine.getUseDates().size() > 0) {
				intent = new Intent(activity, DateActivity.class);
				intent.putExtra("flag", 2);
				intent.putExtra("selectDates", activity.limousine.getUseDates());
				intent.putExtra("limousine_id", activity.limousine_id);
				activity.startActivity(intent);
			}
			break;

		case R.id.ok:
			// A cancelled order (state 3) is not sent again.
			if (!activity.limousine.getApprovalState().equals("3")) {
				activity.cancelLimousineOrder();
				activity.cancelReservePopwindow.dismiss();
			}
			break;
		}
	}
}
