/*
 * Shows an activity's details for sign-up and posts the sign-up form. onCreate reads the
 * serialized ActivityDetail, the "type" extra and UserInfoStore to fill the labels, pre-fill name
 * and phone, and add one row per campsite. It then hands every click to EnrollmentClickListener.
 * registerActivity sends the typed fields and limousine_condition under the REGISTGERACTIVITY tag.
 * httpPostBack answers that tag by showing the server message and opening
 * CommectOrderStateActivity with the returned data.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.publicActivity.CommectOrderStateActivity;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class EnrollmentActivity extends BaseActivity{

	EditText activis_user_name;
	EditText activis_user_phone;
	EditText activis_user_number;
	CheckBox car_checkbox;
	CheckBox team_checkbox;
	CheckBox order_car_checkbox;

	private TextView activis_date;
	private TextView activis_money;
	private TextView activis_address;
	private TextView count_people;
	private TextView enrollment_date;
	private TextView enrollment_commect;
	private TextView campsite_text;
	private EditText note_text;
	private TextView activis_name;
	private TextView activis_state;
	private String campsite="";
	/**
	 * Stays "0" unless one of the three checkboxes is clicked. EnrollmentClickListener sets it to
	 * "0", "1" or "2".
	 */
	String limousine_condition="0";
	/**
	 * Server times are parsed with dateFormat1 and re-printed with this pattern, so a value whose
	 * month is 03 and day is 05 becomes "03月05日", and the time of day is dropped.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("MM月dd日");
	private DateFormat dateFormat1 = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private LinearLayout campsite_ll;
	private com.lanlalor.birdrv.bean.ActivityDetail activityDetailsBean;
	/**
	 * A raw list: rows are built by casting each entry to Campsite.
	 */
	private ArrayList campsitesList;
	/**
	 * Replaced in onCreate by the "type" extra. The intent must carry it, since type.equals would
	 * throw on null.
	 */
	private String type="1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enrollment);
		note_text=(EditText)findViewById(R.id.note_text);
		car_checkbox=(CheckBox)findViewById(R.id.car_checkbox);
		team_checkbox=(CheckBox)findViewById(R.id.team_checkbox);
		order_car_checkbox=(CheckBox)findViewById(R.id.order_car_checkbox);
		activis_date=(TextView)findViewById(R.id.activis_date);
		enrollment_date=(TextView)findViewById(R.id.enrollment_date);
		count_people=(TextView)findViewById(R.id.count_people);
		activis_address=(TextView)findViewById(R.id.activis_address);
		activis_money=(TextView)findViewById(R.id.activis_money);
		activis_user_name=(EditText)findViewById(R.id.activis_user_name);
		activis_user_phone=(EditText)findViewById(R.id.activis_user_phone);
		activis_user_number=(EditText)findViewById(R.id.activis_user_number);
		enrollment_commect=(TextView)findViewById(R.id.enrollment_commect);
		campsite_ll=(LinearLayout)findViewById(R.id.campsite_ll);
		activis_name=(TextView)findViewById(R.id.activis_name);
		activis_state=(TextView)findViewById(R.id.activis_state);
		type=getIntent().getStringExtra("type");
		activityDetailsBean=new com.lanlalor.birdrv.bean.ActivityDetail();
		campsitesList=new ArrayList();
		activityDetailsBean=(com.lanlalor.birdrv.bean.ActivityDetail) getIntent().getSerializableExtra("activityDetailsBean");
		// For type "1", a user whose login type is 1 gets the stored mobile, and anyone else gets
		// the activity's mobile. Any other type takes the "mobile" extra.
		if(type.equals("1")){
			if(com.lanlalor.birdrv.bean.UserInfoStore.getInstance().getLoginType()==1){
				activis_user_phone.setText(com.lanlalor.birdrv.bean.UserInfoStore.getInstance().getMobile());
			}else{
				activis_user_phone.setText(activityDetailsBean.getMobile());	
			}	
		}else
			activis_user_phone.setText(getIntent().getStringExtra("mobile"));

		// The real name always comes from UserInfoStore, whatever the type.
		activis_user_name.setText(com.lanlalor.birdrv.bean.UserInfoStore.getInstance().getUserRealName());
		// Campsites, labels and focus are only set when the extra was present. The click listeners
		// below are attached either way.
		if(activityDetailsBean!=null){
			campsitesList=activityDetailsBean.getCampsites();
			if(campsitesList!=null){
				// Adds one item_campsite row per entry. Each entry must be a Campsite, or the
				// cast throws.
				for(int i=0;i<campsitesList.size();i++){
					View convertView=View.inflate(this, R.layout.item_campsite, null);
					campsite_text=(TextView)convertView.findViewById(R.id.campsite_text);
					campsite_text.setText(((com.lanlalor.birdrv.bean.Campsite)campsitesList.get(i)).getCampsiteName());
					campsite_ll.addView(convertView);	
				}
			}
		
	
		// One try covers all four parses and everything after them. If any time fails to parse,
		// every label and the focus step below are skipped and keep their layout defaults.
		try {
			String activis_start_date=dateFormat
					.format(dateFormat1.parse(activityDetailsBean.getStartTime()));
			String activis_end_date=dateFormat
					.format(dateFormat1.parse(activityDetailsBean.getEndTime()));
			String apply_endTime=dateFormat
					.format(dateFormat1.parse(activityDetailsBean.getApplyStartTime()));
			String apply_endtime1=dateFormat
					.format(dateFormat1.parse(activityDetailsBean.getApplyEndTime()));
			// Maps "10", "20", "30" and "40" to recruiting, registration closed, in progress and
			// ended. Any other code shows the "10" label.
			String car_type_code=activityDetailsBean.getActivityState();
			if(car_type_code.equals("10")){
				activis_state.setText("召集中");
			}else if(car_type_code.equals("20")){
				activis_state.setText("报名已截止");
			}else if(car_type_code.equals("30")){
				activis_state.setText("火热进行中");
			}else if(car_type_code.equals("40")){
				activis_state.setText("活动已结束");
			}else{
				activis_state.setText("召集中");
			}
			activis_name.setText(activityDetailsBean.getActivityName());
			activis_address.setText(activityDetailsBean.getAreaName());
			activis_money.setText(activityDetailsBean.getActivityPrice()+"元/人");
			// enrollment_date shows the activity's start–end, while activis_date shows the apply
			// start–end.
			enrollment_date.setText(activis_start_date+"-"+activis_end_date);
			activis_date.setText(apply_endTime+"-"+apply_endtime1);
			// Joined count over capacity, e.g. 3 and 20 give "3/20人".
			count_people.setText(activityDetailsBean.getCurrentJoinCount()+"/"+activityDetailsBean.getJoinTotalCount()+"人");
		
			// Focus goes to the first empty field in the order name, phone, count, note. If all
			// four are filled, the name field gets focus with the cursor placed after its last
			// character.
			if (StringUtil.isNull(activis_user_name.getText().toString())) {
				activis_user_name.requestFocus();
			} else if (StringUtil.isNull(activis_user_phone.getText()
					.toString())) {
				activis_user_phone.requestFocus();
			} else if (StringUtil.isNull(activis_user_number.getText()
					.toString())) {
				activis_user_number.requestFocus();
			} else if (StringUtil.isNull(note_text.getText().toString())) {
				note_text.requestFocus();
			} else {
				activis_user_name.requestFocus();
				activis_user_name
						.setSelection(activis_user_name.getText().toString().length());

			}
	} catch (Exception e) {
		e.printStackTrace();
	}
		}
		// Each view gets its own EnrollmentClickListener built around this activity, so the
		// listener can reach this activity's state.
		car_checkbox.setOnClickListener(new EnrollmentClickListener(this));
		team_checkbox.setOnClickListener(new EnrollmentClickListener(this));
		order_car_checkbox.setOnClickListener(new EnrollmentClickListener(this));
		enrollment_commect.setOnClickListener(new EnrollmentClickListener(this));
	}

	
	/**
	 * Keeps the three checkboxes exclusive by checking the clicked one and clearing the other two,
	 * and stores "1", "2" or "3". The submit view goes to registerActivity.
	 */
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.car_checkbox:
				car_checkbox.setChecked(true);
				team_checkbox.setChecked(false);
				order_car_checkbox.setChecked(false);	
				limousine_condition="1";
				break;
			case R.id.team_checkbox:
				car_checkbox.setChecked(false);
				team_checkbox.setChecked(true);
				order_car_checkbox.setChecked(false);
				limousine_condition="2";
				break;
			case R.id.order_car_checkbox:
				car_checkbox.setChecked(false);
				team_checkbox.setChecked(false);
				order_car_checkbox.setChecked(true);	
				limousine_condition="3";
				break;
			case R.id.enrollment_commect:
				registerActivity();
				break;
			default:
				break;
			}
	}};
	private static String REGISTGERACTIVITY="REGISTGERACTIVITY" ;
	/**
	 * Shows the loading dialog, then posts the trimmed form fields, the activity id and the
	 * current limousine_condition. httpPostBack dismisses the dialog when the reply comes in.
	 */
	final void registerActivity(){
		showLoadDialog("正在报名...");
		final HashMap<String, String> param =new HashMap<String, String>();
		param.put("apply_count", activis_user_number.getText().toString().trim());
		param.put("apply_link_man", activis_user_phone.getText().toString().trim());
		param.put("apply_name", activis_user_name.getText().toString().trim());
		param.put("activity_id", activityDetailsBean.getActivityId());
		param.put("limousine_condition", limousine_condition);
		param.put("user_remark", note_text.getText().toString().trim());
		String params = ApiResponseParser.encodeParamsWithUser(param);
		httpPost(ApiUrls.registerActivityUrl, REGISTGERACTIVITY, params);
	}
	
	@Override
	public void httpPostBack(String tag, String result) {
		super.httpPostBack(tag, result);

		// The dialog is dismissed for every tag before the tag is checked.
		dismissLoadDialog();

		// The server's msg is toasted, and the "data" string is passed with FLAG 1 to the
		// order-state screen.
		if (tag.equals(REGISTGERACTIVITY)) {
			HashMap<String, String> map = ApiResponseParser
					.parseCodeMsgMap(result);
			ToastUtils.showTextToast(EnrollmentActivity.this, map.get("msg"));
			String data=map.get("data");
			Intent activis_order=new Intent(EnrollmentActivity.this,CommectOrderStateActivity.class);
			activis_order.putExtra("FLAG", 1);
			activis_order.putExtra("data", data);
			startActivity(activis_order);
		}
		
	}

}
