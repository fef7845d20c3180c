/* Stand-in for the Qiniu storage SDK (com.qiniu.android), whose cloud can't be had: uploads are kept in a local folder. */
package com.qiniu.android.common;

public class FixedZone extends Zone {
    public static final FixedZone zone1 = new FixedZone("z1");


    public FixedZone(String region) {
    }
}
