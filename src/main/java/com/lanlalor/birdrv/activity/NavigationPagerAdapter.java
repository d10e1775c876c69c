/*
 * Supplies NavigationActivity's fragments array to a pager through the activity's support
 * FragmentManager. The page count is the array length, and each position returns the fragment at
 * that index.
 */
package com.lanlalor.birdrv.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

class NavigationPagerAdapter extends FragmentPagerAdapter {
    final NavigationActivity activity;

    public NavigationPagerAdapter(NavigationActivity activity2) {
        super(activity2.getSupportFragmentManager());
        this.activity = activity2;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments[position];
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }
}
