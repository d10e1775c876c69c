/*
 * Inflates the fragment_find layout on the first onCreateView call and returns that same view on
 * later calls.
 */
package com.lanlalor.birdrv.activity.Circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseFragment;

public class CircleFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			// With no parent passed, the inflated root gets no layout params from a container.
			rootView = inflater.inflate(R.layout.fragment_find, null);
		}
		return rootView;
	}

}
