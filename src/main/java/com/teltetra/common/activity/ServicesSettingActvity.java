/*
 * Builds the server-address screen in code, with no layout resource: a full-size padded
 * RelativeLayout holding a 40dp-high row with a weighted EditText and a 100dp button. The field is
 * filled in from the SERVICE_SET preferences when a non-empty address is stored. The button gets
 * id 200 and SaveClickListener, which reads addressEdit and writes it back, so that id and field
 * must stay in step with the listener.
 */
package com.teltetra.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teltetra.common.utils.SharedPreferenceUtils;
import com.teltetra.common.utils.WindowUtils;

/**
 * 修改服务器
 * 
 */
public class ServicesSettingActvity extends Activity {

	public static final String SP_FILE_NAME_TAG = "SERVICE_SET";
	/**
	 * SaveClickListener uses this key and the file name, so reads and writes hit the same entry.
	 */
	public static String SERVICE_IP_ADDRESS = "SERVICE_IP_ADDRESS";
	EditText addressEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout.LayoutParams params;
		RelativeLayout.LayoutParams relparams;
		RelativeLayout relativeLayout = new RelativeLayout(this);
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
		params = new RelativeLayout.LayoutParams(-1, -1);
		relativeLayout.setLayoutParams(params);
		int padding = WindowUtils.dip2px(this, 10f);
		relativeLayout.setPadding(padding, padding, padding, padding);
		LinearLayout layout = new LinearLayout(this);
		layout.setGravity(Gravity.CENTER);
		relparams = new RelativeLayout.LayoutParams(-1,
				WindowUtils.dip2px(this, 40f));
		layout.setLayoutParams(relparams);
		addressEdit = new EditText(this);
		LinearLayout.LayoutParams wrapparams = new LinearLayout.LayoutParams(-2,
				-1);
		// Weight 1 lets the field take the width left over after the fixed 100dp button.
		wrapparams.weight = 1;
		addressEdit.setLayoutParams(wrapparams);
		addressEdit.setHint("服务器地址");
		String old=SharedPreferenceUtils.getInstance().getString(
				getApplicationContext(), SP_FILE_NAME_TAG, SERVICE_IP_ADDRESS);
		if(old!=null&&(!old.equals(""))){
			addressEdit.setText(old);
			// Puts the cursor after the filled-in text so editing continues at its end.
			addressEdit.setSelection(addressEdit.getText().length());
		}
		layout.addView(addressEdit);
		Button save = new Button(this);
		save.setLayoutParams(new LinearLayout.LayoutParams(
				WindowUtils.dip2px(this, 100f), -1));
		save.setId(200);
		save.setText("确定");
		SaveClickListener clickListener = new SaveClickListener(this);
		save.setOnClickListener(clickListener);
		layout.addView(save);
		relativeLayout.addView(layout);
		this.setContentView(relativeLayout);
	}
}
