/*
 * Menu of four entries (camps, notes, vehicles, activities), each row given its own
 * MyCollectionClickListener bound to this activity.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;

//我的收藏
public class MyCollectionActivity extends BaseActivity {
	private RelativeLayout camp_rl, notes_rl, vehicle_rl, activity_rl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		camp_rl = (RelativeLayout) findViewById(R.id.camp_rl);
		notes_rl = (RelativeLayout) findViewById(R.id.notes_rl);
		vehicle_rl = (RelativeLayout) findViewById(R.id.vehicle_rl);
		activity_rl = (RelativeLayout) findViewById(R.id.activity_rl);

		// The listener class receives the whole activity, not the row, so where each click leads
		// is decided there.
		camp_rl.setOnClickListener(new MyCollectionClickListener(this));
		notes_rl.setOnClickListener(new MyCollectionClickListener(this));
		vehicle_rl.setOnClickListener(new MyCollectionClickListener(this));
		activity_rl.setOnClickListener(new MyCollectionClickListener(this));

	}

}
