/*
 * Binds order records, each a HashMap of strings, to ListView rows. getView inflates
 * layout_order_item once per row, keeps an OrderViewHolder as its tag, and fills the name, price,
 * date, days, order number and an approval-state bar. Two date formats held per adapter turn the
 * stored date into a shorter display form.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlalor.birdrv.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class OrderAdapter extends BaseAdapter {
    private ArrayList data;
    private Context context;
    /**
     * Display form: parsing uses fullDateFormat, and the seconds are dropped when formatting with
     * this one.
     */
    private DateFormat shortDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private DateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public OrderAdapter(Context context, ArrayList data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_order_item, null);
            view.setTag(new OrderViewHolder(view));
        }
        OrderViewHolder holder = (OrderViewHolder) view.getTag();
        HashMap item = (HashMap) data.get(position);
        if (item != null) {
            holder.limousineName.setText((CharSequence) item.get("limousine_name"));
            // The price gets a ￥ prefix, and further down the days value gets a day-unit suffix.
            holder.totalPrice.setText("￥" + (String) item.get("order_total_price"));
            try {
                // The stored date must match the full pattern with seconds; if parsing fails, the
                // exception is printed and the date view keeps its earlier text.
                Date d = fullDateFormat.parse((String) item.get("order_date"));
                String fstr = shortDateFormat.format(d);
                holder.orderDate.setText(fstr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.useDays.setText((String) item.get("usedays") + "天");
            holder.orderNo.setText((CharSequence) item.get("order_no"));
            // Each of "0" to "4" sets a bar color and a status label, with "2" and "4" sharing the
            // garden_50 color. Any other value leaves both as the recycled row had them.
            String approvalState = (String) item.get("approval_state");
            if (approvalState.equals("0")) {
                holder.approvalStateBar.setBackgroundColor(context.getResources().getColor(R.color.order_approvalstate_wait_approval));
                holder.approvalStateText.setText("待审核");
            } else if (approvalState.equals("2")) {
                holder.approvalStateBar.setBackgroundColor(context.getResources().getColor(R.color.garden_50));
                holder.approvalStateText.setText("预定成功");
            } else if (approvalState.equals("1")) {
                holder.approvalStateBar.setBackgroundColor(context.getResources().getColor(R.color.order_approvalstate_faild));
                holder.approvalStateText.setText("预定失败");
            } else if (approvalState.equals("3")) {
                holder.approvalStateBar.setBackgroundColor(context.getResources().getColor(R.color.order_approvalstate_canceled));
                holder.approvalStateText.setText("已取消");
            } else if (approvalState.equals("4")) {
                holder.approvalStateBar.setBackgroundColor(context.getResources().getColor(R.color.garden_50));
                holder.approvalStateText.setText("已完成");
            }
        }
        return view;
    }
}
