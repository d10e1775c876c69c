/*
 * Opens RvDetailsActivity for a tapped row of MyVehicleActivity's list. The Limousine at that
 * position supplies its id and detail URL as limousine_id and html_path. The position indexes
 * mList directly, so rows and mList must stay aligned.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.HomePage.RvDetailsActivity;
import com.lanlalor.birdrv.bean.Limousine;

class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    final MyVehicleActivity activity;

    VehicleItemClickListener(MyVehicleActivity myVehicleActivity) {
        this.activity = myVehicleActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent towBtnIntent = new Intent(this.activity, RvDetailsActivity.class);
        towBtnIntent.putExtra("limousine_id", ((Limousine) this.activity.mList.get(i)).getLimousineId());
        towBtnIntent.putExtra("html_path", ((Limousine) this.activity.mList.get(i)).getDetailUrl());
        this.activity.startActivity(towBtnIntent);
    }
}
