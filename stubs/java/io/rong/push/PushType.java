/* Stand-in for the RongCloud push SDK (io.rong.push), which no registry serves: where a push came from. */
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, MEIZU, OPPO, VIVO, GOOGLE_FCM, GOOGLE_GCM
}
