/*
 * Loads earlier letters when the chat list stops scrolling at its top item, unless the activity's
 * isBottom flag says no more are left.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.support.v7.widget.RecyclerView;

class PersonalLetterScrollListener extends RecyclerView.OnScrollListener {

    final PersonalLetterActivity activity;

    PersonalLetterScrollListener(PersonalLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            // The check runs only once scrolling has settled, and only when position 0 is the
            // first visible row. At that point letters are requested for link_user_id.
            case RecyclerView.SCROLL_STATE_IDLE:
                // 判断RecyclerView已经停止滑动，加载更多数据
                if (!activity.isBottom && activity.manager.findFirstVisibleItemPosition() == 0)
                    activity.getPrivateLetters(activity.link_user_id);
                break;
            default:
                // 不做任何处理
                break;
        }
    }
}
