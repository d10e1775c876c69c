/*
 * Handles every tap on the other-user profile page (HisTravelActivity) by switching on the tapped
 * view's id. It reads and writes the activity's package-visible fields directly, mainly
 * selectType, current_page and index. HisTravelItemClickListener branches on the same selectType,
 * so the two listeners stay consistent only because each tab case sets selectType before it swaps
 * the adapter. The follow, message and row-follow actions first check that the user is signed in,
 * meaning a login type above zero. Otherwise they show a toast and open LoginActivity with a
 * right-to-left slide. The three tab cases share one list view, travel_listview, and change only
 * the adapter and the empty-state text.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.activity.MyInfo.PersonalLetterActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.SeePictureActivity;
import com.lanlalor.birdrv.bean.TravelsPic;
import com.lanlalor.birdrv.bean.UserInfoStore;

import java.util.ArrayList;

/**
 * Holds the activity for as long as the listener lives. Every case reads its fields at click time,
 * so fields such as user_id must already be set before a click arrives.
 */
class HisTravelClickListener implements View.OnClickListener {
    final  HisTravelActivity activity;

    HisTravelClickListener(HisTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_rl:
                // CLEAR_TOP returns to an existing MainActivity and drops the activities above it,
                // passing loginOut=true. Finishing here ensures this page does not stay behind
                // when that flag has no effect.
                activity.startActivity(new Intent(activity, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("loginOut", true));
                activity.finish();
                break;
            case R.id.his_user_head_img:
                // An empty or null picture URL opens nothing; otherwise the viewer gets a
                // one-element TravelsPic list holding just that URL.
                if ( !StringUtil.isNull(activity.hisPic)) {
                    ArrayList<TravelsPic> list1 = new ArrayList<>();
                    TravelsPic banner = new TravelsPic();
                    banner.filePath = activity.hisPic;
                    list1.add(banner);
                    activity.startActivity(new Intent(activity,
                            SeePictureActivity.class).putExtra("list", list1));
                }
                break;
            case R.id.friend_btn://关注
                // A login type of zero or less counts as signed out. The self-check below calls
                // equals on activity.user_id, so user_id must be non-null when this button is
                // tapped.
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    if (activity.user_id.equals(UserInfoStore.getInstance().getUserId())) {
                        activity.showToast("不能对自己进行关注");
                    } else {
                        // Uses the same follow call as add_attention_btn further down, but with
                        // the profile owner's id instead of a row's id.
                        activity.setAttentionUser(activity.user_id);
                    }
                } else {
                    activity.showToast(R.string.add_attention_msg);
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.act_right_left_in, R.anim.act_right_left_out);
                }
                break;
            case R.id.message_btn://发私信

                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    if (activity.user_id.equals(UserInfoStore.getInstance().getUserId())) {
                        activity.showToast("不能对自己发私信");
                    } else {
                        // The other user is passed only as link_user_id; nothing else identifies
                        // the conversation.
                        Intent intent = new Intent(activity, PersonalLetterActivity.class);
                        intent.putExtra("link_user_id", activity.user_id);
                        activity.startActivity(intent);
                    }
                } else {
                    activity.showToast(R.string.add_attention_msg);
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.act_right_left_in, R.anim.act_right_left_out);
                }
                break;

            case R.id.travel_ll:

                // Resets paging to the first page and redisplays what hisTravelAdapter already
                // holds. No fetch is started here.
                activity.current_page = 1;
                // selectType must change before the adapter swap, so that later row taps and
                // setTextColor see the new tab.
                activity.selectType = activity.selectTravel;
                activity.setTextColor();
                activity.travel_listview.setAdapter(activity.hisTravelAdapter);
                activity.hisTravelAdapter.notifyDataSetChanged();
                if (activity.hisTravelAdapter.getCount() == 0) {
                    activity.no_content_rl.setVisibility(View.VISIBLE);
                    activity.no_content_text.setText("该用户还没有发表任何游记哦");
                } else {
                    activity.no_content_rl.setVisibility(View.GONE);
                }
                break;
            case R.id.attention_ll:
                activity.selectType = activity.selectAttention;
                activity.setTextColor();
                activity.travel_listview.setAdapter(activity.attentionAdapter);
                activity.attentionAdapter.notifyDataSetChanged();
                // On the first visit, getOtherAttention fetches the data and this branch leaves
                // no_content_rl untouched. Later visits decide the empty placeholder only from the
                // cached adapter count.
                if (activity.isFirstA) {
                    activity.getOtherAttention();
                } else {

                    if (activity.attentionAdapter.getCount() == 0) {
                        activity.no_content_rl.setVisibility(View.VISIBLE);
                        activity.no_content_text.setText("该用户还没有关注任何人哦");
                    } else {
                        activity.no_content_rl.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.fans_ll:
                activity.selectType = activity.selectFans;
                activity.setTextColor();
                activity.travel_listview.setAdapter(activity.fansAdapter);
                activity.fansAdapter.notifyDataSetChanged();
                // Follows the same first-visit pattern as the attention tab, but uses the separate
                // isFirst flag and the fans list.
                if (activity.isFirst) {
                    activity.getOtherFans();
                } else {
                    if (activity.fansAdapter.getCount() == 0) {
                        activity.no_content_rl.setVisibility(View.VISIBLE);
                        activity.no_content_text.setText("还没有任何人关注该用户哦");
                    } else {
                        activity.no_content_rl.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.add_attention_btn://关注
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    // The row button's tag must be an Integer row index set by the adapter. A
                    // missing tag makes the cast throw. The index is kept in activity.index rather
                    // than in a local variable.
                    activity.index = (int) v.getTag();
                    LogUtil.e("", "=index==" + activity.index);
                    // Picks the backing list by the current tab: mapsListA for attention and
                    // mapsList for fans. On the travel tab the tap does nothing, even when signed
                    // in.
                    if (activity.selectType == activity.selectAttention) {
                        // Each list row stores the other user's id under "attention_user_id" in
                        // both lists. The comparison is against the signed-in user's id.
                        if (activity.mapsListA.get(activity.index).get("attention_user_id").equals(UserInfoStore.getInstance().getUserId())) {
                            activity.showToast("不能对自己进行关注");
                        } else {
                            activity.setAttentionUser(activity.mapsListA.get(activity.index).get("attention_user_id"));
                        }
                    } else if (activity.selectType == activity.selectFans) {
                        if (activity.mapsList.get(activity.index).get("attention_user_id").equals(UserInfoStore.getInstance().getUserId())) {
                            activity.showToast("不能对自己进行关注");
                        } else {
                            activity.setAttentionUser(activity.mapsList.get(activity.index).get("attention_user_id"));
                        }
                    }
                } else {
                    activity.showToast(R.string.add_attention_msg);
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.act_right_left_in, R.anim.act_right_left_out);
                }
                break;
            case  R.id.user_head_img:
                // Unlike add_attention_btn, this case needs no login and keeps the index local. It
                // opens a new HisTravelActivity for that row's user on top of this one.
                int index =(int) v.getTag();
                if (activity.selectType == activity.selectAttention) {
                    activity.startActivity(new Intent(activity, HisTravelActivity.class).putExtra("user_id",
                            activity.mapsListA.get(index).get("attention_user_id")));
                } else if (activity.selectType ==  activity.selectFans) {
                    activity.startActivity(new Intent(activity, HisTravelActivity.class).putExtra("user_id",
                            activity.mapsList.get(index).get("attention_user_id")));
                }
                break;
        }
    }
}
