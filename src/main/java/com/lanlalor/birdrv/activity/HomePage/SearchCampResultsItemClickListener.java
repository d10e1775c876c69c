package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.bean.MessageInfo;

/**
 * Opens the tapped campsite. Each MessageInfo's content holds the campsite id.
 */
class SearchCampResultsItemClickListener implements AdapterView.OnItemClickListener{
    final SearchCampResultsActivity activity;
    SearchCampResultsItemClickListener(SearchCampResultsActivity s) {
      activity = s;
    }

@Override
public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
{
  String str = ((MessageInfo)activity.campsites.get(paramInt)).getContent();
  Intent intent = new Intent(activity, CampWebActivity.class);
  intent.putExtra("campsite_id",str);

  activity.startActivity(intent);
}
}
