/*
 * Supplies a fixed list of Fragments to a ViewPager by position. FragmentPagerAdapter keeps each
 * fragment it creates in the FragmentManager, so getItem is called only the first time a position
 * is needed. getItemPosition defers to the superclass, which reports every page as unchanged, so
 * notifyDataSetChanged does not replace pages already created.
 */
package com.lanlalor.birdrv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 
 * 截取fragment到viewpager里面加到适配器的一个类。
 *
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter{      
    private List fragments;    
    /***初始化**/
    public MainFragmentPagerAdapter(FragmentManager fm, List fragments) {    
        super(fm);    
        this.fragments = fragments;    
    }    
    
    /***
     *  获取fragments的个数
     */
    @Override    
    public int getCount() {    
        // The list must be non-null, unlike the null-tolerant counts in the other adapters.
        return fragments.size(); 
    }    
    
    
    /***
     *  获取当前的fragment的值
     */
    @Override    
    public Fragment getItem(int position) {    
        return (Fragment) fragments.get(position); 
    } 
    
    /***
     *  获取刷新的方法
     */
    @Override
    public int getItemPosition(Object   object)   
    {   
	   return super.getItemPosition(object);   
    } 	   
    
    
}
