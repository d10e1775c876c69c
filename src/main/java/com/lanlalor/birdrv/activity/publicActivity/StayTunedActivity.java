/*
 * Shows a placeholder page whose title comes from the title_name extra.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;

public class StayTunedActivity extends BaseActivity {
	private TextView titleText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stay_tuned_activity);
		titleText = (TextView) findViewById(R.id.title_text);
		String titleString = getIntent().getStringExtra("title_name");
		// A null or empty title keeps the layout's own text.
		if (!TextUtils.isEmpty(titleString)) {
			titleText.setText(titleString);
		}

	}

}
