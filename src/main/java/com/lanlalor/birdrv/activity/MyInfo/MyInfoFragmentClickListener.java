/*
 * Routes clicks on MyInfoFragment's profile page to the matching screens, each started from the
 * fragment with its host activity as context. Most targets open without any checks. The avatar
 * opens a viewer only when a head picture is stored, and the message entry requires login, sending
 * the user to LoginActivity otherwise.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.activity.HomePage.MyMsgActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.SeePictureActivity;
import com.lanlalor.birdrv.bean.TravelsPic;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.R;

import java.util.ArrayList;

class MyInfoFragmentClickListener implements View.OnClickListener {
    final MyInfoFragment fragment;

    MyInfoFragmentClickListener(MyInfoFragment myInfoFragment) {
        this.fragment = myInfoFragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Three different views share the settings action, so any of them opens
            // SettingActivity.
            case R.id.right_rl:
            case R.id.right_text:
            case R.id.set_btn:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), SettingActivity.class));
                return;
            case R.id.user_head_img:
                // With no stored head picture the tap does nothing. Otherwise the picture path is
                // wrapped as a one-item TravelsPic list and passed to SeePictureActivity as the
                // "list" extra.
                if (!StringUtil.isNull(UserInfoStore.getInstance().getUserHeadPic())) {
                    ArrayList arrayList = new ArrayList();
                    TravelsPic banner = new TravelsPic();
                    banner.filePath = UserInfoStore.getInstance().getUserHeadPic();
                    arrayList.add(banner);
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), SeePictureActivity.class).putExtra("list", arrayList));
                    return;
                }
                return;
            case R.id.travel_ll:
                // MyTravelActivity is told which list to show through the "travle" extra.
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyTravelActivity.class).putExtra("travle", "myTravle"));
                return;
            case R.id.attention_ll:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyAttentionActivity.class));
                return;
            case R.id.fans_ll:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyFansActivity.class));
                return;
            case R.id.my_message_rl:
                // A login type above 0 counts as logged in. At 0 or below, a login toast is shown
                // and LoginActivity opens with the right-to-left slide animation. The animation is
                // applied on the host activity because overridePendingTransition is an Activity
                // method.
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyMsgActivity.class));
                    return;
                }
                this.fragment.showToast(R.string.login);
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
                this.fragment.getActivity().overridePendingTransition(R.anim.act_right_left_in, R.anim.act_right_left_out);
                return;
            case R.id.my_data_rl:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyInfoActivity.class));
                return;
            case R.id.my_order_rl:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyReservationActivity.class));
                return;
            case R.id.my_activity_rl:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyActivitiesActinvity.class));
                return;
            case R.id.my_collection_rl:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyCollectionActivity.class));
                return;
            default:
                return;
        }
    }
}
