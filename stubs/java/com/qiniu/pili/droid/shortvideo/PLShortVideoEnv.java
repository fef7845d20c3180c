/* Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo), which no registry serves: the SDK
 * environment; init keeps the application context the recorder works in. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoEnv {
    static Context context;

    public static void init(Context context) {
        PLShortVideoEnv.context = context.getApplicationContext();
    }
}
