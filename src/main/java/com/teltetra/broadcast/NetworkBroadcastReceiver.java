/*
 * Turns the connection code from NetWorkUtils.getConnectedType into one of five action strings and
 * stores it in the static NETWORK_STATE for other code to read. initNetStatus only sets that
 * field, while onReceive also logs and sends an Intent with the same action so other receivers can
 * react. Codes 1 to 4 and -1 are mapped, and any other code sets the field to an empty string
 * without a broadcast. Both methods repeat the same code-to-action mapping, so a change in one
 * must be made in the other.
 */
package com.teltetra.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.utils.LogUtil;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_4G_NETWORK = "ACTION_4G_NETWORK"; // 4G网络
    public static final String ACTION_3G_NETWORK = "ACTION_3G_NETWORK"; // 3G网络
    public static final String ACTION_WIFI_NETWORK = "ACTION_WIFI_NETWORK"; // WiFi网络
    public static final String ACTION_2G_NETWORK = "ACTION_2G_NETWORK"; // 2G网络

    public static final String ACTION_NO_NETWORK = "ACTION_NO_NETWORK"; // 没网络

    /**
     * Empty until initNetStatus or onReceive runs; it is also empty after an unmapped code, so ""
     * means unknown as well as not yet checked.
     */
    public static String NETWORK_STATE = "";

    /**
     * Gives NETWORK_STATE a value without broadcasting, for example code 3 sets
     * ACTION_WIFI_NETWORK.
     */
    public static void initNetStatus(final Context context) {
        final int currentNetType = NetWorkUtils.getConnectedType(context);
        if (currentNetType == 1) {
            NetworkBroadcastReceiver.NETWORK_STATE = NetworkBroadcastReceiver.ACTION_2G_NETWORK;
        } else if (currentNetType == 2) {
            NetworkBroadcastReceiver.NETWORK_STATE = NetworkBroadcastReceiver.ACTION_3G_NETWORK;
        } else if (currentNetType == 3) {
            NetworkBroadcastReceiver.NETWORK_STATE = NetworkBroadcastReceiver.ACTION_WIFI_NETWORK;
        } else if (currentNetType == 4) {
            NetworkBroadcastReceiver.NETWORK_STATE = NetworkBroadcastReceiver.ACTION_4G_NETWORK;
        } else if (currentNetType == -1) {
            NetworkBroadcastReceiver.NETWORK_STATE = NetworkBroadcastReceiver.ACTION_NO_NETWORK;
        } else {
            NetworkBroadcastReceiver.NETWORK_STATE = "";
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The incoming Intent's contents are ignored: the state is read again, so any broadcast
        // this receiver gets triggers a fresh check.
        final int currentNetType = NetWorkUtils.getConnectedType(context);
        if (currentNetType == 1) {
            LogUtil.d("NetworkBroadcastReceiver", "当前网络为2G");
            NetworkBroadcastReceiver.NETWORK_STATE = NetworkBroadcastReceiver.ACTION_2G_NETWORK;
            // The action string is also the value stored in NETWORK_STATE, so listeners and
            // readers of the field can compare against the same constants.
            context.sendBroadcast(new Intent(
                    NetworkBroadcastReceiver.ACTION_2G_NETWORK));
        } else if (currentNetType == 2) {
            LogUtil.d("NetworkBroadcastReceiver", "当前网络为3G");
            NetworkBroadcastReceiver.NETWORK_STATE = NetworkBroadcastReceiver.ACTION_3G_NETWORK;
            context.sendBroadcast(new Intent(
                    NetworkBroadcastReceiver.ACTION_3G_NETWORK));
        } else if (currentNetType == 3) {
            LogUtil.d("NetworkBroadcastReceiver", "当前网络为WIFI");
            NetworkBroadcastReceiver.NETWORK_STATE = NetworkBroadcastReceiver.ACTION_WIFI_NETWORK;
            context.sendBroadcast(new Intent(
                    NetworkBroadcastReceiver.ACTION_WIFI_NETWORK));
        } else if (currentNetType == 4) {
            LogUtil.d("NetworkBroadcastReceiver", "当前网络为4G");
            NetworkBroadcastReceiver.NETWORK_STATE = NetworkBroadcastReceiver.ACTION_4G_NETWORK;
            context.sendBroadcast(new Intent(
                    NetworkBroadcastReceiver.ACTION_4G_NETWORK));
        } else if (currentNetType == -1) {
            LogUtil.d("NetworkBroadcastReceiver", "当前网络已中断");
            NetworkBroadcastReceiver.NETWORK_STATE = NetworkBroadcastReceiver.ACTION_NO_NETWORK;
            context.sendBroadcast(new Intent(
                    NetworkBroadcastReceiver.ACTION_NO_NETWORK));
        } else {
            // Nothing is broadcast here, so listeners keep the last state they were sent while
            // NETWORK_STATE is cleared.
            NetworkBroadcastReceiver.NETWORK_STATE = "";
            LogUtil.d("NetworkBroadcastReceiver", "未知网络状态");
        }
    }
}
