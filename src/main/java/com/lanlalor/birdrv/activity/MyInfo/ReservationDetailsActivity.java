/*
 * Shows a reservation's details. onCreate inflates the layout, and initView looks up the order,
 * car, contact and money text views and three row layouts. Only choose_car_time_rl gets a click
 * listener, a ReservationDetailsClickListener built with this activity. No text is filled in here,
 * so the views show whatever the layout defines.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;

/**
 * 预约明细
 */
public class ReservationDetailsActivity extends BaseActivity {
    /**
     * These references are set only by initView, which must run after setContentView; otherwise
     * findViewById has no layout to search.
     */
    private TextView order_time_text, order_state_text,choose_car_time_text,system_response_text,car_name_text,
    car_type_img,address_text,number_people_text,car_brand_text,driving_license_text,
    car_contact_text,car_moile_text,car_note_text,preferential_money_text,count_money_text,date_money_text;
    private RelativeLayout phone_rl,cancel_reserve_rl,choose_car_time_rl;
           @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_details);
        initView();
    }
    private void initView(){
        order_time_text=(TextView)findViewById(R.id.order_time_text);
        order_state_text=(TextView)findViewById(R.id.order_state_text);
        choose_car_time_text=(TextView)findViewById(R.id.choose_car_time_text);
        system_response_text=(TextView)findViewById(R.id.system_response_text);
        car_name_text=(TextView)findViewById(R.id.car_name_text);
        car_type_img=(TextView)findViewById(R.id.car_type_img);
        address_text=(TextView)findViewById(R.id.address_text);
        number_people_text=(TextView)findViewById(R.id.number_people_text);
        car_brand_text=(TextView)findViewById(R.id.car_brand_text);
        driving_license_text=(TextView)findViewById(R.id.driving_license_text);
        car_contact_text=(TextView)findViewById(R.id.car_contact_text);
        car_moile_text=(TextView)findViewById(R.id.car_moile_text);
        car_note_text=(TextView)findViewById(R.id.car_note_text);
        car_note_text=(TextView)findViewById(R.id.car_note_text);
        preferential_money_text=(TextView)findViewById(R.id.preferential_money_text);
        count_money_text=(TextView)findViewById(R.id.count_money_text);
        phone_rl=(RelativeLayout)findViewById(R.id.phone_rl);
        cancel_reserve_rl=(RelativeLayout)findViewById(R.id.cancel_reserve_rl);
        choose_car_time_rl=(RelativeLayout)findViewById(R.id.choose_car_time_rl);
        // Of the three rows, only this one responds to taps. phone_rl and cancel_reserve_rl are
        // looked up but get no listener here.
        choose_car_time_rl.setOnClickListener(new ReservationDetailsClickListener(this));
    }

}
