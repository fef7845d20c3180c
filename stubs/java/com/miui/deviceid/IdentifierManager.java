/* Stand-in for the MIUI device-id helper (com.miui.deviceid), a vendor class no registry serves that asks MIUI's id
 * provider. That provider exists only on MIUI, so here it is unsupported: ids are null, as on other devices. */
package com.miui.deviceid;

import android.content.Context;

public class IdentifierManager {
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
