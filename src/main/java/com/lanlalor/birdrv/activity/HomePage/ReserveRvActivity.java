/*
 * Collects a reservation for one vehicle passed in the Intent as a serialized Limousine. It
 * prefills the contact and phone, gets the use dates from another screen through onActivityResult,
 * and posts the order as JSON. commitOrder reads the name, phone, remark, totalMoney and
 * selectDates fields as they stand, so they must be set before it is called. A reply carrying an
 * order_id opens the order-state screen and finishes this one.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.publicActivity.CommectOrderStateActivity;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.Limousine;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * 预订房车页
 */
public class ReserveRvActivity extends BaseActivity {

	/** 选择用车日期的请求码 */
	private final int RESULT_USER_CAR_DATE = 0x11;
	/**
	 * Tags the order request so httpPostBack can recognise its reply.
	 */
	private final String ACTION_COMMIT_ORDER = "ACTION_COMMIT_ORDER";
	private View.OnClickListener mOnClickListener = new ReserveRvClickListener(this);	
	private TextView right_text;
	private RelativeLayout time_rl;// 时间选择
	private RelativeLayout car_rl;
	private TextView car_name_text;//车辆名称
	private TextView price_text;//价格
	private TextView type_text;//类型
	private TextView area_text;
	private TextView time_text;//时间
	private TextView car_brand_text;//车辆品牌
	private TextView driving_licence_text;//驾驶证
	private TextView vehlcle_text;//车辆
	private TextView total_money_text;//总金额
	private TextView day_text;//天数
	EditText contact_edit;//联系人
	EditText phone_edit;//联系电话
	EditText remark_edit;//备注
	Limousine mRvDetail;
	/**
	 * Raw list of date strings from the "dates" result extra; it stays null until a date result
	 * arrives.
	 */
	ArrayList selectDates;
	public CardView mCardView;
	double totalMoney;
	String name;
	String phone;
	String remark;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_rv);
		
		right_text=(TextView) findViewById(R.id.right_text);
		time_rl=(RelativeLayout) findViewById(R.id.time_rl);
		car_name_text=(TextView) findViewById(R.id.car_name_text);
		price_text=(TextView) findViewById(R.id.price_text);
		type_text=(TextView) findViewById(R.id.type_text);
		area_text=(TextView) findViewById(R.id.area_text);
		time_text=(TextView) findViewById(R.id.time_text);
		car_brand_text=(TextView) findViewById(R.id.car_brand_text);
		driving_licence_text=(TextView) findViewById(R.id.driving_licence_text);
		vehlcle_text=(TextView) findViewById(R.id.vehlcle_text);
		total_money_text=(TextView) findViewById(R.id.total_money_text);
		day_text=(TextView) findViewById(R.id.day_text);
		contact_edit=(EditText) findViewById(R.id.contact_edit);
		phone_edit=(EditText) findViewById(R.id.phone_edit);
		remark_edit=(EditText) findViewById(R.id.remark_edit);
		mCardView = (CardView) findViewById(R.id.home_card_view);
		right_text.setOnClickListener(mOnClickListener);
		time_rl.setOnClickListener(mOnClickListener);
		
		
		// When no "RvDetail" extra is present, the vehicle views stay blank and the card keeps its
		// colour.
		mRvDetail = (Limousine) getIntent().getSerializableExtra("RvDetail");
		if (mRvDetail != null) {
			car_name_text.setText(mRvDetail.getLimousineName());
			area_text.setText(mRvDetail.getCityName());
			type_text.setText(mRvDetail.getLimousineTypeName());
			car_brand_text.setText(mRvDetail.getBrandName());
			driving_licence_text.setText(mRvDetail.getDrivingLicence());
			price_text.setText(mRvDetail.getLimousinePrice());
		}
		contact_edit.setText(UserInfoStore.getInstance().getUserRealName());
		// A non-empty "phoneNum" extra (as judged by StringUtil.isNull) takes priority over the
		// stored mobile number.
		phoneNum = getIntent().getStringExtra("phoneNum");
		if (!StringUtil.isNull(phoneNum)) {
			phone_edit.setText(phoneNum);
		} else {
			phone_edit.setText(UserInfoStore.getInstance().getMobile());
		}
		// The total starts at ￥0 and is only recomputed when dates come back.
		total_money_text.setText("￥0");// 总金额
		if (mRvDetail != null) {
			vehlcle_text.setText(mRvDetail.getSuitablePersonCount());
			setCardViewColor(mCardView, mRvDetail.getTypeColor());
		}
	}
	
	/**
	 * Same conversion as the detail screen, except that '#' is stripped only when present. For
	 * example, "2E8B57" gives r=0x2E, g=0x8B and b=0x57 at full alpha.
	 */
	private void setCardViewColor(CardView mCardView,String colorStr){
		if(colorStr.contains("#")){
			colorStr = colorStr.replace("#", "");
		}
		int color = Integer.parseInt(colorStr, 16);
		int r = (color >> 16) & 0xFF;
		int g = (color >> 8) & 0xFF;
		int b = (color >> 0) & 0xFF;
		mCardView.setCardBackgroundColor(Color.argb(0xFF, r, g, b));
	}
	
	/**
	 * 提交预订申请
	 */
	final void commitOrder(){
		// The dialog is dismissed in httpPostBack or in notNetWordCommect.
		showLoadDialog("正在提交订单...");
		HashMap map=new HashMap();
		map.put("limousine_id", mRvDetail.getLimousineId());
		map.put("use_link_man", name);
		map.put("use_link_phone", phone);
		// totalMoney is a double, and orderToJson writes it with toString, so 1500 is sent as
		// "1500.0".
		map.put("order_total_price", totalMoney);
		map.put("order_remark", remark);
		// orderToJson recognises the key "usedateList" and writes it as an array instead of a
		// string.
		map.put("usedateList", selectDates);
		String param = orderToJson(map);
		httpPost(ApiUrls.setLimousineOrderUrl, ACTION_COMMIT_ORDER, param);
	}
	
	/**
	 * 将预订的信息封装成json
	 */
	private String orderToJson(HashMap map) {
		// 提交的租房信息
		JSONStringer jStr = new JSONStringer();
		if (null != map) {
			// A logged-in user (login type above 0) adds user_id and token to the caller's own map
			// before it is serialised.
			if (UserInfoStore.getInstance().getLoginType() > 0) {
				map.put("user_id", UserInfoStore.getInstance().getUserId());
				map.put("token", UserInfoStore.getInstance().getUserToken());
			}
			try {
				jStr.object();
				Set set = map.entrySet();
				Iterator it = set.iterator();
				// HashMap iteration order is unspecified, so the key order of the JSON object can
				// vary between calls.
				while (it.hasNext()) {
					Map.Entry item = (Map.Entry) it.next();
					// Dates are written under the lower-case key "usedatelist" as objects. Two
					// dates d1 and d2 become [{"usedate":d1},{"usedate":d2}].
					if (item.getKey().toString().equals("usedateList")) {
						jStr.key("usedatelist");
						jStr.array();
						ArrayList selectDates = (ArrayList) item.getValue();
						for (int i = 0; i < selectDates.size(); i++) {
							jStr.object();
							jStr.key("usedate").value(selectDates.get(i));
							jStr.endObject();
						}
						jStr.endArray();
					} else {
						// Every other value is sent as a string via toString. A null value throws
						// NullPointerException here, which the JSONException catch does not
						// handle.
						jStr.key(item.getKey().toString()).value(item.getValue().toString());
					}
				}
				jStr.endObject();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jStr.toString();
	}
	
	@Override
	public void httpPostBack(String action, String response) {
		super.httpPostBack(action, response);
		dismissLoadDialog();
		if (action.equals(ACTION_COMMIT_ORDER)) {
			// Navigation happens only when the parsed reply contains order_id; otherwise the
			// screen stays open and shows nothing extra.
			HashMap myorderInfo = ApiResponseParser.parseOrderId(response);
			if (myorderInfo.containsKey("order_id")) {
				Intent intent = new Intent(this, CommectOrderStateActivity.class);
				intent.putExtra("order_id", myorderInfo.get("order_id").toString());
				intent.putExtra("limousine_id", mRvDetail.getLimousineId());
				intent.putExtra("FLAG", 2);
				startActivity(intent);
				// The date list is cleared before this screen finishes.
				selectDates.clear();
				finish();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results for the date request are handled, so a cancelled picker keeps the
		// previous selection and total.
		if (resultCode == RESULT_OK) {
			if (requestCode == RESULT_USER_CAR_DATE) {
				selectDates = data.getStringArrayListExtra("dates");
				if (selectDates == null) {
					showToast("未选择用车时间");
				} else {
					if (selectDates.size() == 0) {
						showToast("未选择用车时间");
						time_text.setText("0 天");
					} else {
						time_text.setText(selectDates.size() + " 天");
						// total = price × days. A price of "500" with 3 dates gives 1500.0, shown
						// as "￥1500.0". A non-numeric price makes parseDouble throw
						// NumberFormatException.
						double price = Double.parseDouble(mRvDetail.getLimousinePrice());
						total_money_text.setText("￥"+ Double.toString(price * selectDates.size()));
					}
				}
			}
		}
	}

	@Override
	public void notNetWordCommect(String action, String errorInfo) {
		super.notNetWordCommect(action, errorInfo);
		dismissLoadDialog();
	}

	
	/**
	 * This initialiser runs at construction, before onCreate overwrites the value from the Intent.
	 */
	private String phoneNum = "";
}
