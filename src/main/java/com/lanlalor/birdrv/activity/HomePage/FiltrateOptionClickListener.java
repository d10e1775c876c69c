/*
 * Applies a tapped filter category: the view's tag must be an Integer index into optionList, whose
 * option_id becomes the selected filter and option_name the label, after which the option panel is
 * hidden.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;

import com.lanlalor.birdrv.R;

/**
 * 筛选
 *
 */
class FiltrateOptionClickListener implements View.OnClickListener{
	final FiltrateActivity activity;

	FiltrateOptionClickListener(FiltrateActivity activity) {
		this.activity=activity;
	}

	
	@Override
	public void onClick(View v) {
		activity.isGone = true;
		// 点击进行筛选
		int postition = (Integer) v.getTag();
		activity.option_id = activity.optionList.get(postition).get("option_id").toString();

		activity.car_type_ll.setVisibility(View.GONE);
		activity.arrow_right4.setBackgroundResource(R.drawable.enrollement_arrow_right);
		activity.classify_text.setText(activity.optionList.get(postition).get("option_name").toString());
	}
}
