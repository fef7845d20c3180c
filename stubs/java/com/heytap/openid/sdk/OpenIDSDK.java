/* Stand-in for the HeyTap (OPPO) OpenID SDK (com.heytap.openid.sdk), a vendor jar no registry serves that asks the OPPO
 * system id service. That service exists only on OPPO devices, so here it is unsupported: ids are null, as the SDK
 * answers on such devices. */
package com.heytap.openid.sdk;

import android.content.Context;

public class OpenIDSDK {
    public static void init(Context context) {
    }

    public static boolean isSupported() {
        return false;
    }

    public static String getUDID(Context context) {
        return null;
    }

    public static String getOAID(Context context) {
        return null;
    }

    public static String getVAID(Context context) {
        return null;
    }

    public static String getAAID(Context context) {
        return null;
    }
}
