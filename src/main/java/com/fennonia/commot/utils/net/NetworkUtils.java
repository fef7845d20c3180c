/*
 * Classifies the active network reported by ConnectivityManager into a NetWorkState.
 */
package com.fennonia.commot.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static NetWorkState getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing manager, no active network, or a network not yet connected all count as NONE.
        if (info == null || !info.isConnected()) return NetWorkState.NONE;
        // Every other connected type, such as mobile or ethernet, is reported as GPRS.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetWorkState.WIFI : NetWorkState.GPRS;
    }

    /**
     * 当前是否连着 WiFi
     */
    public static boolean isWifiEnable(Context context) {
        return getNetWorkState(context) == NetWorkState.WIFI;
    }

}
