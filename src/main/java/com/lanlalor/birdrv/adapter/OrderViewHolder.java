/*
 * Holds the views of one order row, found once by id: order number, approval state text and its
 * header bar, car name, days of use, total price and order date. useDays is car_time_text and
 * approvalStateBar is order_head_ll. It is a plain object with no adapter reference, not a
 * RecyclerView holder.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lanlalor.birdrv.R;

class OrderViewHolder {
	public TextView orderNo;
	public TextView approvalStateText;
	public TextView limousineName;
	public TextView useDays;
	public TextView totalPrice;
	public TextView orderDate;
	public RelativeLayout approvalStateBar;

	public OrderViewHolder(View itemView) {
		orderNo = (TextView) itemView.findViewById(R.id.order_no_text);
		approvalStateText = (TextView) itemView.findViewById(R.id.order_state_text);
		limousineName = (TextView) itemView.findViewById(R.id.car_name_text);
		useDays = (TextView) itemView.findViewById(R.id.car_time_text);
		totalPrice = (TextView) itemView.findViewById(R.id.car_money_text);
		orderDate = (TextView) itemView.findViewById(R.id.car_date_text);
		approvalStateBar = (RelativeLayout) itemView.findViewById(R.id.order_head_ll);
	}
}
