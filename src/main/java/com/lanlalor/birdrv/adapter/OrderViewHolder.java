package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Looks up the order row's views once per inflated row. Any id missing from the layout leaves that
 * field null.
 */
class OrderViewHolder {
	public TextView orderNo;
	public TextView approvalStateText;
	public TextView limousineName;
	public TextView useDays;
	public TextView totalPrice;
	public TextView orderDate;
	public RelativeLayout approvalStateBar;

	public OrderViewHolder(View itemView) {
		orderNo = (TextView) itemView.findViewById(2131427757);
		approvalStateText = (TextView) itemView.findViewById(2131427618);
		limousineName = (TextView) itemView.findViewById(2131427744);
		useDays = (TextView) itemView.findViewById(2131427759);
		totalPrice = (TextView) itemView.findViewById(2131427760);
		orderDate = (TextView) itemView.findViewById(2131427761);
		approvalStateBar = (RelativeLayout) itemView.findViewById(2131427755);
	}
}
