/* Stand-in for the Qiniu storage SDK (com.qiniu.android), whose cloud can't be had: uploads are kept in a local folder. */
package com.qiniu.android.http;

public interface Dns {
}
