package com.lanlalor.birdrv.activity.HomePage;

import android.support.v7.widget.RecyclerView;

class SystemMessageScrollListener extends RecyclerView.OnScrollListener{
    final SystemMessageActivity activity;
    SystemMessageScrollListener(SystemMessageActivity s) {
      activity = s;
    }

  @Override
  public void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
    super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
  }

  @Override
  public void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt) {
    super.onScrollStateChanged(paramRecyclerView, paramInt);
   switch (paramInt) {
      case 0:
      // When scrolling stops with the first row visible, the next page loads, unless
      // isBottom marks the last page as already loaded.
      if ((!activity.isBottom) && (activity.manager.findFirstVisibleItemPosition() == 0))
        activity.getSystemMsgs();
    }
   }
  }
