/*
 * Shows a searchable city list with a letter index. onCreate binds an expandable sticky-header
 * list and a LetterIndexView to one StickySectionAdapter over tempList, then posts the city
 * request. When the reply arrives, httpPostBack replaces list and loadData orders the cities: hot
 * cities first under a ☆ section, then the rest in pinyin order. list keeps that full order, and
 * tempList holds clones for display, which onClick refills from list when filtering. Tapping the
 * location row returns the current city to the caller with result code 2.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.StickySectionAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.City;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.pinyin.PinyinComparator;
import com.lanlalor.birdrv.view.LetterIndexView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

/**
 * 选择城市
 */
public class ChooseCityActivity extends BaseActivity implements View.OnClickListener {
    private EditText city_input_edit;
    private ImageView search_city_img;

    private RelativeLayout loaction_rl;
    private RelativeLayout cancel_rl;

    private TextView loaction_now_textview;

    private ExpandableStickyListHeadersListView mListView;
    private LetterIndexView letterIndexView;

    WeakHashMap mOriginalViewHeightPool = new WeakHashMap();

    StickySectionAdapter mTestBaseAdapter;

    /**
     * The adapter holds a reference to tempList, so tempList is only ever cleared and refilled,
     * never reassigned. list is replaced on each reply.
     */
    ArrayList<City> list = new ArrayList();
    ArrayList<City> tempList = new ArrayList();

    private ArrayList hotCityList = new ArrayList();//热门城市
    private ArrayList sortList = new ArrayList();//正常城市
    private ArrayList letterList = new ArrayList();//索引


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_list_activity);

        city_input_edit = (EditText) findViewById(R.id.city_input_edit);
        search_city_img = (ImageView) findViewById(R.id.search_city_img);

        mListView = (ExpandableStickyListHeadersListView) findViewById(R.id.car_models);
        letterIndexView = (LetterIndexView) findViewById(R.id.dialog_layout);


        loaction_now_textview = (TextView) findViewById(R.id.loaction_now_textview);
        loaction_rl = (RelativeLayout) findViewById(R.id.loaction_rl);
        cancel_rl = (RelativeLayout) findViewById(R.id.cancel_rl);

        no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);

        // Uses "深圳市" when no city is stored. replace removes every "市", so "深圳市" becomes "深圳".
        loaction_now_textview.setText(BirdRvApplication.getInstance().prefs.getString("city", "深圳市").replace("市", ""));
        mListView.setAnimExecutor(new ChooseCityAnimExecutor(this));

        mTestBaseAdapter = new StickySectionAdapter(this, tempList);
        mListView.setAdapter(mTestBaseAdapter);

        // The letter index works on the same list view and adapter, so setData in loadData and
        // notifyDataSetChanged keep the two in step.
        letterIndexView
                .bindListView(mListView, mTestBaseAdapter);
        mListView.setOnHeaderClickListener(new ChooseCityHeaderClickListener(this));
        showLoadView();
        // httpPostBack does not check the method tag, so any reply is parsed as a city list.
        getCity();

        city_input_edit.addTextChangedListener(new CitySearchWatcher(this));
        search_city_img.setOnClickListener(this);
        loaction_rl.setOnClickListener(this);
        cancel_rl.setOnClickListener(this);

        mListView.setOnItemClickListener(new ChooseCityItemClickListener(this));
    }

    /**
     * Posts with an empty method tag and a null body.
     */
    private void getCity() {
        httpPost(ApiUrls.cityListUrl, "", null);
    }

    /**
     * Each city's initial is set to its index letter, taken from the pinyin of the first
     * character. A city with an empty name throws at substring.
     */
    private void loadData() {

        // A null or empty list, as when the reply has no "citylist", leaves the screen empty.
        if (list != null && list.size() > 0) {
            String[] carLetter = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                carLetter[i] = ((City) list.get(i)).getAreaName();
                ((City) list.get(i)).setInitial(PinyinComparator.toPinyin(carLetter[i].substring(0, 1)).toUpperCase());
            }
            // Only the names are sorted. Each sorted name is then matched to the first City with
            // that name, so two cities sharing a name both resolve to the first one.
            Arrays.sort(carLetter, new PinyinComparator());

            for (int i = 0; i < carLetter.length; i++) {
                for (int k = 0; k < list.size(); k++) {
                    City carInfo = (City) list.get(k);
                    if (carLetter[i].equals(carInfo.getAreaName())) {
                        if (carInfo.getIsHot().equals("1")) {    //热门城市
                            hotCityList.add(carInfo);
                            // letterList is empty before this loop, so "☆" is added once and
                            // always comes before the ordinary letters added later.
                            if (!letterList.contains("☆")) {
                                letterList.add("☆");
                            }
                        } else {
                            sortList.add(carInfo);
                        }
                        break;
                    }
                }
            }

            // list is rebuilt as hot cities followed by ordinary ones, and tempList receives its
            // own clones so that filtering never changes list.
            list.clear();
            for (int i = 0; i < hotCityList.size(); i++) {
                list.add((City) ((City) hotCityList.get(i)).clone());
            }
            for (int i = 0; i < sortList.size(); i++) {
                list.add((City) ((City) sortList.get(i)).clone());
            }
            for (int j = 0; j < list.size(); j++) {
                tempList.add((City) ((City) list.get(j)).clone());
            }
            // Letters are added in sorted order without repeats. For example, initials A, A, B
            // after ☆ give ☆, A, B.
            for (int i = 0; i < sortList.size(); i++) {
                String letter = ((City) sortList.get(i)).getInitial();
                if (!letterList.contains(letter)) {
                    letterList.add(letter);
                }
            }
            String[] letterArray = new String[letterList.size()];
            for (int i = 0; i < letterList.size(); i++) {
                letterArray[i] = (String) letterList.get(i);
            }
            letterIndexView.setData(letterArray);
            mTestBaseAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.search_city_img:
            case R.id.cancel_rl:

                // The search filters on name, spelling or full spelling containing the input. Empty input
                // restores the full list.
                String cityName = city_input_edit.getText().toString();
                if (cityName != null && !cityName.equals("")) {
                    tempList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        City carInfo = (City) list.get(i);
                        // Because of the else-if chain, a city is added at most once, tested first
                        // against its name, then its spelling, then its full spelling. indexOf
                        // matches case-sensitively.
                        if (carInfo.getAreaName().indexOf(cityName) != -1) {
                            tempList.add((City) carInfo.clone());
                        } else if (carInfo.getSpelling().indexOf(cityName) != -1) {
                            tempList.add((City) carInfo.clone());
                        } else if (carInfo.getFullSpelling().indexOf(cityName) != -1) {
                            tempList.add((City) carInfo.clone());
                        }
                    }
                } else {
                    tempList.clear();
                    for (int j = 0; j < list.size(); j++) {
                        tempList.add((City) ((City) list.get(j)).clone());
                    }
                }
                mTestBaseAdapter.notifyDataSetChanged();
                break;
            case R.id.loaction_rl:
                // Returns the shown location text with an empty city_id under result code 2, then
                // closes the screen.
                Intent intent = new Intent();
                intent.putExtra("city", loaction_now_textview.getText().toString().trim());
                intent.putExtra("city_id", "");
                setResult(2, intent);
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void httpPostBack(String method, String result) {
        super.httpPostBack(method, result);
        hideLoadView();
        // The list is made visible on any reply, even one that loadData then leaves empty.
        mListView.setVisibility(View.VISIBLE);
        list = (ArrayList) ApiResponseParser.parseCityList(result).get("citylist");
        loadData();
    }

}
