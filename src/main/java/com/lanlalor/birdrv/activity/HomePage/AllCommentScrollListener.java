/*
 * Loads another page of comments when the comment list comes to rest (state 0, idle) at its end,
 * unless isBottom says no pages remain. The onScroll callback does nothing.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.widget.AbsListView;

class AllCommentScrollListener implements AbsListView.OnScrollListener{
    final AllCommentActivity activity;
    AllCommentScrollListener(AllCommentActivity a){
      activity = a;
    }

@Override
public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
{
}

@Override
public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
{
  switch (paramInt)
  {
  default:
    return;
  case 0:
    if (!activity.isBottom)
    {
      int i = activity.commentList.getLastVisiblePosition();
      // Position 0 never loads. Otherwise the last visible position must equal comments.size():
      // with 10 comments, only position 10 calls getAllComment.
      if ((i != 0) && (i == activity.comments.size()))
        activity.getAllComment();
    }
    return;
  }
}
}
