/*
 * Shows one reservation order. onCreate binds the views, reads the order id, the vehicle id and a
 * "type" flag from the launching Intent, shows a loading view and posts a detail request. Both
 * requests go through the inherited httpPost, and each reply comes back in httpPostBack keyed by
 * the action string sent with it. The parsed order is kept in limousine, and a successful cancel
 * updates it in place. cancelLimousineOrder is package-visible so the separate click listener can
 * trigger it.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.Limousine;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.popup.ConfirmPopup;
import com.lanlalor.birdrv.popup.MessagePopup;

import java.util.HashMap;

/**
 * 预订详情页
 */
public class ReserveDetailsActivity extends BaseActivity{

	/**
	 * One listener instance handles the buttons and is also handed to both popups, so their clicks
	 * are dispatched in the same place; the two back views get their own instances instead.
	 */
	private View.OnClickListener mOnClickListener = new ReserveDetailsClickListener(this);
	/**
	 * Holds the Intent's "type" extra; the value "myOrderDetail" swaps the back text for the back
	 * button.
	 */
	String flag = "";
	private TextView car_name_text;// 车辆名称
	private TextView price_text;// 价格
	private TextView type_text;// 类型
	private TextView area_text;
	private TextView car_brand_text;// 车辆品牌
	private TextView driving_licence_text;// 驾驶证
	private TextView vehlcle_text;// 车辆
	private TextView total_money_text;// 总金额
	private TextView day_text;// 天数
	private TextView time_text;// 选择的时间
	private TextView contact_text;// 联系人
	private TextView phone_text;// 联系电话
	private TextView remark_text;// 备注
	private TextView reply_text;// 回复
	private TextView statue_text;// 状态
	private TextView registration_time_text;// 登记时间
	private RelativeLayout data_rl;// 时间选择
	private RelativeLayout car_rl;
	private RelativeLayout cancel_reserve_rl;// 取消预订按钮
	private RelativeLayout phone_rl;// 联系方式
	private ScrollView scrollView;
	ConfirmPopup cancelReservePopwindow;
	private CardView mCardView;
	private Button back_btn;// 返回按钮
	private RelativeLayout back_rl;// 返回
	private TextView back_text;// 返回按钮
	private RelativeLayout statue_rl;// 状态显示
	private TextView reserve_text;// 预订、取消预订按钮
	Limousine limousine;
	MessagePopup phonePopwindow;
	private LinearLayout discount_total_rl;
	private TextView discount_total_text;//支付金额
	private RelativeLayout discountRl;
	private TextView discount_money_text;
	private TextView total_unit_text;
	private String order_id = "";
	String limousine_id = "";
	/**
	 * Approval codes are strings compared with equals against getApprovalState(): "0" pending, "1"
	 * failed, "2" succeeded, "3" cancelled, "4" completed, as mapped in httpPostBack.
	 */
	String APPROVAL_STATE_PENDING = "0";
	private String APPROVAL_STATE_FAILURE = "1";
	private String APPROVAL_STATE_SUCCESS = "2";
	private String APPROVAL_STATE_CANCLE = "3";
	private String APPROVAL_STATE_COMPLETE = "4";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_details);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		discount_total_rl = (LinearLayout) findViewById(R.id.discount_total_rl);
		cancel_reserve_rl = (RelativeLayout) findViewById(R.id.cancel_reserve_rl);
		phone_rl = (RelativeLayout) findViewById(R.id.phone_rl);
		back_rl = (RelativeLayout) findViewById(R.id.back_rl);
		data_rl = (RelativeLayout) findViewById(R.id.data_rl);
		statue_rl = (RelativeLayout) findViewById(R.id.statue_rl);
		car_name_text = (TextView) findViewById(R.id.car_name_text);
		price_text = (TextView) findViewById(R.id.price_text);
		type_text = (TextView) findViewById(R.id.type_text);
		area_text = (TextView) findViewById(R.id.area_text);
		car_brand_text = (TextView) findViewById(R.id.car_brand_text);
		driving_licence_text = (TextView) findViewById(R.id.driving_licence_text);
		vehlcle_text = (TextView) findViewById(R.id.vehlcle_text);
		total_money_text = (TextView) findViewById(R.id.total_money_text);
		day_text = (TextView) findViewById(R.id.day_text);
		back_text = (TextView) findViewById(R.id.back_text);
		time_text = (TextView) findViewById(R.id.time_text);
		contact_text = (TextView) findViewById(R.id.contact_text);
		phone_text = (TextView) findViewById(R.id.phone_text);
		remark_text = (TextView) findViewById(R.id.remark_text);
		reply_text = (TextView) findViewById(R.id.reply_text);
		statue_text = (TextView) findViewById(R.id.statue_text);
		reserve_text = (TextView) findViewById(R.id.reserve_text);
		discount_total_text = (TextView) findViewById(R.id.discount_total_text);
		registration_time_text = (TextView) findViewById(R.id.registration_time_text);
		mCardView = (CardView) findViewById(R.id.home_card_view);
		back_btn = (Button) findViewById(R.id.back_btn);
		// no_net_rl is not declared here, so this assigns a field inherited from BaseActivity.
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
		discountRl = (RelativeLayout) findViewById(R.id.discount_money_rl);
		discount_money_text = (TextView) findViewById(R.id.discount_money_text);
		total_unit_text = (TextView) findViewById(R.id.total_unit_text);
		back_rl.setOnClickListener(new ReserveDetailsClickListener(this));
		back_text.setOnClickListener(new ReserveDetailsClickListener(this));
		back_btn.setOnClickListener(mOnClickListener);
		data_rl.setOnClickListener(mOnClickListener);
		phone_rl.setOnClickListener(mOnClickListener);
		cancel_reserve_rl.setOnClickListener(mOnClickListener);
		phonePopwindow = new MessagePopup(ReserveDetailsActivity.this, mOnClickListener);
		cancelReservePopwindow = new ConfirmPopup(ReserveDetailsActivity.this, mOnClickListener);
		
		// Both ids are sent unchanged in the detail request and in the cancel request.
		flag = getIntent().getStringExtra("type");
		order_id = getIntent().getStringExtra("order_id");
		limousine_id = getIntent().getStringExtra("limousine_id");
		if (flag.equals("myOrderDetail")) {
			back_text.setVisibility(View.GONE);
			back_btn.setVisibility(View.VISIBLE);
		}
		// The loading view stays up until httpPostBack or notNetWordCommect hides it; the scroll
		// view only becomes visible when a reply arrives.
		showLoadView();
		getOrderDetail();
	}
	
	/**
	 * Strips every '#', parses the rest as base-16, keeps the low three bytes as red, green and
	 * blue, and forces full alpha. For example, "#3A7BD5" becomes 0x3A7BD5, giving r=0x3A, g=0x7B
	 * and b=0xD5. An eight-digit value above 7FFFFFFF makes parseInt throw NumberFormatException.
	 */
	private void setCardViewColor(CardView mCardView,String colorStr){
		int color = Integer.parseInt(colorStr.replace("#", ""), 16);
		int r = (color >> 16) & 0xFF;
		int g = (color >> 8) & 0xFF;
		int b = (color >> 0) & 0xFF;
		mCardView.setCardBackgroundColor(Color.argb(0xFF, r, g, b));
	}
	/**
	 * 获取预订订单详情
	 */
	private void getOrderDetail(){
		// The action tag "getOrderDetail" must match the branch in httpPostBack that renders the
		// reply.
		HashMap map = new HashMap();
		map.put("order_id", order_id);
		map.put("limousine_id", limousine_id);
		String param = ApiResponseParser.encodeParamsWithUser(map);
		httpPost(ApiUrls.limousineOrderDetailUrl, "getOrderDetail", param);
	}
	
	/**
	 * 提交预订取消
	 */
	final void cancelLimousineOrder() {
		// Uses the same two ids as the detail request; the reply is handled by the
		// "cancelLimousineOrder" branch.
		HashMap paramMap = new HashMap();
		paramMap.put("order_id", order_id);
		paramMap.put("limousine_id", limousine_id);
		String param =ApiResponseParser.encodeParamsWithUser(paramMap);
		httpPost(ApiUrls.cancelLimousineOrderUrl, "cancelLimousineOrder", param);
	}
	
	@Override
	public void httpPostBack(String action, String response) {
		// Whichever action replied, the loader is hidden and the content is revealed before the
		// reply is dispatched.
		super.httpPostBack(action, response);
		hideLoadView();
		scrollView.setVisibility(View.VISIBLE);
		if(action.equals("getOrderDetail")){
			limousine = ApiResponseParser.parseLimousineOrderDetail(response);
			phonePopwindow.setMessage(limousine.getServicePhone());
			if (limousine != null) {
				String currStatus;
				registration_time_text.setText("下定时间：" + limousine.getOrderDate());
				contact_text.setText("用车联系人：" + limousine.getLinkMan());
				phone_text.setText("联系电话："+ limousine.getLinkPhone());
				remark_text.setText("备注需求："+ limousine.getOrderRemark());
				reply_text.setText(limousine.getApprovalRemark());
				// Concatenating "" turns the numeric total into text.
				total_money_text.setText(limousine.getOrderTotalPrice()+ "");
				// The day count is the number of use dates; three dates show "3天" and "共3天". With
				// none, time_text shows "0" and day_text keeps its layout text.
				if (limousine.getUseDates().size() > 0) {
					time_text.setText(limousine.getUseDates().size() + "天");
					day_text.setText("共" + limousine.getUseDates().size() + "天");
				}else{
					time_text.setText("0");
				}
				car_name_text.setText(limousine. getLimousineName());
				area_text.setText(limousine.getCityName());
				type_text.setText(limousine.getLimousineTypeName());
				car_brand_text.setText(limousine.getBrandName());
				driving_licence_text.setText(limousine.getDrivingLicence());
				price_text.setText(limousine.getLimousinePrice()+ "");
				vehlcle_text.setText(limousine.getSuitablePersonCount());
				// When a discount price is present, its row is shown, the discount is coloured as
				// the new price and the total as the old price. Otherwise the row is hidden and
				// the colours are left as they are.
				if(!StringUtil.isNull(limousine.getDiscountPrice())){
					discountRl.setVisibility(View.VISIBLE);
					discount_money_text.setText(limousine.getDiscountPrice());
					discount_money_text.setTextColor(getResources().getColor(R.color.new_price_color));
					total_money_text.setTextColor(getResources().getColor(R.color.old_price_color));
					total_unit_text.setTextColor(getResources().getColor(R.color.old_price_color));
				}else{
					discountRl.setVisibility(View.GONE);
				}
				setCardViewColor(mCardView, limousine.getTypeColor());
				currStatus = limousine.getApprovalState();
				// An approval state outside the five codes leaves the status text and colour as
				// laid out.
				if (currStatus.equals(APPROVAL_STATE_PENDING)) {
					// 待审核
					statue_text.setText("待审核");
					statue_rl.setBackgroundColor(getResources().getColor(R.color.orange));
				} else if (currStatus.equals(APPROVAL_STATE_FAILURE)) {
					// 预订失败
					statue_text.setText("预订失败");
					statue_rl.setBackgroundColor(getResources().getColor(R.color.gray_blue));
				} else if (currStatus.equals(APPROVAL_STATE_SUCCESS)) {
					// 预定成功
					statue_text.setText("预定成功");
					// The discounted amount is written, but its row is hidden in the same branch.
					discount_total_text.setText("￥"+ limousine.getDiscountPrice());
					discount_total_rl.setVisibility(View.GONE);
					statue_rl.setBackgroundColor(getResources().getColor(R.color.dark_green));
				} else if (currStatus.equals(APPROVAL_STATE_CANCLE)) {
					// 已取消
					statue_text.setText("已取消");
					statue_rl.setBackgroundColor(getResources().getColor(R.color.orgin_gray));
				} else if (currStatus.equals(APPROVAL_STATE_COMPLETE)) {
					// 已完成
					statue_text.setText("已完成");
					statue_rl.setBackgroundColor(getResources().getColor(R.color.dark_green));
				}
				// Every state except pending, unknown states included, labels the button "继续预定";
				// only pending offers cancelling.
				if (!currStatus.equals(APPROVAL_STATE_PENDING)) {
					// 继续预定
					reserve_text.setText("继续预定");
				} else {
					// 取消预定
					reserve_text.setText("取消预定");
				}
			}
		}else if(action.equals("cancelLimousineOrder")){
			// The server message is always toasted. Only on success are the model and the status
			// views switched to cancelled locally, matching the cancelled branch above without
			// refetching.
			BaseResult item = ApiResponseParser.parseBaseResult(response);
			showToast(item.getMsg());
			if (item.isSuccess()) {
				// Appending "" leaves the code unchanged, so the state becomes "3".
				limousine.setApprovalState(APPROVAL_STATE_CANCLE+"");
				reserve_text.setText("继续预定");
				statue_text.setText("已取消");
				statue_rl.setBackgroundColor(getResources().getColor(R.color.orgin_gray));
			}
		}
	}

	@Override
	public void notNetWordCommect(String action, String errorInfo) {
		// On a network failure only the loader is hidden; the scroll view is not revealed.
		super.notNetWordCommect(action, errorInfo);
		hideLoadView();
	}

}
