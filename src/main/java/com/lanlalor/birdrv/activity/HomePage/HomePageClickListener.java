/*
 * Routes taps on the home fragment's header and navigation buttons to their pages. It also retries
 * the module load when the empty layout is tapped. Only the message button needs a signed-in user;
 * the other entries open unconditionally.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.MyInfo.MyTravelActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.StayTunedActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;

class HomePageClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    HomePageClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_layout_city_text://城市
                // Started for a result with request code 2, so the fragment's result handling must
                // check that same code to pick up the chosen city.
                fragment.startActivityForResult(
                        new Intent(fragment.getActivity(),
                                ChooseCityActivity.class), 2);
                break;
            case R.id.header_layout_nav_text_1://包车
                // The application context only supplies the package for the component. The launch
                // itself still goes through the fragment, as it does for the other entries.
                fragment.startActivity(new Intent(fragment.getActivity()
                        .getApplicationContext(), TravelBookingActivity.class));
                break;
            case R.id.header_layout_nav_text_2://营地
                fragment.startActivity(new Intent(fragment.getActivity(),
                        VisitCampActivity.class));
                break;
            case R.id.header_layout_nav_text_3://游记
                // Opens the travel-note list in its all-notes mode through the travle extra.
                fragment.startActivity(new Intent(fragment.getActivity()
                        .getApplicationContext(), MyTravelActivity.class)
                        .putExtra("travle", MyTravelActivity.ALLTRAVLE));
                break;
            case R.id.header_layout_message_button://新消息
                if (UserInfoStore.getInstance().getLoginType() > 0) {
                    // refreshFlag becomes "1" only on the signed-in path, just before the message
                    // page opens.
                    fragment.refreshFlag = "1";
                    fragment.startActivity(new Intent(fragment.getActivity(),
                            com.lanlalor.birdrv.activity.HomePage.MyMsgActivity.class));
                } else {
                    fragment.showToast(R.string.add_attention_msg);
                    fragment.startActivity(new Intent(fragment.getActivity(),
                            LoginActivity.class));
                    // The transition override follows startActivity so that it applies to the
                    // login page just launched.
                    fragment.getActivity().overridePendingTransition(R.anim.act_right_left_in,
                            R.anim.act_right_left_out);
                }
                break;
            case R.id.header_layout_nav_text_4://发现周边
                fragment.startActivity(new Intent(fragment.getActivity(),
                        StayTunedActivity.class).putExtra("title_name", "发现周边"));
                break;
            case R.id.header_layout_nav_text_5: //游戏
                fragment.startActivity(new Intent(fragment.getActivity(),
                        GameActivity.class));
                break;
            case R.id.header_layout_search_button: // 扫一扫
                fragment.startActivity(new Intent(fragment.getActivity(),
                        StayTunedActivity.class).putExtra("title_name", "扫一扫"));
                break;
            case R.id.home_pager_empty_layout://刷新板块信息
                // Repeats the same reload that a pull-to-refresh triggers, but without resetting
                // currentPage.
                fragment.loadModuleBanner();
                break;
        }
    }
}
