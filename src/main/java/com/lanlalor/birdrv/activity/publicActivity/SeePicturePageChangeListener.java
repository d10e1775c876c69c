/*
 * Keeps SeePictureActivity's current index and its page counter text in step with the page the
 * pager shows.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.support.v4.view.ViewPager;

class SeePicturePageChangeListener implements ViewPager.OnPageChangeListener
{
    final SeePictureActivity activity;

    SeePicturePageChangeListener(SeePictureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position)
    {
        activity.index = position;
        // The counter is one-based: selecting page 0 of 5 pictures shows 1/5.
        activity.pic_num_text.setText((activity.index+1)+"/"+ activity.picList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

}
