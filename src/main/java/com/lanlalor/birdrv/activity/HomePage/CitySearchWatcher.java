/*
 * Watches the city search box and, once StringUtil reports the text empty, rebuilds the displayed
 * tempList from a clone of each City in the full list and refreshes the adapter; non-empty text is
 * not handled here.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.text.Editable;
import android.text.TextWatcher;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.bean.City;

/**
 * 选择城市
 *
 */
class CitySearchWatcher implements TextWatcher{
	final ChooseCityActivity activity;

	CitySearchWatcher(ChooseCityActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (StringUtil.isNull(s.toString())) {
			activity.tempList.clear();
			for (int i = 0; i < activity.list.size(); i++) {
				activity.tempList.add((City) activity.list.get(i).clone());
			}
			activity.mTestBaseAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
