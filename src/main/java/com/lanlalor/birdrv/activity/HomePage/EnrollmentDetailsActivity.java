/*
 * Shows one activity registration and lets the user call the service line or cancel the
 * registration. onCreate reads "apply_id" and "type", builds a MessagePopup and a ConfirmPopup
 * that share onClickListener, and requests the detail. httpPostBack fills the screen from the
 * "getActivityApplyDetail" reply and stores the service phone the popup dials. Its
 * "cancelRegister" branch updates the state after a successful cancel. setOrderState sets the
 * status banner and button text. When type is 6, finish first brings MainActivity to the front.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltetra.common.utils.SystemUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.popup.ConfirmPopup;
import com.lanlalor.birdrv.popup.MessagePopup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class EnrollmentDetailsActivity extends BaseActivity{

	
	private RelativeLayout back_rl;//返回
	private RelativeLayout order_state_rl;//订单状态
	private RelativeLayout phone_call;//联系客服
	private RelativeLayout cancel_rl;//取消报名
	private TextView order_name;
	private TextView order_state_text;
	private TextView activis_time;
	private TextView book_time;
	private TextView people_number;
	private TextView activis_address;
	private TextView activis_money;
	private TextView activis_user_name;
	private TextView activis_user_phone;
	private TextView activis_people;
	private TextView rv_state;
	private TextView order_date;
	private TextView note_demand;
	private TextView system_result;
	private TextView apply_text;
	
	
	private LinearLayout camp_name_rl;
	private TextView camp_name_text;
	/**
	 * Start as empty maps, so if the reply lacks "activity" or "activity_apply", the lookups in
	 * httpPostBack read from empty maps.
	 */
	private HashMap activity;
	HashMap activity_apply;
	private ArrayList campsite_names;
	private String apply_id="";
	private DateFormat dateFormat = new SimpleDateFormat("MM月dd日");
	private DateFormat dateFormat1 = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private ScrollView scrollView;
	/**
	 * The 6 here never survives onCreate, because getIntExtra falls back to 0. Only an explicit
	 * "type" of 6 shows back_text1 and routes finish to MainActivity.
	 */
	private int type1=6;
	private Button back_text,back_text1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_details);
		scrollView=(ScrollView)findViewById(R.id.scrollView);
		order_state_rl=(RelativeLayout)findViewById(R.id.order_state_rl);
		order_name=(TextView)findViewById(R.id.order_name);
		camp_name_rl=(LinearLayout)findViewById(R.id.camp_name_rl);
		activis_time=(TextView)findViewById(R.id.activis_time);
		book_time=(TextView)findViewById(R.id.book_time);
		people_number=(TextView)findViewById(R.id.people_number);
		activis_address=(TextView)findViewById(R.id.activis_address);
		activis_money=(TextView)findViewById(R.id.activis_money);
		activis_user_name=(TextView)findViewById(R.id.activis_user_name);
		activis_user_phone=(TextView)findViewById(R.id.activis_user_phone);
		activis_people=(TextView)findViewById(R.id.activis_people);
		rv_state=(TextView)findViewById(R.id.rv_state);
		order_date=(TextView)findViewById(R.id.order_date);
		note_demand=(TextView)findViewById(R.id.note_demand);
		system_result=(TextView)findViewById(R.id.system_result);
		phone_call=(RelativeLayout)findViewById(R.id.phone_call);
		cancel_rl=(RelativeLayout)findViewById(R.id.cancel_rl);
		order_state_text=(TextView)findViewById(R.id.order_state_text);
		apply_text=(TextView)findViewById(R.id.apply_text);
		back_rl=(RelativeLayout)findViewById(R.id.back_rl);
		back_text1=(Button)findViewById(R.id.back_text1);
		back_text=(Button)findViewById(R.id.back_text);
		activity=new HashMap<>();
		activity_apply=new HashMap();
		campsite_names=new ArrayList<>();
		type1=getIntent().getIntExtra("type", 0);
		apply_id=getIntent().getStringExtra("apply_id");
		back_rl.setOnClickListener(onClickListener);
		back_text.setOnClickListener(onClickListener);
		back_text1.setOnClickListener(onClickListener);
		phone_call.setOnClickListener(onClickListener);
		cancel_rl.setOnClickListener(new EnrollmentDetailsClickListener(this));
		// Both popups share this activity's listener. Their buttons (confirm, ok) are handled in
		// the same switch as the screen's own views.
		phonePopwindow=new com.lanlalor.birdrv.popup.MessagePopup(this, onClickListener);
		cancelReservePopwindow=new com.lanlalor.birdrv.popup.ConfirmPopup(this, onClickListener);
		// The loading view stays until httpPostBack or notNetWordCommect hides it. Only
		// httpPostBack reveals scrollView.
		showLoadView();
		getActivityApplyDetail();

	}

	

	/**
	 * Codes "0", "1" and "3" each get their own color and text. Any other code, including "2" and
	 * "4", takes the red "报名失败" branch. apply_text reads "取消报名" only while the code is "0".
	 */
	private void setOrderState(String state){
		//交易状态（0：未审核 1审核通过  2审核失败 3殿家取消 4用户取消）
		if(state.equals("0")){
			order_state_rl.setBackgroundColor(this.getResources().getColor(R.color.color_yellow));
			order_state_text.setText("待审核");
			apply_text.setText("取消报名");
			back_text.setBackgroundResource(R.drawable.confim_button_style2);
		}
		else if(state.equals("1")){
			order_state_rl.setBackgroundColor(this.getResources().getColor(R.color.color_green));
			order_state_text.setText("报名成功");
			apply_text.setText("继续报名");
			back_text.setBackgroundResource(R.drawable.confim_button_style2);
		}else if(state.equals("3")){
			order_state_rl.setBackgroundColor(this.getResources().getColor(R.color.color_gray));
			order_state_text.setText("已取消");
			apply_text.setText("继续报名");
			back_text.setBackgroundResource(R.drawable.confim_button_style2);
		}
		else{
			order_state_rl.setBackgroundColor(this.getResources().getColor(R.color.color_red));
			order_state_text.setText("报名失败");
			apply_text.setText("继续报名");
			back_text.setBackgroundResource(R.drawable.confim_button_style2);
		}
		//type 为 6 时显示另一个返回按钮
		if(type1==6){
			back_text1.setVisibility(View.VISIBLE);
			back_text.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles the screen's views and both popups' buttons. All three back views call finish, so
	 * the type 6 redirect applies to each of them.
	 */
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_rl:
			case R.id.back_text:
			case R.id.back_text1:	
				finish();
				break;
			//联系客服
			case R.id.phone_call:
				 if(phonePopwindow.isShowing())
					 phonePopwindow.dismiss();
				 else phonePopwindow.showAtLocation(v, Gravity.LEFT, 0, 0);
				break;
			//取消报名
			case R.id.cancel_rl:
				 cancelReservePopwindow.setMessage("确定提交取消报名？");
				 if(cancelReservePopwindow.isShowing())
					 cancelReservePopwindow.dismiss();
				 else cancelReservePopwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				break;
			//拨打客服
			case R.id.confirm:
		 		// service_phone stays "" until the detail reply has arrived.
		 		SystemUtil.doCallOrder(EnrollmentDetailsActivity.this, service_phone);

				break;
			//取消报名订单
			case R.id.ok:
				// The confirm popup is closed before the cancel request is sent. The result then
				// arrives in httpPostBack under "cancelRegister".
				cancelReservePopwindow.dismiss();
				CancelOrder();
				break;
			case R.id.cancel_compete_rl:
				cancelReservePopwindow.dismiss();
				break;
			default:
				break;
			}
	}};
	ConfirmPopup cancelReservePopwindow;
	MessagePopup phonePopwindow;
	String service_phone="";
	//活动订单详情
	private void getActivityApplyDetail(){
		// The tag string must match the one checked in httpPostBack.
		final HashMap<String, String> param = new HashMap<String, String>();
		param.put("apply_id", apply_id);
		String params = ApiResponseParser.encodeParamsWithUser(param);
		httpPost(ApiUrls.activityApplyDetailUrl, "getActivityApplyDetail", params);
	}
	//取消订单
	final void CancelOrder(){
		final HashMap<String, String> param = new HashMap<String, String>();
		param.put("apply_id", apply_id);
		String params = ApiResponseParser.encodeParamsWithUser(param);
		httpPost(ApiUrls.cancelRegisterUrl, "cancelRegister", params);
	}
	@Override
	public void httpPostBack(String tag, String result) {
		super.httpPostBack(tag, result);
		// Runs for both tags, so a cancel reply also hides the loading view and shows the content.
		hideLoadView();
		scrollView.setVisibility(View.VISIBLE);
		if (tag.equals("getActivityApplyDetail")) {
			HashMap<String, Object> map = ApiResponseParser.parseActivityApplyDetail(result);
			// The popup's message is set to the number that the confirm button later dials.
			service_phone=(String) map.get("service_phone");
			phonePopwindow.setMessage(service_phone);
			if(map.containsKey("activity"))
				activity=(HashMap) map.get("activity");
			if(map.containsKey("activity_apply"))
				activity_apply=(HashMap) map.get("activity_apply");
			if(map.containsKey("campsite_names"))
				campsite_names=(ArrayList) map.get("campsite_names");
			order_name.setText((CharSequence)activity.get("activity_name"));
			// All four parses happen before either label is set, so one bad time leaves both
			// book_time and activis_time unset. The rest of the screen still fills.
			try {
				String activis_start_date=dateFormat
						.format(dateFormat1.parse((String)activity.get("activity_apply_start_time")));
				String activis_end_date=dateFormat
						.format(dateFormat1.parse((String)activity.get("activity_apply_end_time")));
				String apply_endTime=dateFormat
						.format(dateFormat1.parse((String)activity.get("activity_start_time")));
				String apply_endtime1=dateFormat
						.format(dateFormat1.parse((String)activity.get("activity_end_time")));
				// book_time gets the apply start–end, and activis_time gets the activity
				// start–end.
				book_time.setText(activis_start_date+"-"+activis_end_date);
				activis_time.setText(apply_endTime+"-"+apply_endtime1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			people_number.setText((String)activity.get("current_join_count")+"/"+(String)activity.get("join_total_count")+"人");
			activis_address.setText((CharSequence)activity.get("area_name"));
			activis_money.setText((String)activity.get("activity_price")+"元/人");
			activis_user_name.setText((CharSequence)activity_apply.get("apply_name"));
			activis_user_phone.setText((CharSequence)activity_apply.get("apply_link_man"));
			activis_people.setText((CharSequence)activity_apply.get("apply_count"));
			// "0", "1" and "2" map to own RV, join team and book a vehicle. Any other value leaves
			// rv_state unchanged.
			if(((String)activity_apply.get("limousine_condition")).equals("0")){
				rv_state.setText("有房车");
			}else if(((String)activity_apply.get("limousine_condition")).equals("1")){
				rv_state.setText("跟团队");
			}else if(((String)activity_apply.get("limousine_condition")).equals("2")){
				rv_state.setText("要订车");
			}
			// setOrderState runs right after this chain and sets the banner color and
			// order_state_text again. So for "2" the banner ends up color_red, and for "3" or "4"
			// apply_text ends up "继续报名".
			if(((String)activity_apply.get("approval_state")).equals("0")){
				order_state_text.setText("待审核");
				order_state_rl.setBackgroundColor(this.getResources().getColor(R.color.color_yellow));
			}else if(((String)activity_apply.get("approval_state")).equals("1")){
				order_state_text.setText("报名成功");
				order_state_rl.setBackgroundColor(this.getResources().getColor(R.color.color_green));
			}else if(((String)activity_apply.get("approval_state")).equals("2")){
				order_state_text.setText("报名失败");
				order_state_rl.setBackgroundColor(this.getResources().getColor(R.color.weixindenglujiantou_red));
			}else if(((String)activity_apply.get("approval_state")).equals("3")||((String)activity_apply.get("approval_state")).equals("4")){
				apply_text.setText("已取消");
			}
			setOrderState((String)activity_apply.get("approval_state"));
			order_date.setText("报名时间："+(String)activity_apply.get("apply_time"));
			note_demand.setText((CharSequence)activity_apply.get("user_remark"));
			system_result.setText((CharSequence)activity_apply.get("approval_remark"));
			// Each entry is a map whose "campsite_name" becomes one item_campsite row. Rows are
			// appended to camp_name_rl.
			if(campsite_names!=null&&campsite_names.size()>0){
				for(int i=0;i<campsite_names.size();i++){
					View convertView=View.inflate(this, R.layout.item_campsite, null);
					camp_name_text=(TextView)convertView.findViewById(R.id.campsite_text);
					String campsite=(String)((HashMap)campsite_names.get(i)).get("campsite_name");
					camp_name_text.setText(campsite);
					camp_name_rl.addView(convertView);	
				}
					
			}
		
		}else if(tag.equals("cancelRegister")){
			// Nothing changes on the screen unless the server reports success.
			BaseResult filterItem=ApiResponseParser.parseBaseResult(result);
			if(filterItem.isSuccess()){
				// On success the banner shows the grey cancelled state, and the stored
				// approval_state becomes "4".
				setOrderState("3");
				activity_apply.put("approval_state", "4");
				ToastUtils.showTextToast(this, filterItem.getMsg());
			}
			
		}
			
	}


	@Override
	public void notNetWordCommect(String tag, String message) {
		super.notNetWordCommect(tag, message);
		hideLoadView();

	}


	/**
	 * With type 6, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP before this screen closes.
	 * Every other type just closes.
	 */
	@Override
	public void finish() {
		//type 为 6 时关闭前回到主页
		if(type1==6){
			Intent intent1=new Intent(this, MainActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);	
		}
		super.finish();
	}	
}
