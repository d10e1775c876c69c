/*
 * Validates the event sign-up form and records which vehicle option was picked. The submit button
 * checks participant count, contact name and phone in that order, toasting the first empty one,
 * and calls registerActivity only when the count parses to a positive number. The three checkboxes
 * act as one radio group, setting limousine_condition to "0", "1" or "2".
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;

/**
 * 活动报名
 *
 */
class EnrollmentClickListener implements View.OnClickListener{
	final EnrollmentActivity activity;

	EnrollmentClickListener(EnrollmentActivity activity) {
		this.activity=activity;
	}

	/**
	 * Non-numeric or out-of-range text, such as "abc" or "99999999999", yields 0, which the submit
	 * check then rejects like a zero count.
	 */
	private static int parseCount(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enrollment_commect:
			if (StringUtil.isNull(activity.activis_user_number.getText().toString().trim())) {
				activity.showToast("请输入参与人数");
			}  else if (StringUtil.isNull(activity.activis_user_name.getText().toString().trim())) {
				activity.showToast("请输入联系人姓名");
			} else if (StringUtil.isNull(activity.activis_user_phone.getText().toString().trim())) {
				activity.showToast("请输入联系电话");
			} else if (parseCount(activity.activis_user_number.getText().toString().trim()) <= 0) {
				activity.showToast("参与人数必须大于0");
			} else {
				activity.registerActivity();
			}
			break;
		case R.id.car_checkbox:
			activity.car_checkbox.setChecked(true);
			activity.team_checkbox.setChecked(false);
			activity.order_car_checkbox.setChecked(false);
			activity.limousine_condition = "0";
			break;
		case R.id.team_checkbox:
			activity.car_checkbox.setChecked(false);
			activity.team_checkbox.setChecked(true);
			activity.order_car_checkbox.setChecked(false);
			activity.limousine_condition = "1";
			break;
		case R.id.order_car_checkbox:
			activity.car_checkbox.setChecked(false);
			activity.team_checkbox.setChecked(false);
			activity.order_car_checkbox.setChecked(true);
			activity.limousine_condition = "2";
			break;

		default:
			break;
		}
	}
}
