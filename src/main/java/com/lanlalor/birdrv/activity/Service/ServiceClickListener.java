/*
 * Routes clicks from the service screen and its phone popup to actions on the owning
 * ServiceFragment. Five of the six tiles open StayTunedActivity, passing the tile's label as the
 * title_name extra. The phone tile shows the fragment's popup with the fetched number, and the
 * popup's confirm button opens the dialer. The listener reads the fragment's package-private
 * phonePopup and servicePhone fields, so the fragment must create the popup before any click
 * arrives.
 */
package com.lanlalor.birdrv.activity.Service;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.publicActivity.StayTunedActivity;

class ServiceClickListener implements View.OnClickListener {
    /**
     * Owning fragment, used as the context for intents and as the holder of the popup and the
     * phone number.
     */
    final ServiceFragment activity;

    ServiceClickListener(ServiceFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emergencyText://户外急救
                activity. startActivity(new Intent(activity.getActivity(), StayTunedActivity.class).putExtra("title_name","户外急救"));
                break;
            case R.id.mapNavText:  //地图导航
                activity. startActivity(new Intent(activity.getActivity(), StayTunedActivity.class).putExtra("title_name","地图导航"));
                break;
            case R.id.carRepairText: //车辆维修
                activity. startActivity(new Intent(activity.getActivity(), StayTunedActivity.class).putExtra("title_name","车辆维修"));
                break;
            case R.id.onlineConsultText: //在线咨询
                activity. startActivity(new Intent(activity.getActivity(), StayTunedActivity.class).putExtra("title_name","在线咨询"));
                break;
            case R.id.phoneText: //服务电话
                // servicePhone starts empty and is only filled by a successful system-parameter
                // response, so a click before that, or after a failed response, lands in the toast
                // branch.
                if(!StringUtil.isNull(activity. servicePhone))
                {
                    activity. phonePopup.setMessage(activity. servicePhone);
                    activity. phonePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }else{
                    ToastUtils.showTextToast(activity.getActivity(),"没获取到服务电话");
                    break;
                }
                break;
            case R.id.weatherText: //天气查询
                activity. startActivity(new Intent(activity.getActivity(), StayTunedActivity.class).putExtra("title_name","天气查询"));
                break;
            // Confirm button inside phonePopup, which has its own instance of this listener;
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            case R.id.confirm:
                activity.  phonePopup.dismiss();
                Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+activity.servicePhone));
                activity.  startActivity(intent);
                break;
        }
    }

}
