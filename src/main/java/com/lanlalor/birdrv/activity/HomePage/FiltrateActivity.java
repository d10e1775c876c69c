/*
 * Shows a filter screen with a city, a date range and two single-choice lists, the options and the
 * types, both built from one POST reply. onCreate fills the city from preferences, defaults the
 * dates to tomorrow and the day after, and sends the request; httpPostBack parses the reply, puts
 * a "全部" entry at the head of each list and hands both to addView. Dates are held twice:
 * yyyy-MM-dd strings in start_data/end_data, which getDate parses back to seed its picker, and
 * MM月dd日 text on screen. Taps go to separate listener classes built with this activity, and row
 * taps identify their row by an index tag.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 筛选
 */
public class FiltrateActivity extends BaseActivity {
	private RelativeLayout address_rl, start_date_rl, stop_date_rl,
			classify_rl,car_type_rl;
	private TextView right_text;
	TextView arrow_right4,arrow_right5;
	boolean isGone = true;
	boolean rvIsGone = true;
	TextView address_text, start_date_text, stop_date_text, classify_text,rv_text;
	LinearLayout car_type_ll,rv_type_ll;
	String start_data,end_data;
	String limousine_type_id;
	/**
	 * Pattern for start_data and end_data; getDate parses with it, so both must stay in
	 * yyyy-MM-dd.
	 */
	DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	DateFormat format1 = new SimpleDateFormat("MM月dd日");
	boolean isTimeShow = true;
	String option_id;
	/**
	 * Empty until a city picker reply sets it; becomes null if that reply has no "city_id" extra.
	 */
	String city_id="";
	/**
	 * Set by httpPostBack with the "全部" entry at index 0, so row tag i from addView is an index
	 * into these lists.
	 */
	ArrayList<HashMap> optionList;
	ArrayList<HashMap> typeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filtrate);
		initView();
		// "深圳" is used when no city has been stored.
		String cityName = BirdRvApplication.getInstance().prefs.getString("city", "深圳");
		if(cityName.endsWith("市")){
			// replace drops every occurrence of the last character, not only the final one: "深圳市"
			// becomes "深圳".
			cityName = cityName.replace(cityName.substring(cityName.length()-1), "");
		}
		address_text.setText(cityName);
		right_text.setOnClickListener(new FiltrateClickListener(this));
		address_rl.setOnClickListener(new FiltrateClickListener(this));
		classify_rl.setOnClickListener(new FiltrateClickListener(this));
		car_type_rl.setOnClickListener(new FiltrateClickListener(this));
		// Null when the caller passed none; addView uses it to pick which option name
		// classify_text shows.
		option_id = getIntent().getStringExtra("option_id");
		Calendar entrance = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		// Calendar normalises the overflowing day, so on Jan 31 this gives Feb 1.
		entrance.set(Calendar.DATE, entrance.get(Calendar.DATE) + 1);
		start_data = format.format(entrance.getTime());
		start_date_text.setText(sdf.format(entrance.getTime()));
		//离店时间
		entrance.set(Calendar.DATE, entrance.get(Calendar.DATE) + 1);
		// The second increment makes the default end one day after the default start.
		end_data = format.format(entrance.getTime());
		stop_date_text.setText(sdf.format(entrance.getTime()));
		getLimousineconditionfilter();
	}
	
	private void getLimousineconditionfilter() {
		String url = ApiUrls.limousineConditionFilterUrl;
		String params = "";
		// No request tag is given, and httpPostBack does not check the tag, so any reply routed
		// here is parsed as the option and type lists.
		httpPost(url, params, null);
	}
	
	private void initView() {
		right_text = (TextView) findViewById(R.id.right_text);
		arrow_right4 = (TextView) findViewById(R.id.arrow_right4);
		arrow_right5 = (TextView) findViewById(R.id.arrow_right5);
		address_text = (TextView) findViewById(R.id.address_text);
		start_date_text = (TextView) findViewById(R.id.start_date_text);
		stop_date_text = (TextView) findViewById(R.id.stop_date_text);
		classify_text = (TextView) findViewById(R.id.classify_text);
		rv_text = (TextView) findViewById(R.id.rv_text);

		address_rl = (RelativeLayout) findViewById(R.id.address_rl);
		start_date_rl = (RelativeLayout) findViewById(R.id.start_date_rl);
		stop_date_rl = (RelativeLayout) findViewById(R.id.stop_date_rl);
		classify_rl = (RelativeLayout) findViewById(R.id.classify_rl);
		car_type_rl = (RelativeLayout) findViewById(R.id.car_type_rl);
		car_type_ll = (LinearLayout) findViewById(R.id.car_type_ll);
		rv_type_ll = (LinearLayout) findViewById(R.id.rv_type_ll);
		
		// The date rows get their listeners here; the other rows get theirs in onCreate after
		// initView.
		start_date_rl.setOnClickListener(new FiltrateClickListener(this));
		stop_date_rl.setOnClickListener(new FiltrateClickListener(this));

	}
	/**
	 ＊ to handle the DatePickerDialog
	 ＊ @param arg
	 ＊ 1 for start_time && 2 for end_time
	 */
	final void getDate(final int arg) {
		int year = 0, month = 0, day = 0;
		Calendar c = Calendar.getInstance();
		// Seeds the picker from the stored date; if the string is empty or fails to parse, c keeps
		// the current time, so the picker opens on today. The month is 0-based, as
		// DatePickerDialog expects.
		if (arg == 1) {
			if(!StringUtil.isNull(start_data)){
				try {
					c.setTime(format.parse((start_data)));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		} else {
			if(!StringUtil.isNull(end_data)){
				try {
					c.setTime(format.parse((end_data)));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		}
		isTimeShow = true;
		DatePickerDialog dpd = new DatePickerDialog(this, new FiltrateDateSetListener(this, arg), year, month, day);
		// Back and outside taps cannot dismiss the dialog, so it closes only through its own
		// buttons.
		dpd.setCancelable(false);
		dpd.show();
	}
	
	
	/**
	 * arg0 == 1 builds option rows into car_type_ll; any other value builds type rows into
	 * rv_type_ll. Clearing the container first keeps a repeated reply from duplicating rows.
	 */
	private void addView(ArrayList array,int arg0) {
		if(arg0==1){
			car_type_ll.removeAllViews();
			for (int i = 0; i < array.size(); i++) {
				// With an option_id, classify_text shows the matching entry's name and keeps its
				// old text if none matches; without one it shows entry 0, "全部".
				if(!StringUtil.isNull(option_id)){
					String optionId = ((HashMap<String, Object>) array.get(i)).get("option_id").toString();
					if(optionId.equals(option_id)){
						classify_text.setText(((HashMap<String, Object>) array.get(i)).get("option_name").toString());
					}
				}else{
					classify_text.setText(((HashMap<String, Object>) array.get(0)).get("option_name").toString());
				}
				
				View view = LayoutInflater.from(this).inflate(
						R.layout.item_filtrate_car_type, null);
				// This local shadows the car_type_rl field, so the field keeps the header row.
				RelativeLayout car_type_rl = (RelativeLayout) view
						.findViewById(R.id.car_type_item_rl);
				TextView car_type_tv = (TextView) view
						.findViewById(R.id.car_type_tv);
				
				car_type_tv.setText(((HashMap<String, Object>) array.get(i)).get("option_name").toString());
				
				// The row index is stored as the tag so the click listener can find its entry in
				// optionList.
				car_type_rl.setTag(i);
				car_type_rl.setOnClickListener(new FiltrateOptionClickListener(this));
				car_type_ll.addView(view);
			}
		}else{
			rv_type_ll.removeAllViews();
			for (int i = 0; i < array.size(); i++) {
				// Each pass resets the type text and limousine_type_id to entry 0, whose id is
				// empty; an empty list leaves both unchanged.
				rv_text.setText(((HashMap<String, Object>) array.get(0)).get("limousine_type_name").toString());
				limousine_type_id = ((HashMap<String, Object>) array.get(0)).get("limousine_type_id").toString();
				View view = LayoutInflater.from(this).inflate(
						R.layout.item_filtrate_car_type, null);
				RelativeLayout car_type_rl = (RelativeLayout) view
						.findViewById(R.id.car_type_item_rl);
				TextView car_type_tv = (TextView) view
						.findViewById(R.id.car_type_tv);
				car_type_tv.setText(((HashMap<String, Object>) array.get(i)).get("limousine_type_name").toString());
				car_type_rl.setTag(i);
				car_type_rl.setOnClickListener(new FiltrateTypeClickListener(this));
				rv_type_ll.addView(view);
			}
		}
	}
	
	@Override
	public void httpPostBack(String type, String response) {
		super.httpPostBack(type, response);
		HashMap<String, Object> map = ApiResponseParser.parseLimousineOptions(response);
		optionList = (ArrayList) map.get("limousineoptionlist");
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("option_id", "");
		hashMap.put("option_name", "全部");
		// Inserting at index 0 shifts the server entries up by one, so a tag of 1 is the first
		// server option.
		optionList.add(0, hashMap);
		
		typeList = (ArrayList) map.get("limousinetypelist");
		HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
		hashMap2.put("limousine_type_id", "");
		hashMap2.put("limousine_type_name", "全部");
		typeList.add(0, hashMap2);
		addView(optionList,1);
		addView(typeList,2);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a reply with request code 2 and result code 2 changes the city; city_id is updated
		// even when the name is empty.
		if(requestCode==2&&resultCode==2){
			String cityName = data.getStringExtra("city");
			city_id = data.getStringExtra("city_id");
			if (!StringUtil.isNull(cityName)) {
				address_text.setText(cityName);
			}
		}
		
	}
}
