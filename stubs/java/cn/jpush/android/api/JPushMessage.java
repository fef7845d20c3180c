/* Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: the result of an alias/tag/mobile-number operation. */
package cn.jpush.android.api;

public class JPushMessage {
}
