/*
 * Sends clicks on the game screen to other screens. The search area opens SearchActivity with a
 * "flag" extra of 1. The city label opens ChooseCityActivity, and its result comes back to the
 * game activity under request code 2.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.publicActivity.SearchActivity;

class GameActivityClickListener implements OnClickListener{
	final GameActivity activity;

	GameActivityClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.search_rl: // 搜索
			intent = new Intent(this.activity,
					SearchActivity.class).putExtra("flag",1);
			this.activity.startActivity(intent);
			break;
		case R.id.city_name_text:// 选择城市
			intent = new Intent(this.activity,
					ChooseCityActivity.class);
			this.activity.startActivityForResult(intent, 2);
			break;
		default:
			break;
		}
	}
}
