/*
 * Builds a pull-to-zoom profile page and refreshes it from a user-detail request. onCreateView
 * inflates the root once and reuses it afterwards, and showLoginDialog assembles the header,
 * content and zoom views and sizes the header. onResume, and setUserVisibleHint once armed, post
 * the request tagged "getUserDetailinfo" only when getLoginType is positive. httpPostBack stores
 * the response in UserInfoStore through ApiResponseParser.updateUserProfile and then copies the
 * stored values into the header widgets.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseFragment;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.HashMap;

public class MyInfoFragment extends BaseFragment {

    /**
     * Set true by the first setUserVisibleHint call and never cleared here, so only calls after
     * the first can trigger a reload.
     */
    private boolean pendingVisibleLoad;
    private PullToZoomScrollViewEx scrollView;
    private View headerView;
    private View scrollContentView;
    private View zoomView;
    private LinearLayout itemLayoutOne, itemLayoutTwo, itemLayoutThree;
    private TextView itemTextOne, itemTextTwo, itemTextThree;
    private TextView levelText, integralText, accountTypeText;
    private SimpleDraweeView userHeadImage, backgroundImage;
    private TextView nicknameText;
    private RelativeLayout rowLayoutOne, rowLayoutTwo, rowLayoutThree,
            rowLayoutFour, rowLayoutFive;
    private TextView settingsText;
    private ImageView zoomImage;
    private TextView badgeText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept across view recreation so the inflated page and its bound fields are
        // built only once.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_my,
                    null);
            showLoginDialog();
        } else {
            // A View can have only one parent, and returning a view still attached to the old
            // container would make the new parent throw IllegalStateException when adding it.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Must run after rootView is inflated, because it looks up the scroll view inside it and fills
     * every view field that httpPostBack later writes to.
     */
    private void showLoginDialog() {
        scrollView = (PullToZoomScrollViewEx) rootView
                .findViewById(R.id.scroll_view);
        headerView = View.inflate(getActivity(), R.layout.my_info_header, null);
        scrollContentView = View.inflate(getActivity(), R.layout.my_info_scroll_content, null);
        zoomView = View.inflate(getActivity(), R.layout.view_zoom, null);

        zoomImage = (ImageView) zoomView.findViewById(R.id.image_logo);
        initHeaderViews(headerView);
        initContentViews(scrollContentView);
        scrollView.setHeaderView(headerView);
        scrollView.setScrollContentView(scrollContentView);
        scrollView.setZoomView(zoomView);

        // 设置头部高度
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
        int mScreenHeight = localDisplayMetrics.heightPixels;
        int mScreenWidth = localDisplayMetrics.widthPixels;
        // The header is 9/12 of the screen width tall, a 4:3 box. For example, a 1080 px wide
        // screen gives 1080 / 12 × 9 = 810 px.
        LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(
                mScreenWidth, (int) (9.0F * (mScreenWidth / 12.0F)));
        scrollView.setHeaderLayoutParams(localObject);

        setDialogIsShow(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A positive login type is the only case that fetches. Otherwise the views keep whatever
        // they showed before.
        if (UserInfoStore.getInstance().getLoginType() > 0) {
            String params = ApiResponseParser
                    .encodeParamsWithUser(new HashMap());
            httpPost(ApiUrls.userDetailUrl,
                    "getUserDetailinfo", params);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Any call while the fragment is not visible, the hint is false, or the flag is still
        // unset only arms the flag and returns. For example, the first call with true while
        // visible only arms the flag, and a second such call reloads. Calls made before the view
        // is attached also just arm the flag, because isVisible() is false then.
        if (!isVisible() || !isVisibleToUser || !pendingVisibleLoad) {
            pendingVisibleLoad = true;
            return;
        } else {
            // 重载数据
            if (UserInfoStore.getInstance().getLoginType() > 0) {
                String params = ApiResponseParser
                        .encodeParamsWithUser(new HashMap());
                httpPost(ApiUrls.userDetailUrl,
                        "getUserDetailinfo", params);
            }
        }

    }

    /**
     * Header ids map to fields in order: travel_ll, attention_ll and fans_ll become item layouts
     * one to three, and the counters above them become itemText one to three.
     */
    private void initHeaderViews(View headerView) {
        itemLayoutOne = (LinearLayout) headerView.findViewById(R.id.travel_ll);
        itemLayoutTwo = (LinearLayout) headerView.findViewById(R.id.attention_ll);
        itemLayoutThree = (LinearLayout) headerView
                .findViewById(R.id.fans_ll);
        itemLayoutOne.setOnClickListener(new MyInfoFragmentClickListener(this));
        itemLayoutTwo.setOnClickListener(new MyInfoFragmentClickListener(this));
        itemLayoutThree
                .setOnClickListener(new MyInfoFragmentClickListener(this));

        itemTextOne = (TextView) headerView.findViewById(R.id.item_top_one);
        itemTextTwo = (TextView) headerView.findViewById(R.id.item_top_two);
        itemTextThree = (TextView) headerView.findViewById(R.id.item_top_three);

        levelText = (TextView) headerView.findViewById(R.id.level);
        integralText = (TextView) headerView.findViewById(R.id.integral);
        accountTypeText = (TextView) headerView.findViewById(R.id.account_type);
        userHeadImage = (SimpleDraweeView) headerView
                .findViewById(R.id.user_head_img);
        nicknameText = (TextView) headerView.findViewById(R.id.nickname);
        backgroundImage = (SimpleDraweeView) headerView
                .findViewById(R.id.user_background);
        settingsText = (TextView) headerView.findViewById(R.id.set_btn);
        settingsText.setOnClickListener(new MyInfoFragmentClickListener(this));
        userHeadImage.setOnClickListener(new MyInfoFragmentClickListener(this));
    }

    private void initContentViews(View scrollContentView) {
        rowLayoutOne = (RelativeLayout) scrollContentView
                .findViewById(R.id.my_order_rl);
        rowLayoutTwo = (RelativeLayout) scrollContentView
                .findViewById(R.id.my_collection_rl);
        rowLayoutThree = (RelativeLayout) scrollContentView
                .findViewById(R.id.my_message_rl);
        rowLayoutFour = (RelativeLayout) scrollContentView
                .findViewById(R.id.my_activity_rl);
        rowLayoutFive = (RelativeLayout) scrollContentView
                .findViewById(R.id.my_data_rl);
        badgeText = (TextView) scrollContentView.findViewById(R.id.my_notice_unread);
        rowLayoutOne.setOnClickListener(new MyInfoFragmentClickListener(this));
        rowLayoutTwo.setOnClickListener(new MyInfoFragmentClickListener(this));
        rowLayoutThree.setOnClickListener(new MyInfoFragmentClickListener(this));
        rowLayoutFour.setOnClickListener(new MyInfoFragmentClickListener(this));
        rowLayoutFive.setOnClickListener(new MyInfoFragmentClickListener(this));
    }

    @Override
    public void httpPostBack(String tag, String response) {
        super.httpPostBack(tag, response);
        // An empty response skips every update, so the header keeps its previous values.
        if (!TextUtils.isEmpty(response)) {

            // 用户信息赋值
            ApiResponseParser.updateUserProfile(response);

            // 显示头像,背景图,昵称，关注数等信息
            nicknameText.setText(UserInfoStore.getInstance().getUserNickName());
            // Counters map as attention to item two, fans to item three and travels to item one,
            // following the header layout's order.
            itemTextTwo.setText(UserInfoStore.getInstance()
                    .getUserAttentionCount());
            itemTextThree.setText(UserInfoStore.getInstance().getUserFansCount());
            itemTextOne.setText(UserInfoStore.getInstance()
                    .getUserTravelsCount());
            levelText.setText(UserInfoStore.getInstance().getUserLevel());
            integralText.setText(UserInfoStore.getInstance()
                    .getUserIntegralCount());
            accountTypeText.setText(UserInfoStore.getInstance()
                    .getUserTypeLabel());
            if (StringUtil.isNull(UserInfoStore.getInstance().getUserTypePic())) {
                backgroundImage.setVisibility(View.GONE);
            } else {
                backgroundImage.setImageURI(Uri.parse(UserInfoStore.getInstance()
                        .getUserTypePic()));
            }
            if (!TextUtils
                    .isEmpty(UserInfoStore.getInstance().getUserHeadPic())) {
                // The view tag holds the last URL loaded. A null tag means first load, a different
                // string means reload, and an equal string skips setImageURI, so the repeated
                // onResume refreshes do not reload an unchanged avatar.
                if (null == userHeadImage.getTag()) {
                    userHeadImage.setTag(UserInfoStore.getInstance()
                            .getUserHeadPic());
                    userHeadImage.setImageURI(Uri.parse(UserInfoStore
                            .getInstance().getUserHeadPic()));
                } else if (!userHeadImage
                        .getTag()
                        .toString()
                        .equals(UserInfoStore.getInstance()
                                .getUserHeadPic())) {
                    userHeadImage.setTag(UserInfoStore.getInstance()
                            .getUserHeadPic());
                    userHeadImage.setImageURI(Uri.parse(UserInfoStore
                            .getInstance().getUserHeadPic()));
                }
            } else {
                Uri uri = Uri
                        .parse("res:///" + R.mipmap.icon_user_circle);
                // Clearing the tag makes a later non-empty URL count as a first load again, even
                // if it equals the one shown before the fallback.
                userHeadImage.setTag(null);
                userHeadImage.setImageURI(uri);
            }
            nicknameText.setText(UserInfoStore.getInstance().getUserNickName());
            // The badge only toggles visibility, and a count of zero or below hides it. The unread
            // number itself is never written into badgeText.
            if (UserInfoStore.getInstance().getUnreadMsgCount()<=0){
                badgeText.setVisibility(View.GONE);
            }else {
                badgeText.setVisibility(View.VISIBLE);
            }

        }
    }
}
