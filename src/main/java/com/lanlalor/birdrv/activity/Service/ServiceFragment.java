/*
 * Shows the service tiles screen and fetches the service phone number once, when the view is first
 * built. onCreateView inflates the layout, wires every tile and the phone popup to
 * ServiceClickListener, and posts a system-parameter request. The response arrives in
 * httpPostBack, which stores the returned number in servicePhone. The listener reads servicePhone
 * and phonePopup directly, so both are package-private state shared between the two classes.
 */
package com.lanlalor.birdrv.activity.Service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseFragment;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.popup.MessagePopup;

import java.util.HashMap;

public class ServiceFragment extends BaseFragment {
    /**
     * 服务电话
     */
    private TextView phoneText;
    /**
     * 在线咨询
     */
    private TextView onlineConsultText;
    /**
     * 地图导航
     */
    private TextView mapNavText;
    /**
     * 车辆维修
     */
    private TextView carRepairText;
    /**
     * 户外急救
     */
    private TextView emergencyText;
    /**
     * 天气查询
     */
    private TextView weatherText;



    /**
     * Created in onCreateView with a ServiceClickListener, so its confirm button reaches the
     * R.id.confirm case.
     */
    MessagePopup phonePopup;

    /**
     * Empty until a successful response arrives; while empty, the phone tile shows a toast instead
     * of the popup.
     */
    String servicePhone="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept across view recreations, so inflation, listener wiring and the network
        // request happen only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_service, null);

            phoneText = (TextView)rootView.findViewById(R.id.phoneText);
            onlineConsultText = (TextView)rootView.findViewById(R.id.onlineConsultText);
            mapNavText = (TextView)rootView.findViewById(R.id.mapNavText);
            carRepairText = (TextView)rootView.findViewById(R.id.carRepairText);
            emergencyText = (TextView)rootView.findViewById(R.id.emergencyText);
            weatherText = (TextView)rootView.findViewById(R.id.weatherText);

            phoneText.setOnClickListener(new ServiceClickListener(ServiceFragment.this));
            onlineConsultText.setOnClickListener(new ServiceClickListener(ServiceFragment.this));
            mapNavText.setOnClickListener(new ServiceClickListener(ServiceFragment.this));
            carRepairText.setOnClickListener(new ServiceClickListener(ServiceFragment.this));
            emergencyText.setOnClickListener(new ServiceClickListener(ServiceFragment.this));
            emergencyText.setOnClickListener(new ServiceClickListener(ServiceFragment.this));
            weatherText.setOnClickListener(new ServiceClickListener(ServiceFragment.this));
            phonePopup=new MessagePopup(getActivity(), new ServiceClickListener(ServiceFragment.this));
            // Despite its name, this posts the request for the service phone parameter, and it
            // runs only on the first inflation.
            showLoginDialog();
        }
        return rootView;
    }
    /*初始化接口参数*/
    private void showLoginDialog() {
        HashMap map = new HashMap();
        map.put("key", "order_service_phone");//传固定字段

        String params = ApiResponseParser.encodeParamsWithUser(map);
        // The tag GETSYSTEMPARAMS must match the string checked in httpPostBack, or the response
        // is ignored.
        httpPost(ApiUrls. systemParamsUrl, "GETSYSTEMPARAMS", params);

    }
    @Override
    public void httpPostBack(String netTag, String result) {
        super.httpPostBack(netTag, result);
        if (netTag.equals("GETSYSTEMPARAMS")) {
            HashMap hashMap = ApiResponseParser.parseSendTimeMap(result);
            // On success the data value replaces servicePhone; otherwise the server message is
            // shown and servicePhone keeps its previous value.
            if (((String) hashMap.get("success")).equals("true")){
                servicePhone=(String) hashMap.get("data");
            }else{
                ToastUtils.showTextToast(getActivity(),(String) hashMap.get("msg"));
            }

        }
    }
 }
