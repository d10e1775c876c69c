/*
 * Handles the reserve screen's date picker and submit button. The date screen is opened for a
 * result, and submitting checks the chosen dates, name and phone before working out the total
 * price and committing the order.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.DateActivity.DateActivity;

class ReserveRvClickListener implements View.OnClickListener {
	final ReserveRvActivity activity;

	ReserveRvClickListener(ReserveRvActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.time_rl:
			intent = new Intent(activity, DateActivity.class);
			intent.putExtra("limousine_id", activity.mRvDetail.getLimousineId());
			intent.putExtra("flag", 1);
			intent.putExtra("selectDates", activity.selectDates);
			// Opened with flag 1 and the current selection, and its result comes back under
			// request code 17.
			activity.startActivityForResult(intent, 17);
			break;

		case R.id.right_text:
			// Checks run in order: dates, then name, then phone; the first failure shows a toast
			// and stops the submit.
			if (activity.selectDates==null||activity.selectDates.size() == 0) {
				activity.showToast("请选择用车日期");
				break;
			} else {

				activity.name = activity.contact_edit.getText()
						.toString();
				activity.phone = activity.phone_edit.getText()
						.toString();
				activity.remark = activity.remark_edit.getText()
						.toString();

				if (StringUtil.isNull(activity.name)) {
					activity.showToast("请输入您的姓名");
					break;
				}
				if (StringUtil.isNull(activity.phone)) {
					activity.showToast("请输入您的联系电话");
					break;
				}

				// The total is the price per day times the number of chosen dates, so a price of
				// "300" over 3 dates gives 900.0; a price that is not a number throws
				// NumberFormatException here.
				double price = Double.parseDouble(activity.mRvDetail.getLimousinePrice());
				activity.totalMoney = price * activity.selectDates.size();

				activity.commitOrder();
			}
			break;
		}

	}
}
