/*
 * Click handler for the enter button on the last guide page. It starts MainActivity from the
 * fragment and finishes the hosting NavigationActivity, so pressing back does not return to the
 * guide.
 */
package com.lanlalor.birdrv.activity;

import android.content.Intent;
import android.view.View;

class GuideEnterListener implements View.OnClickListener {
	final NavigationActivity.MyFragment fragment;

	GuideEnterListener(NavigationActivity.MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.fragment.getActivity(),
				MainActivity.class);
		this.fragment.startActivity(intent);
		this.fragment.getActivity().finish();
	}
}
