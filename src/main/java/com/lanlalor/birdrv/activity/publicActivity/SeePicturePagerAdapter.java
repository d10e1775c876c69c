/*
 * Feeds SeePictureActivity's fragments list to a ViewPager, one page per fragment in list order.
 * The count and the pages are read from that list on each call, so the list must not change
 * without notifying the adapter.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class SeePicturePagerAdapter extends FragmentPagerAdapter
{

    final SeePictureActivity activity;

    public SeePicturePagerAdapter(SeePictureActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) activity.fragments.get(position);
    }

}
