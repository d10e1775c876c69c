package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.activity.HomePage.MyMsgActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.SeePictureActivity;
import com.lanlalor.birdrv.bean.TravelsPic;
import com.lanlalor.birdrv.bean.UserInfoStore;

import java.util.ArrayList;

/**
 * Routes taps in the profile fragment to its sub-screens, sending unauthenticated users to login
 * where needed.
 */
class MyInfoFragmentClickListener implements View.OnClickListener {
    final MyInfoFragment fragment;

    MyInfoFragmentClickListener(MyInfoFragment myInfoFragment) {
        this.fragment = myInfoFragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case 2131427478:
            case 2131427528:
            // Three separate views all open the settings screen.
            case 2131427818:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), SettingActivity.class));
                return;
            case 2131427498:
                // With no head picture stored, the tap does nothing.
                if (!StringUtil.isNull(UserInfoStore.getInstance().getUserHeadPic())) {
                    // The viewer takes a list of banners, so the single head picture is wrapped as
                    // a one-item list.
                    ArrayList arrayList = new ArrayList();
                    TravelsPic banner = new TravelsPic();
                    banner.filePath = UserInfoStore.getInstance().getUserHeadPic();
                    arrayList.add(banner);
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), SeePictureActivity.class).putExtra("list", arrayList));
                    return;
                }
                return;
            case 2131427710:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyTravelActivity.class).putExtra("travle", "myTravle"));
                return;
            case 2131427713:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyAttentionActivity.class));
                return;
            case 2131427716:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyFansActivity.class));
                return;
            case 2131427810:
                // A login type above zero is treated as logged in; anything else shows a toast and
                // opens the login screen with a custom transition instead of the messages screen.
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyMsgActivity.class));
                    return;
                }
                this.fragment.showToast(2131034208);
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
                // The transition override must follow startActivity to apply to that launch.
                this.fragment.getActivity().overridePendingTransition(2130968588, 2130968589);
                return;
            case 2131427813:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyInfoActivity.class));
                return;
            case 2131427814:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyReservationActivity.class));
                return;
            case 2131427815:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyActivitiesActinvity.class));
                return;
            case 2131427817:
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyCollectionActivity.class));
                return;
            default:
                return;
        }
    }
}
