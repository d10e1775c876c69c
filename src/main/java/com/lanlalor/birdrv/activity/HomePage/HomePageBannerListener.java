package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;

import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.activity.travelNotes.TravelNotesActivity;
import com.lanlalor.birdrv.bean.UserProfile;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.widget.ItemClickCallback;

import java.util.ArrayList;

/**
 * Banner tap handler; items are cast to UserProfile, whose gender field carries the target kind
 * and city the target id.
 */
class HomePageBannerListener implements ItemClickCallback {

    final HomePageFragment fragment;
    final ArrayList items;

    HomePageBannerListener(HomePageFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void openDetail(int index) {
        // Null or empty items open nothing; index is not range-checked.
        if (items != null && items.size() > 0) {
            Intent intent = new Intent();
            // An item whose kind matches no branch still starts an Intent with no class set.
            if (((UserProfile) items.get(index)).getGender()
                    .equals(ApiUrls.activityDir)) {
                intent.putExtra("activity_id",
                        ((UserProfile) items.get(index)).getCity());
                intent.putExtra("detail_url",
                        ((UserProfile) items.get(index)).getNickname());
                intent.setClass(fragment.getActivity(),
                        ActivisDetails.class);
            } else if (((UserProfile) items.get(index)).getGender()
                    .equals(ApiUrls.campsiteDir)) {
                intent.putExtra("campsite_id",
                        ((UserProfile) items.get(index)).getCity());
                intent.setClass(fragment.getActivity(),
                        CampWebActivity.class);
            } else if (((UserProfile) items.get(index)).getGender()
                    .equals(ApiUrls.limousineDir)) {
                intent.putExtra("limousine_id",
                        ((UserProfile) items.get(index)).getCity());
                intent.putExtra("html_path",
                        ((UserProfile) items.get(index)).getNickname());
                intent.setClass(fragment.getActivity(),
                        RvDetailsActivity.class);
            } else if (((UserProfile) items.get(index)).getGender()
                    .equals(ApiUrls.newsDir)) {
                intent.putExtra("link_url",
                        ((UserProfile) items.get(index)).getNickname());
                // The news id goes under "bir_no" here, while the list handler uses "id" for the
                // same target.
                intent.putExtra("bir_no",
                        ((UserProfile) items.get(index)).getCity());
                intent.setClass(fragment.getActivity(),
                        PromoteAvtivity.class);
            } else if (((UserProfile) items.get(index)).getGender()
                    .equals(ApiUrls.userTravelsOptionDir)) {
                intent.putExtra("option_id",
                        ((UserProfile) items.get(index)).getCity());
                intent.setClass(fragment.getActivity(),
                        TravelNotesActivity.class);
            }
            fragment.startActivity(intent);
        }
    }
}
