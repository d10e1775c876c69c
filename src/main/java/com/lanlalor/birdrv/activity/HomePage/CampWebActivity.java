/*
 * Shows one campsite's detail screen. onCreate reads campsite_id from the launching intent, points
 * each tappable view and both popups at one CampWebClickListener, shows the loading view and posts
 * the detail request. Each reply arrives in httpPostBack together with the tag that was given to
 * httpPost (GET_CAMPSITE_DETAIL, DOCOLLECT or DO_SHARE). The detail branch fills the header, event
 * cards, comments, recommendations, banner, phone popup and link maps from one parsed map.
 * is_collect is flipped locally after a collect reply, and haveData decides whether a network
 * failure replaces the page with the web_progressbar layout.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.ActivityInfo;
import com.lanlalor.birdrv.bean.Comment;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.PackageUtils;
import com.lanlalor.birdrv.net.ShareManager;
import com.lanlalor.birdrv.popup.CollectPopup;
import com.lanlalor.birdrv.popup.MenuPopup;
import com.lanlalor.birdrv.popup.MessagePopup;
import com.lanlalor.birdrv.widget.MyAdGallery;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * 营地详情界面
 */
public class CampWebActivity extends BaseActivity {

    private RelativeLayout camp_name_rl;
    private RelativeLayout bird_recommend_rl;
    private RelativeLayout book_btn;
    private RelativeLayout comments_btn;
    private Button right_btn;
    private Button phone_call_btn;
    private TextView see_all_text;
    private TextView accmmodation_text;
    private TextView food_text;
    private TextView service_text;
    private TextView attractions_text;
    private TextView event_text;
    private HorizontalScrollView bird_recommend_scrll;
    private LinearLayout event_ll;
    private MyAdGallery banner_img;
    private LinearLayout point, bird_recommend_ll;
    private LinearLayout comments_ll, bottom_ll;
    private ScrollView campScrollView;
    private RelativeLayout campWebRl;
    private TextView camp_name_text, location_text, theme_text, play_text,

            comments_count;
    /**
     * These fields have no access modifier, so they are package-visible. campsite_id comes from
     * the intent extra, and the other two are set only when the detail reply carries their keys.
     */
    String campsite_id, campsite_url, sevice_phone;
    /**
     * Each of the four link maps is the campsite_mating_urls entry whose values contain the
     * matching label, and it stays null if no entry does. campsite holds the reply's "campsite"
     * map.
     */
    HashMap accmmodation, attractions, service, food, campsite;

    ShareManager shareUtils;
    CollectPopup collectSharePopwindow;
    MenuPopup sharePopupwindow;
    MessagePopup phonePopwindow;


