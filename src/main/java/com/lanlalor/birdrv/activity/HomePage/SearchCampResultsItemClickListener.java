/*
 * The tapped row index selects a Campsite from the activity's campsites list, and its id goes to
 * CampWebActivity as campsite_id.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.bean.Campsite;

/**
 * Opens the tapped campsite.
 */
class SearchCampResultsItemClickListener implements AdapterView.OnItemClickListener{
    final SearchCampResultsActivity activity;
    SearchCampResultsItemClickListener(SearchCampResultsActivity s) {
      activity = s;
    }

@Override
public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
{
  // paramInt is used directly as the list index, so the rows must map one-to-one onto campsites.
  String str = ((Campsite)activity.campsites.get(paramInt)).getCampsiteId();
  Intent intent = new Intent(activity, CampWebActivity.class);
  intent.putExtra("campsite_id",str);

  activity.startActivity(intent);
}
}
