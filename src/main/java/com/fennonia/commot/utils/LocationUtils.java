/*
 * Reports whether the GPS or the network location provider is switched on, answering false if the
 * location service is absent.
 */
package com.fennonia.commot.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    public static boolean isGpsEnabled(Context context) {
        return isProviderEnabled(context, LocationManager.GPS_PROVIDER);
    }

    /**
     * 网络定位是否打开
     */
    public static boolean isLocationEnabled(Context context) {
        // Checks only the network provider, so a device with GPS on but network location off
        // returns false here.
        return isProviderEnabled(context, LocationManager.NETWORK_PROVIDER);
    }

    /**
     * isProviderEnabled reflects the user setting, not whether a position fix is available.
     */
    private static boolean isProviderEnabled(Context context, String provider) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(provider);
    }

}
