/*
 * Provides the device location through a lazily created singleton over the system LocationManager.
 * doLocation first reports the cached fix of the first enabled provider that has one. If no
 * request is already running, it then asks the network provider, or GPS when network is off, for
 * updates on the main looper. The first update stops that request. Every fix, cached or fresh,
 * passes through setLocation, so the callback can fire twice for one doLocation call.
 */
package com.fennonia.commot.developers.baidu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.fennonia.app.SugarConst;

/**
 * 定位（系统 LocationManager）。结果写入 SugarConst.LONGITUDE / LATITUDE，并回调 OnBDCallBack。
 */
public class BDLocationUtils {
    /** 还没有坐标时为 true，拿到第一次定位后置为 false */
    public static boolean isOne;
    private static BDLocationUtils instance;
    private final LocationManager locationManager;
    private OnBDCallBack onBDCallBack;
    /**
     * Stops a second requestLocationUpdates while one is pending. It is set just before
     * registering and cleared in stop.
     */
    private boolean locating;

    public interface OnBDCallBack {
        void onLocation();
    }

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Stopping before reporting leaves locating false, so an onLocation callback may start
            // a new request at once.
            stop();
            setLocation(location);
        }
    };

    private BDLocationUtils(Context context) {
        // The application context is kept so the singleton does not hold the activity passed in.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized BDLocationUtils getInstance(Context context) {
        // Only the first caller's context is used, and every later context is ignored.
        if (instance == null) instance = new BDLocationUtils(context);
        return instance;
    }

    public void setOnBDCallBack(OnBDCallBack onBDCallBack) {
        this.onBDCallBack = onBDCallBack;
    }

    /**
     * 先用最近一次已知位置，再请求一次新的定位（网络优先，其次 GPS）
     */
    @SuppressLint("MissingPermission")
    public void doLocation() {
        try {
            // getProviders(true) lists only enabled providers, and the loop ends at the first one
            // that has a cached fix.
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    setLocation(last);
                    break;
                }
            }
            // When network is disabled GPS is picked, and the enabled check below then skips the
            // request if GPS is off too.
            String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            if (!locating && locationManager.isProviderEnabled(provider)) {
                locating = true;
                locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Without location permission the calls throw SecurityException, which is only
            // printed; a cached fix already reported in the loop stays in place.
            e.printStackTrace();
        }
    }

    private void stop() {
        locating = false;
        locationManager.removeUpdates(listener);
    }

    private void setLocation(Location location) {
        SugarConst.LONGITUDE = location.getLongitude();
        SugarConst.LATITUDE = location.getLatitude();
        isOne = false;
        if (onBDCallBack != null) onBDCallBack.onLocation();
    }
}
