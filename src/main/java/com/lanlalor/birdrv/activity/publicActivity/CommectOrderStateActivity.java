/*
 * Result screen after an order is submitted. The int extra "FLAG" chooses the message text and
 * which ID extras are read into orderId and limousine_id. Both buttons share
 * OrderStateClickListener, which holds this activity.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;

/**
 * 提交订单结果
 */
public class CommectOrderStateActivity extends BaseActivity {
    String orderId;
    String limousine_id;
    public static final int FLAG_RV_ORDER_SUCCESSFUL = 2;// 房车预订成功
    public static final int FLAG_RV_ORDER_ERROR = -2;// 房车预订失败

    public static final int FLAG_ACTIVIS_SUCCESSFUL = 1;// 活动预订成功
    public static final int FLAG_ACTIVIS_ERROR = -1;// 活动预订失败
    private Button to_home_btn, details_btn;
    /**
     * Defaults to 0 when the extra is missing; 0 matches no constant, so the text and IDs keep
     * their defaults.
     */
    int FLAG = 0;

    private ImageView commect_state_img;
    private TextView commect_state_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commect_order_state);
        commect_state_img = (ImageView) findViewById(R.id.commect_state_img);
        commect_state_text = (TextView) findViewById(R.id.commect_state_text);
        to_home_btn = (Button) findViewById(R.id.to_home_btn);
        details_btn = (Button) findViewById(R.id.details_btn);
        // onClickListener is a field initializer, so it already exists when it is attached here in
        // onCreate.
        to_home_btn.setOnClickListener(onClickListener);
        details_btn.setOnClickListener(onClickListener);
        FLAG = getIntent().getIntExtra("FLAG", 0);
        // Only an RV success changes the text. An activity success reads orderId from "data"
        // instead, and the error flags -1 and -2 leave the layout text untouched.
        if (FLAG == FLAG_RV_ORDER_SUCCESSFUL) {
            commect_state_text.setText("预定提交成功，正在审核中...");
            orderId = getIntent().getStringExtra("order_id");
            limousine_id = getIntent().getStringExtra("limousine_id");
        } else if (FLAG == FLAG_ACTIVIS_SUCCESSFUL) {
            orderId = getIntent().getStringExtra("data");
        }
    }

    // 点击事件
    private View.OnClickListener onClickListener = new OrderStateClickListener(this);

}
