package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Looks up the order row's views once per inflated row. Any id missing from the layout leaves that
 * field null.
 */
class OrderViewHolder {
	public TextView titleView;
	public TextView dateView;
	public TextView rangeView;
	public TextView statusView;
	public TextView checkView;
	public TextView extraView;
	public RelativeLayout checkLayout;

	public OrderViewHolder(View itemView) {
		titleView = (TextView) itemView.findViewById(2131427757);
		dateView = (TextView) itemView.findViewById(2131427618);
		rangeView = (TextView) itemView.findViewById(2131427744);
		statusView = (TextView) itemView.findViewById(2131427759);
		checkView = (TextView) itemView.findViewById(2131427760);
		extraView = (TextView) itemView.findViewById(2131427761);
		checkLayout = (RelativeLayout) itemView.findViewById(2131427755);
	}
}
