/*
 * Opens the page behind a tapped home banner. Each item is cast to Banner, and its getBizName
 * value is compared with the ApiUrls kind constants. getBizNo, plus getLinkUrl for some kinds,
 * supplies the extras the target page receives.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;

import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.activity.travelNotes.TravelNotesActivity;
import com.lanlalor.birdrv.bean.Banner;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.widget.ItemClickCallback;

import java.util.ArrayList;

/**
 * Banner tap handler; items are cast to Banner, whose gender field carries the target kind
 * and city the target id.
 */
class HomePageBannerListener implements ItemClickCallback {

    final HomePageFragment fragment;
    /**
     * Raw list shared with the caller. Every element must be a Banner, or the casts below throw
     * ClassCastException.
     */
    final ArrayList items;

    HomePageBannerListener(HomePageFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemSelected(int index) {
        // A null or empty list ignores the tap. index itself is not range-checked, so it must come
        // from this same list.
        if (items != null && items.size() > 0) {
            Intent intent = new Intent();
            // An item whose kind matches no branch opens nothing.
            if (((Banner) items.get(index)).getBizName()
                    .equals(ApiUrls.activityDir)) {
                // Activity banners send the id as activity_id and the page URL as detail_url.
                intent.putExtra("activity_id",
                        ((Banner) items.get(index)).getBizNo());
                intent.putExtra("detail_url",
                        ((Banner) items.get(index)).getLinkUrl());
                intent.setClass(fragment.getActivity(),
                        ActivisDetails.class);
            } else if (((Banner) items.get(index)).getBizName()
                    .equals(ApiUrls.campsiteDir)) {
                // Campsite banners send only the id, as campsite_id.
                intent.putExtra("campsite_id",
                        ((Banner) items.get(index)).getBizNo());
                intent.setClass(fragment.getActivity(),
                        CampWebActivity.class);
            } else if (((Banner) items.get(index)).getBizName()
                    .equals(ApiUrls.limousineDir)) {
                // Limousine banners send the id and the page URL, the latter as html_path.
                intent.putExtra("limousine_id",
                        ((Banner) items.get(index)).getBizNo());
                intent.putExtra("html_path",
                        ((Banner) items.get(index)).getLinkUrl());
                intent.setClass(fragment.getActivity(),
                        RvDetailsActivity.class);
            } else if (((Banner) items.get(index)).getBizName()
                    .equals(ApiUrls.newsDir)) {
                // News banners send the URL as link_url and the id under the key bir_no.
                intent.putExtra("link_url",
                        ((Banner) items.get(index)).getLinkUrl());
                intent.putExtra("bir_no",
                        ((Banner) items.get(index)).getBizNo());
                intent.setClass(fragment.getActivity(),
                        PromoteAvtivity.class);
            } else if (((Banner) items.get(index)).getBizName()
                    .equals(ApiUrls.userTravelsOptionDir)) {
                // Travel-note banners send only option_id. Unlike the list-row version, they send
                // no user_id or type.
                intent.putExtra("option_id",
                        ((Banner) items.get(index)).getBizNo());
                intent.setClass(fragment.getActivity(),
                        TravelNotesActivity.class);
            }
            // setClass is the only call that gives the intent a component, so null here means no
            // branch matched.
            if (intent.getComponent() != null) {
                fragment.startActivity(intent);
            }
        }
    }
}
