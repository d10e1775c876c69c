/*
 * Applies a tapped vehicle type: the view's tag must be an Integer index into typeList, whose
 * limousine_type_id is stored for filtering and limousine_type_name shown, then the type panel is
 * collapsed with its arrow reset.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;

import com.lanlalor.birdrv.R;

/**
 * 筛选
 *
 */
class FiltrateTypeClickListener implements View.OnClickListener{
	final FiltrateActivity activity;

	FiltrateTypeClickListener(FiltrateActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.rvIsGone = true;
		// 点击进行筛选
		int postition = (Integer) v.getTag();
		activity.limousine_type_id = activity.typeList.get(postition).get("limousine_type_id").toString();

		activity.rv_type_ll.setVisibility(View.GONE);
		activity.arrow_right5.setBackgroundResource(R.drawable.enrollement_arrow_right);
		activity.rv_text.setText(activity.typeList.get(postition).get("limousine_type_name").toString());
	}
}
