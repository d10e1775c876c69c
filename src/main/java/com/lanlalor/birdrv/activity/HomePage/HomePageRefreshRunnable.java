/*
 * Reloads the home banners from the first page when run, resetting currentPage before loadBanners
 * reads it.
 */
package com.lanlalor.birdrv.activity.HomePage;

class HomePageRefreshRunnable implements Runnable {

   final HomePageFragment fragment;

    HomePageRefreshRunnable(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.currentPage = 1;
        fragment.loadBanners();
    }
}
