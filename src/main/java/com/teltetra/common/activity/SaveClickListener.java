/*
 * Handles the save button of ServicesSettingActvity, matched by id 200. It stores the trimmed
 * address text in the SERVICE_SET preferences under SERVICE_IP_ADDRESS and shows a toast for
 * success or failure based on what put returns. Other ids are ignored.
 */
package com.teltetra.common.activity;

import android.view.View;

import com.teltetra.common.utils.SharedPreferenceUtils;
import com.teltetra.common.utils.ToastUtils;

final class SaveClickListener implements android.view.View.OnClickListener {
	private ServicesSettingActvity activity;

	SaveClickListener(ServicesSettingActvity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case 200:
			if((SharedPreferenceUtils.getInstance().put(activity.getApplicationContext(),ServicesSettingActvity.SP_FILE_NAME_TAG,ServicesSettingActvity.SERVICE_IP_ADDRESS,activity.addressEdit.getText().toString().trim()))){
				ToastUtils.showTextToast(activity.getApplicationContext(),"存储成功");
			}else{
				ToastUtils.showTextToast(activity.getApplicationContext(),"存储失败");
			}
			break;
		default:
			break;
		}
	}

}
