/* Stand-in for the Qiniu PLDroid short-video SDK (com.qiniu.pili.droid.shortvideo), a native camera/encoder library
 * no registry serves: plain settings holder. */
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
    }
}
