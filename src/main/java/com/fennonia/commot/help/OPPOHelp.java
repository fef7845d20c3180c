/*
 * Reads device identifiers and logs them under the tag "SdkDemo". These are the UDID, OAID, VAID
 * and AAID values from IdentifierManager and OpenIDSDK, then an IMEI and the Android ID.
 * uploadData only writes log lines and stores nothing, and the two getters can also be called on
 * their own.
 */
package com.fennonia.commot.help;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.heytap.openid.sdk.OpenIDSDK;
import com.miui.deviceid.IdentifierManager;
import com.fennonia.app.App;

import java.lang.reflect.Method;

public class OPPOHelp {

    public void uploadData(){
        Log.i("SdkDemo", "MI - support: " + IdentifierManager.isSupported()
                + "\nUDID: " + IdentifierManager.getUDID(App.getContext())
                + "\nOAID: " + IdentifierManager.getOAID(App.getContext())
                + "\nVAID: " + IdentifierManager.getVAID(App.getContext())
                + "\nAAID: " + IdentifierManager.getAAID(App.getContext())
                + "\n");
        // OpenIDSDK.init is called before any of the OpenIDSDK getters below.
        OpenIDSDK.init(App.getContext());
        final String udid = OpenIDSDK.getUDID(App.getContext());
        final String oaid = OpenIDSDK.getOAID(App.getContext());
        final String vaid = OpenIDSDK.getVAID(App.getContext());
        final String aaid = OpenIDSDK.getAAID(App.getContext());
        Log.i("SdkDemo", "OPPO - support: " + OpenIDSDK.isSupported()
                + "\nUDID: " + udid
                + "\nOAID: " + oaid
                + "\nVAID: " + vaid
                + "\nAAID: " + aaid
                + "\n");
        // On API level 28 and below, when no IMEI is available, the Android ID is also read here.
        if (Build.VERSION.SDK_INT <= 28  && TextUtils.isEmpty(getIMEI())){
            getAndroidId();
        }
        Log.i("SdkDemo", "SDK_INT: " + Build.VERSION.SDK_INT);
        Log.i("SdkDemo", "imei: " + getIMEI());
        Log.i("SdkDemo", "androidId: " + getAndroidId());
    }

    /**
     * Returns the Settings.Secure ANDROID_ID, or "" if the lookup throws.
     */
    public String getAndroidId(){
        String ANDROID_ID = "";
        try{
            ANDROID_ID = Settings.Secure.getString(App.getApp().getContentResolver(), Settings.Secure.ANDROID_ID );
        }catch (Exception e){
            e.printStackTrace();
        }
        return ANDROID_ID;
    }

    /**
     * Calls TelephonyManager.getImei(int) by reflection for slots 0 and 1. When both are present,
     * the lexicographically smaller one wins, so the result does not depend on slot order; for
     * example "B2" and "A1" give "A1".
     */
    public String getIMEI(){
        String imei = "";
        TelephonyManager tm = (TelephonyManager) App.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        try{
            Method method = tm.getClass().getMethod("getImei",int.class);
            String imei0 = (String) method.invoke(tm,0);
            String imei1 = (String) method.invoke(tm,1);
            // An empty slot 1 yields slot 0 as is, which may be empty or null; an empty slot 0
            // with a filled slot 1 yields "".
            if(TextUtils.isEmpty(imei1)){
                imei = imei0;
            }else if(!TextUtils.isEmpty(imei0)){
                imei = (imei0.compareTo(imei1) > 0? imei1 : imei0);
            }else{
                imei = "";
            }
        }catch(Exception e){
            // Any failure, such as a missing method or a permission error wrapped by reflection,
            // falls back to the single-slot getDeviceId path.
            e.printStackTrace();
            // getImei方法不存在，当做单卡处理
            if (ActivityCompat.checkSelfPermission(App.getApp(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            try{
                // getDeviceId can still throw SecurityException; it is caught and mapped to "".
                imei = tm.getDeviceId();
            }catch(SecurityException se){
                se.printStackTrace();
                imei = "";
            }
        }
        return imei;
    }
}
