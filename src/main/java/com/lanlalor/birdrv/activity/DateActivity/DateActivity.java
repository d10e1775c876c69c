/*
 * Shows three CalendarCard months in a ViewPager, starting with the current month, and loads a
 * vehicle's free dates from the server. onCreate builds the cards and then reads the "flag" extra
 * to pick a mode. Depending on the mode, it applies dates passed in as "selectDates", turns
 * tapping off and sends the free-time request. The reply arrives in httpPostBack, which hands the
 * free dates to every card's setFreeDate. Taps and button presses go to DateToggleListener and
 * ButtonClickListener, each built around this activity.
 */
package com.lanlalor.birdrv.activity.DateActivity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class DateActivity extends BaseActivity {


    ViewPager mViewPage;

    RelativeLayout btnPreMonthRl;
    
    RelativeLayout btnNextMonthRl;

    private RelativeLayout ensureBtn;

    CalendarCard[] calendarCards;

    private CalendarPagerAdapter adapter;
    //输入现实月份
    TextView tvCurrentMonth;

    DateFormat format;

    private TextView right_text;
    ArrayList selectDates;

    private String limousine_id;
    int FLAG;
    public static final int FLAG_BOOK_RV = 1;//订车

    public static final int FALG_MY_RV_BOOK = 2;//用车时间

    public static final int FALG_FREE_TIME = 3;//房车空闲时间
    
    /**
     * This tag routes the free-time reply to the right branch in httpPostBack.
     */
    private final String ACTION_GET_RV_FREE_TIME = "ACTION_GET_RV_FREE_TIME";
	private TextView titleText;

    /**
     * Number of month cards that onCreate builds.
     */
    int maxMonth = 3;

    int page = 0;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.date_layout);
        mViewPage = (ViewPager) this.findViewById(R.id.vp_calendar);
        tvCurrentMonth = (TextView) this.findViewById(R.id.tv_cur_month);
        titleText = (TextView) this.findViewById(R.id.title_text);
        right_text = (TextView) this.findViewById(R.id.right_text);
        btnPreMonthRl = (RelativeLayout) this.findViewById(R.id.btn_pre_month_icon);
        btnNextMonthRl = (RelativeLayout) this.findViewById(R.id.btn_next_month_icon);
        ensureBtn = (RelativeLayout) this.findViewById(R.id.ensure_btn);
        ensureBtn.setOnClickListener(mOnClickListener);
        btnPreMonthRl.setOnClickListener(mOnClickListener);
        btnNextMonthRl.setOnClickListener(mOnClickListener);
        btnPreMonthRl.setVisibility(View.GONE);//不显示上个月
        // MM月 gives the two-digit month followed by 月; at start it shows the current month.
        format = new SimpleDateFormat("MM月");
        calendarCards = new CalendarCard[maxMonth];
        for (int i = 0; i < calendarCards.length; i++) {
            Calendar calendar = Calendar.getInstance();
            // The lenient Calendar rolls past December, so when the current month is 11 the third
            // card shows month 1 of the next year.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + i);
            calendarCards[i] = new CalendarCard(this, calendar);
            // mOnDateClickListener is a field initializer, which runs during construction before
            // onCreate, so it is already set here even though it is declared below.
            calendarCards[i].setOnDateClickListener(mOnDateClickListener);
        }
        tvCurrentMonth.setText(format.format((Calendar.getInstance().getTime())));
        //加载数据
        adapter = new CalendarPagerAdapter(this);
        mViewPage.setAdapter(adapter);
        mViewPage.addOnPageChangeListener(new PageChangeListener(this));
        selectDates = new ArrayList();
        page = 0;
       
       
            FLAG = getIntent().getIntExtra("flag",0);
	       // Mode 1 keeps taps on, marks the dates passed in and fetches free time.
	       if(FLAG==FLAG_BOOK_RV){
	       		limousine_id = getIntent().getStringExtra("limousine_id");
	       		if(getIntent().getStringArrayListExtra("selectDates")!=null){
	       			selectDates = getIntent().getStringArrayListExtra("selectDates");
	       			for(int i = 0;i<calendarCards.length;i++){
	       				calendarCards[i].setSelectDate(selectDates);
	       			}
	       		}
	       		getLimousineFreeTime();
	       }else if(FLAG==FALG_MY_RV_BOOK){
	       		titleText.setText("用车时间");
	       		right_text.setVisibility(View.GONE);
	       		if(getIntent().getStringArrayListExtra("selectDates")!=null){
	       			selectDates = getIntent().getStringArrayListExtra("selectDates");
	       			for(int i = 0;i<calendarCards.length;i++){
	       				calendarCards[i].setSelectDate(selectDates);   			
	       				calendarCards[i].setClick(false);
	       			}
	       		}
	       		limousine_id = getIntent().getStringExtra("limousine_id");
	       		getLimousineFreeTime();
	       } else if(FLAG==FALG_FREE_TIME){
	    	    titleText.setText("房车空闲时间");
	   			right_text.setVisibility(View.GONE);
	   			limousine_id = getIntent().getStringExtra("limousine_id");
	   			for(int i = 0;i<calendarCards.length;i++){  		
	       			calendarCards[i].setClick(false);
	       		}
	   			getLimousineFreeTime();
	       }else{
	    	   for(int i = 0;i<calendarCards.length;i++){  		
      			calendarCards[i].setClick(false);
      		}
	       }
       
    }
    
    /**
     * Sends today's date as yyyy-MM-dd in start_date along with limousine_id; the loading dialog
     * stays up until httpPostBack.
     */
    private void getLimousineFreeTime(){
		showLoadDialog("正在获取空闲日期...");
		HashMap<String,String> params = new HashMap<String,String>();
		DateFormat format_DateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		params.put("start_date", format_DateFormat.format(calendar.getTime()));
		params.put("limousine_id", limousine_id);
		
        String body = ApiResponseParser.encodeParamsWithUser(params);
		httpPost(ApiUrls.limousineFreeTimeUrl, ACTION_GET_RV_FREE_TIME, body);
		
	}
    
    @Override
	public void httpPostBack(String action, String params) {
		// The dialog is dismissed for every action, before the action is checked.
		super.httpPostBack(action, params);
		dismissLoadDialog();
		if(action.equals(ACTION_GET_RV_FREE_TIME)){
			  HashMap<String,Object> data = ApiResponseParser.parseTripDates(params);  		  
			  // The parsed reply holds a "date" list of maps whose "trip_date" values become the
			  // free-date strings. Without that key, the cards keep their current state.
			  if(data.containsKey("date")){
				  ArrayList<HashMap<String, Object>> free_dates = (ArrayList<HashMap<String, Object>>) data.get("date");			
				  ArrayList<String> freeDates = new ArrayList<String>();		
				  for(int i = 0;i<free_dates.size();i++){
					  freeDates.add(free_dates.get(i).get("trip_date").toString());
				  }
				  for(int i=0;i<calendarCards.length;i++){
					  calendarCards[i].setFreeDate(freeDates);
				  }
				  
				  // setFreeDate resets chosen days that are missing from the free list, so mode 2
				  // sets them back to CLICK_DAY here.
				  if(FLAG==FALG_MY_RV_BOOK){
					
					  for(int i = 0;i<calendarCards.length;i++){
		    				calendarCards[i].setSelectDate(selectDates);
		    			}
				  }
			  }
		}
	}
    
   //点击事件
    private DateSelectListener mOnDateClickListener = new DateToggleListener(this);

    //监听器事件
    private View.OnClickListener mOnClickListener = new ButtonClickListener(this);
}
