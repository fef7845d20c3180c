/* Stand-in for the Qiniu storage SDK (com.qiniu.android), whose cloud can't be had: uploads are kept in a local folder. */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