    /**
     * These tags are passed to httpPost and compared in httpPostBack to choose the branch that
     * handles each reply.
     */
    private final String GET_CAMPSITE_DETAIL = "GET_CAMPSITE_DETAIL";
    private final String DOCOLLECT = "DOCOLLECT";
    /**
     * Holds the server's "0"/"1" flag from the detail reply and is flipped locally after each
     * collect reply.
     */
    private String is_collect = "0";
    /**
     * Becomes true on the first detail reply. After that, notNetWordCommect leaves the shown
     * content in place.
     */
    private boolean haveData = false;
    /**
     * This is created during field initialisation, so it already exists when onCreate hands it to
     * every button and both popups.
     */
    private View.OnClickListener onClickListener = new CampWebClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_camp_activity);
        campsite_id = getIntent().getStringExtra("campsite_id");
        initView();
        // setISCollect calls collectSharePopwindow, so the popup is built here, before the detail
        // request can produce a reply.
        collectSharePopwindow = new CollectPopup(this, onClickListener);
        sharePopupwindow = new MenuPopup(this,onClickListener,false);
        book_btn.setOnClickListener(onClickListener);
        right_btn.setOnClickListener(onClickListener);
        phone_call_btn.setOnClickListener(onClickListener);
        see_all_text.setOnClickListener(onClickListener);
        camp_name_rl.setOnClickListener(onClickListener);
        comments_btn.setOnClickListener(onClickListener);
        event_text.setOnClickListener(onClickListener);
        accmmodation_text.setOnClickListener(onClickListener);
        food_text.setOnClickListener(onClickListener);
        service_text.setOnClickListener(onClickListener);
        attractions_text.setOnClickListener(onClickListener);
        bird_recommend_rl.setOnClickListener(onClickListener);
        // Paired with hideLoadView, which runs first in both httpPostBack and notNetWordCommect.
        showLoadView();
        getCampsiteDetail();

        shareUtils = new ShareManager(this);
        // After a successful share, this re-applies the collect label, reports the share with
        // share_type 3 and an empty account, and then runs CampShareListener's completion with a
        // null argument.
        shareUtils.setShareListener(new ShareManager.ShareListener() {

            @Override
            public void onShareSuccess() {
                setISCollect(is_collect);
                doShare(campsite_id,3,"");
                new CampShareListener(CampWebActivity.this).onShareComplete(null);
            }


        });
    }

    /**
     * Must run after setContentView and before the listener wiring in onCreate, because every view
     * field is null until it is looked up here.
     */
    private void initView() {
        accmmodation_text = (TextView) findViewById(R.id.accmmodation_text);
        food_text = (TextView) findViewById(R.id.food_text);
        service_text = (TextView) findViewById(R.id.service_text);
        attractions_text = (TextView) findViewById(R.id.attractions_text);
        event_text = (TextView) findViewById(R.id.event_text);
        point = (LinearLayout) findViewById(R.id.point);
        event_ll = (LinearLayout) findViewById(R.id.event_ll);
        comments_ll = (LinearLayout) findViewById(R.id.comments_ll);
        book_btn = (RelativeLayout) findViewById(R.id.book_btn);
        comments_btn = (RelativeLayout) findViewById(R.id.comments_btn);
        camp_name_rl = (RelativeLayout) findViewById(R.id.camp_name_rl);
        bird_recommend_rl = (RelativeLayout) findViewById(R.id.bird_recommend_rl);
        right_btn = (Button) findViewById(R.id.right_btn);
        phone_call_btn = (Button) findViewById(R.id.phone_call_btn);
        see_all_text = (TextView) findViewById(R.id.see_all_text);
        banner_img = (MyAdGallery) findViewById(R.id.banner);
        bird_recommend_ll = (LinearLayout) findViewById(R.id.bird_recommend_ll);
        bird_recommend_scrll = (HorizontalScrollView) findViewById(R.id.bird_recommend_scrll);

        camp_name_text = (TextView) findViewById(R.id.camp_name_text);
        location_text = (TextView) findViewById(R.id.location_text);
        theme_text = (TextView) findViewById(R.id.theme_text);
        play_text = (TextView) findViewById(R.id.play_text);

        comments_count = (TextView) findViewById(R.id.comments_count);

        bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);
        // scroll_zone and bottom_ll are shown once details arrive. web_progressbar is shown
        // instead only when the network fails before any data has come in.
        campScrollView = (ScrollView) findViewById(R.id.scroll_zone);
        campWebRl = (RelativeLayout) findViewById(R.id.web_progressbar);
    }

    // 活动
    private void setActivies(ArrayList WebList) {
        // Each ActivityInfo becomes one card. Start and end times are parsed with this pattern and
        // re-formatted with the 'MM月dd日' pattern, joined by a hyphen.
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        SimpleDateFormat smf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        // Clears the old cards so that a reload after onActivityResult replaces them instead of
        // appending to them.
        event_ll.removeAllViews();
        for (int i = 0; i < WebList.size(); i++) {
            View activieView = View.inflate(this, R.layout.adapter_pic, null);
            SimpleDraweeView pic_img = (SimpleDraweeView) activieView.findViewById(R.id.pic_img);
            TextView activieName = (TextView) activieView
                    .findViewById(R.id.activie_name);
            TextView activieTime = (TextView) activieView
                    .findViewById(R.id.activie_time);
            ImageView label_img = (ImageView) activieView.findViewById(R.id.label_img);

            // The tag records the card's position in WebList, and the click listener is given both
            // this view and the whole list.
            pic_img.setTag(Integer.valueOf(i));

            pic_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!TextUtils.isEmpty((((ActivityInfo) WebList.get(i)).getActivityPic()))) {
                pic_img.setImageURI(Uri.parse(((ActivityInfo) WebList.get(i)).getActivityPic()));
            } else {
                pic_img.setImageURI(Uri.parse("res:///"
                        + R.drawable.default_zhanwei));
            }
            pic_img.setOnClickListener(new CampWebBannerClickListener(this,pic_img, WebList));

            activieName.setText(((ActivityInfo) WebList.get(i)).getActivityName());
            // If either time fails to parse, the stack trace is printed, the time text keeps its
            // inflated value, and the card is still added.
            try {
                activieTime.setText(smf.format(sFormat.parse(((ActivityInfo) WebList.get(i))
                        .getStartTime()))
                        + "-"
                        + smf.format(sFormat.parse(((ActivityInfo) WebList.get(i)).getEndTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // State "0" hides the badge, and "10", "20", "30" and "40" each pick a badge drawable.
            // Any other value leaves the badge image as it was inflated.
            if (((ActivityInfo) WebList.get(i)).getActivityState().equals("0")) {
                label_img.setVisibility(View.GONE);
            } else if (((ActivityInfo) WebList.get(i)).getActivityState().equals("10")) {
                label_img.setImageResource(R.drawable.bird_see_car_archives);
            } else if (((ActivityInfo) WebList.get(i)).getActivityState().equals("20")) {
                label_img.setImageResource(R.drawable.bird_see_pin_archives);
            } else if (((ActivityInfo) WebList.get(i)).getActivityState().equals("30")) {
                label_img.setImageResource(R.drawable.bird_questions_and_answers);
            } else if (((ActivityInfo) WebList.get(i)).getActivityState().equals("40")) {
                label_img.setImageResource(R.drawable.bird_translate);
            }
            event_ll.addView(activieView);
        }
    }

    // 评论
    private void setComment(final ArrayList<Comment> commentsList) {
        // Rebuilds the comment rows from scratch on each detail reply.
        comments_ll.removeAllViews();
        for (int i = 0; i < commentsList.size(); i++) {
            View commentView = View.inflate(this, R.layout.adapter_comment_view, null);
            SimpleDraweeView header_view = (SimpleDraweeView) commentView
                    .findViewById(R.id.header_view);
            TextView time_text = (TextView) commentView
                    .findViewById(R.id.time_text);
            TextView comment_score = (TextView) commentView
                    .findViewById(R.id.comment_score);
            TextView comment_text = (TextView) commentView
                    .findViewById(R.id.comment_text);

            if (!TextUtils.isEmpty((commentsList.get(i).getHeadPic()))) {
                header_view.setImageURI(Uri.parse((commentsList.get(i)
                        .getHeadPic())));
            } else {
                header_view.setImageURI(Uri.parse("res:///"
                        + R.drawable.default_avatar));
            }
            // Going by the code, the view named time_text receives the nickname and comment_score
            // receives the comment time.
            time_text.setText(commentsList.get(i).getNickName());

            comment_score.setText(commentsList.get(i).getCommentTime());

            comment_text.setText(commentsList.get(i).getCommentText());
            // The avatar is tagged with its index, and its listener receives the full
            // commentsList.
            header_view.setTag(Integer.valueOf(i));
            header_view
                    .setOnClickListener(new CampWebUserClickListener(this,commentsList));
            comments_ll.addView(commentView);
        }
    }

    /**
     * Adds one avatar per HashMap entry, read from its "head_pic" value. httpPostBack calls this
     * only with a non-empty list.
     */
    private void setRecommend(ArrayList recommendList) {
        bird_recommend_ll.removeAllViews();
        for (int i = 0; i < recommendList.size(); i++) {
            View recommendView = View.inflate(this, R.layout.adapter_bird_raider_view, null);
            SimpleDraweeView header_img = (SimpleDraweeView) recommendView
                    .findViewById(R.id.header_img);

            if (!TextUtils.isEmpty(((String) ((HashMap) recommendList.get(i)).get("head_pic")).toString())) {
                header_img.setImageURI(Uri.parse(((String) ((HashMap) recommendList.get(i))
                        .get("head_pic")).toString()));
            } else {
                header_img.setImageURI(Uri.parse("res:///"
                        + R.drawable.default_avatar));
            }
            bird_recommend_ll.addView(recommendView);
        }
    }

    // 分享
    final void doShare(String biz_no,int share_type,String account) {
        // Builds the share report with biz_name fixed to "app_campsite". share_type is turned into
        // a string, for example 3 becomes "3".
        HashMap param = new HashMap();
        param.put("biz_no", biz_no);
        param.put("biz_name", "app_campsite");
        param.put("to_account",account);
        param.put("share_type", share_type+"");

        // The encoded body goes out under DO_SHARE, and that reply is only passed to
        // parseSendTimeMap.
        String body = ApiResponseParser.encodeParamsWithUser(param);

        httpPost(ApiUrls.doShareUrl, DO_SHARE, body);
    }
    private final String DO_SHARE = "DOSHARE";

    /**
     * Calls toString on all four values, so each of these keys must map to a non-null value.
     */
    private void setCampDetail(HashMap map) {
        camp_name_text.setText(map.get("campsite_name").toString());
        location_text.setText(map.get("city_name").toString());
        theme_text.setText(map.get("campsite_option").toString());
        play_text.setText(map.get("gameplay_name").toString());
    }

    /**
     * With one or more URLs, the gallery shows them. Otherwise it shows the single banner_default
     * resource, with the same 4000 value and indicator dots in both cases.
     */
    private void setBanner(String[] bannerList) {
        if (bannerList != null && bannerList.length != 0) {
            banner_img.init(this, bannerList,
                    null, 4000, point,
                    R.drawable.point_press, R.drawable.point_default);
        } else {
            banner_img.init(this,
                    null, new int[]{R.drawable.banner_default}, 4000, point,
                    R.drawable.point_press, R.drawable.point_default);
        }
    }

    /**
     * Called from onCreate and again from onActivityResult for request codes 2 and 3, which
     * reloads the whole page.
     */
    private void getCampsiteDetail() {
        HashMap param = new HashMap();
        param.put("campsite_id", campsite_id);
        String body = ApiResponseParser.encodeParamsWithUser(param);
        httpPost(ApiUrls.campsiteDetailUrl, GET_CAMPSITE_DETAIL, body);
    }

    /**
     * Posts the collect request for this campsite. httpPostBack toggles is_collect when the
     * DOCOLLECT reply arrives.
     */
    final void doCollect() {
        HashMap param = new HashMap();
        param.put("biz_no", campsite_id);
        param.put("biz_name", "app_campsite");
        String body = ApiResponseParser.encodeParamsWithUser(param);
        httpPost(ApiUrls.doCollectUrl, DOCOLLECT, body);
    }

    @Override
    public void httpPostBack(String method, String result) {
        super.httpPostBack(method, result);
        hideLoadView();
        if (method.equals(GET_CAMPSITE_DETAIL)) {
            // Each section below is applied only when its key is present, so a missing key leaves
            // the section's previous content untouched.
            HashMap map = ApiResponseParser.parseActivityDetail(result);
            // Set before any section is applied, so even a partial reply stops a later network
            // failure from hiding the page.
            haveData = true;

            if (map.containsKey("activitys")) {
                ArrayList WebList = (ArrayList) map.get("activitys");
                setActivies(WebList);
            }
            if (map.containsKey("campsite")) {
                campsite = (HashMap) map.get("campsite");
                setCampDetail(campsite);
            }

            if (map.containsKey("comments")) {
                ArrayList commentsList = (ArrayList) map.get("comments");
                setComment(commentsList);
            }
            if (map.containsKey("comment_count")) {
                String commentsCount = ((Object) map.get("comment_count")).toString();
                comments_count.setText(commentsCount);
            }
            // The recommend row is hidden when the key is absent or the list is null or empty.
            // Otherwise the avatars are rebuilt.
            if (map.containsKey("recommends")) {
                ArrayList recommendList = (ArrayList) map.get("recommends");
                if (recommendList == null || recommendList.size() == 0) {
                    bird_recommend_rl.setVisibility(View.GONE);

                } else {
                    setRecommend(recommendList);
                }
            } else {
                bird_recommend_rl.setVisibility(View.GONE);
            }
            if (map.containsKey("recommend_count")) {
                ((Object) map.get("recommend_count")).toString();

            }
            // The call button and a fresh MessagePopup holding the number appear only when
            // PackageUtils.isEmpty rejects the number. Otherwise the button is hidden.
            if (map.containsKey("service_phone")) {
                sevice_phone = (((Object) map.get("service_phone")).toString());
                if (!PackageUtils.isEmpty(sevice_phone)) {
                    phone_call_btn.setVisibility(View.VISIBLE);
                    phonePopwindow = new MessagePopup(this, onClickListener);
                    phonePopwindow.setMessage(sevice_phone);
                }else{
                    phone_call_btn.setVisibility(View.GONE);
                }

            }
            // setBanner runs only when this key exists. Without it, the gallery is never
            // initialised on this reply.
            if (map.containsKey("campsite_pics")) {
                String[] url = (String[]) map.get("campsite_pics");
                setBanner(url);
            }
            if (map.containsKey("campsite_url")) {
                campsite_url = ((Object) map.get("campsite_url")).toString();
            }
            if (map.containsKey("campsite_mating_urls")) {
                ArrayList<HashMap> campsite_mating_urls = (ArrayList<HashMap>) map
                        .get("campsite_mating_urls");
                // Each entry goes to the first field, in this order, whose label it contains. A
                // later entry with the same label overwrites an earlier one, and an entry with
                // none of the labels is ignored.
                for (HashMap playmatesitem : campsite_mating_urls) {
                    if (playmatesitem.containsValue("住宿")) {
                        accmmodation = playmatesitem;
                    } else if (playmatesitem.containsValue("餐饮")) {
                        food = playmatesitem;
                    } else if (playmatesitem.containsValue("服务")) {
                        service = playmatesitem;
                    } else if (playmatesitem.containsValue("景点")) {
                        attractions = playmatesitem;
                    }

                }
            }
            if (map.containsKey("is_collect")) {//营地是否关注 0 否 1 是
                is_collect = map.get("is_collect").toString();
                // Updates the collect popup's label to match the server's state.
                setISCollect(is_collect);
            }
            // Reveals the content and bottom bar, and hides the web_progressbar layout that a
            // network failure may have shown.
            bottom_ll.setVisibility(View.VISIBLE);
            campScrollView.setVisibility(View.VISIBLE);
            campWebRl.setVisibility(View.GONE);
        } else if (method.equals(DOCOLLECT)) {
            // Shows the server message, then flips the flag: "0" becomes "1", and any other value,
            // such as "1", becomes "0".
            showToast(ApiResponseParser.parseBaseResult(result).getMsg());
            if (is_collect.equals("0")) {
                is_collect = "1";
            } else {
                is_collect = "0";
            }
            setISCollect(is_collect);
        } else if(method.equals(DO_SHARE)){
            // The parsed share reply is not kept.
            ApiResponseParser.parseSendTimeMap(result);
        }
    }

    /**
     * "1" maps to label "2". The else branch passes the field this.is_collect, and every call here
     * passes that same field, so for example "0" gives label "0".
     */
    private void setISCollect(String is_collect){
        if (is_collect.equals("1")) {
            collectSharePopwindow.setActionLabel("2");//已关注
        } else {
            collectSharePopwindow.setActionLabel(this.is_collect);

        }
    }


    @Override
    public void notNetWordCommect(String method, String result) {
        super.notNetWordCommect(method, result);
        hideLoadView();
        if (!haveData) {
            bottom_ll.setVisibility(View.GONE);
            campScrollView.setVisibility(View.GONE);
            campWebRl.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2 and 3 both trigger a reload whatever resultCode is, and all other codes
        // are ignored.
        if (requestCode == 2) {
            getCampsiteDetail();
        } else if (requestCode == 3) {
            getCampsiteDetail();
        }

    }





}
