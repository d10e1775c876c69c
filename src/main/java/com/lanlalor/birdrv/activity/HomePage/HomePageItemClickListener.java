/*
 * Opens the detail for a tapped row of the home feed list. Position 0 is a leading row with no
 * entry and is skipped. Other rows map to fragment.travelList at position - 1, and each element is
 * cast to Banner. The target page is chosen by comparing getBizName with the ApiUrls kind
 * constants, and getBizNo supplies the id.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.activity.travelNotes.TravelNotesActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.bean.Banner;
import com.lanlalor.birdrv.net.ApiUrls;

class HomePageItemClickListener implements AdapterView.OnItemClickListener {

    final HomePageFragment fragment;

    HomePageItemClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0) {

            // Converts a list position to a data index, so a tap at position 4 reads travelList
            // index 3.
            int position1 = position - 1;
            Intent intent = new Intent();
            // Kind is chosen by string match on gender; an unmatched kind starts nothing.
            if (((Banner) fragment.travelList.get(position1)).getBizName()
                    .equals(ApiUrls.activityDir)) {
                // For activity rows, the id goes in activity_id and the page URL in detail_url.
                intent.putExtra("activity_id",
                        ((Banner) fragment.travelList.get(position1)).getBizNo());
                intent.putExtra("detail_url",
                        ((Banner) fragment.travelList.get(position1)).getLinkUrl());
                intent.setClass(fragment.getActivity(),
                        ActivisDetails.class);
            } else if (((Banner) fragment.travelList.get(position1)).getBizName()
                    .equals(ApiUrls.campsiteDir)) {
                // For campsite rows, only the id is passed, as campsite_id.
                intent.putExtra("campsite_id",
                        ((Banner) fragment.travelList.get(position1)).getBizNo());
                intent.setClass(fragment.getActivity(),
                        CampWebActivity.class);
            } else if (((Banner) fragment.travelList.get(position1)).getBizName()
                    .equals(ApiUrls.limousineDir)) {
                // For limousine rows, the id and the page URL are passed, the URL as html_path.
                intent.putExtra("limousine_id",
                        ((Banner) fragment.travelList.get(position1)).getBizNo());
                intent.putExtra("html_path",
                        ((Banner) fragment.travelList.get(position1)).getLinkUrl());
                intent.setClass(fragment.getActivity(),
                        RvDetailsActivity.class);
            } else if (((Banner) fragment.travelList.get(position1)).getBizName()
                    .equals(ApiUrls.newsDir)) {
                // For news rows, the URL goes in link_url and the id under the key bir_no.
                intent.putExtra("link_url",
                        ((Banner) fragment.travelList.get(position1)).getLinkUrl());
                intent.putExtra("bir_no",
                        ((Banner) fragment.travelList.get(position1)).getBizNo());
                intent.setClass(fragment.getActivity(),
                        PromoteAvtivity.class);
            } else if (((Banner) fragment.travelList.get(position1)).getBizName()
                    .equals(ApiUrls.userTravelsOptionDir)) {
                intent.putExtra("option_id",
                        ((Banner) fragment.travelList.get(position1)).getBizNo());
                // For travel-note rows, getTravel() must be non-null, because the owner id is read
                // from it.
                intent.putExtra("user_id", ((Banner) fragment.travelList.get(position1)).getTravel().getUserId());
                // type is "1" only when the user is signed in and owns the note. Signed-out users
                // always get "2". getUserId() is called before equals, so it must be non-null when
                // signed in.
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    if(UserInfoStore.getInstance().getUserId().equals(((Banner) fragment.travelList.get(position1)).getTravel().getUserId())){
                        intent.putExtra("type", "1");
                    }else{
                        intent.putExtra("type", "2");
                    }
                } else {
                    intent.putExtra("type", "2");
                }
                intent.setClass(fragment.getActivity(),
                        TravelNotesActivity.class);
            }
            // A row whose kind matched no branch has no component, so nothing starts.
            if (intent.getComponent() != null) {
                fragment.startActivity(intent);
            }
        }
    }
}
