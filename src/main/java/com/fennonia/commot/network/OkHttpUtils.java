/*
 * Central HTTP helper: builds signed, encrypted GET and POST requests against a configurable base
 * URL and delivers decoded results on the main thread. get and postJson resolve the path with
 * getBaseUrl, add a query string or encrypted JSON body, and stamp the request through
 * getRequestBuilder with the TimeHelp time in seconds, a random notice and an encrypted header
 * block. deliveryResult enqueues the call, decrypts the response envelope, extracts code, data and
 * message, and hands off to sendSuccessCallBack or sendFailCallback, which post to mDelivery. A
 * shared urls list blocks a second POST to the same URL while the first is in flight.
 */
package com.fennonia.commot.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.app.Constant;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.BaseActivity;
import com.fennonia.commot.dp.SP;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.commot.help.TimeHelp;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.EventBusUtils;
import com.fennonia.commot.utils.PhoneUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.encryption.AESUtils;
import com.fennonia.commot.utils.encryption.SignatureUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具类
 */
public class OkHttpUtils {

    public static final int CODE_DEAL_WITH_FAILURE = -2;//异常
    public static final int CODE_NO_NET = -200;//无网络
    public static final int CODE_TOKEN_FAILURE = 401;//用户登录失效， 请重新登录
    public static final int CODE_SUCCESS = 200;//成功
    public static final int CODE_SERVICE_ERROR = 500;//未知错误异常

    public static String BASE_URL = "";
    public static String formalUrl = "http://api.datingapp.example/web/";

    private static OkHttpUtils mInstance;
    /**
     * Content type of the POST body, which is the encrypted JSON text rather than raw JSON.
     */
    private static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("application/text; charset=utf-8");
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    /**
     * POST URLs currently in flight, always accessed under a lock on the list itself;
     * deliveryResult removes each entry when its call finishes or fails.
     */
    private static ArrayList<String> urls = new ArrayList<String>();
    /**
     * While true, the first 401 response posts the "tokeFailure" event and sets this false, so
     * later 401s post nothing until it is set true again.
     */
    public static boolean tokenFailureLogin = true;

    /**
     * A path without "http" gets the base URL saved under "baseUrlSugar", or formalUrl if none is
     * saved; BASE_URL is updated as a side effect. Example: "user/getSysTimeNow" becomes formalUrl
     * followed by that path. Absolute URLs pass through unchanged.
     */
    public static String getBaseUrl(String url) {
        if (!url.contains("http")) {
            String strUrl = SP.getString(App.getContext(),"baseUrlSugar","");
            if (!strUrl.equals("")){
                BASE_URL = strUrl;
            } else {
                BASE_URL = formalUrl;
            }
            url = BASE_URL + url;
        }
        return url;
    }

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Results are posted through this main-looper Handler, so ResultCallback methods run on
        // the main thread.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    private synchronized static OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    /**
     * aesKey encrypts the header block and timestamp is sent as text. The six-character notice
     * goes into both the signature and a header.
     */
    private Request.Builder getRequestBuilder(String url, LinkedHashMap<String, Object> params, String aesKey, String timestamp) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        String notice = StringUtils.createRandomCharData(6);
        // Only for these endpoints is the real device info sent, with spaces removed; all others
        // send "{}".
        boolean isNoToken = url.contains("v12/user/login") || url.contains("v13/user/register") || url.contains("v12/user/saveLoginStartUpInfo") || url.contains("v12/user/buyVipProgramme") || url.contains("user/getPreOrder");
        String mobileInfo = isNoToken ? PhoneUtils.getPhoneInfo(App.getContext()).replaceAll(" ", "") : "{}";

        String currLanguage = SysSp.readLanguage();

        String language = "en";
        if (currLanguage.equals(Constant.arr_language[1])) {
            language = "zh";
        } else if (currLanguage.equals(Constant.arr_language[2])) {
            language = "cht";
        }

        // appType, mobileInfo and timestamp are added to the caller's map only for signing. The
        // GET query and the POST body are built before this call, so these entries appear in
        // neither.
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put("appType", "android");
        params.put("mobileInfo", mobileInfo);
        params.put("timestamp", timestamp);
        //签名访问网络
        String sign = SignatureUtils.getSignature(params, notice);

        JSONObject header = new JSONObject();
        if (!TextUtils.isEmpty(SugarConst.USER_TOKEN)) {
            header.put("token", SugarConst.USER_TOKEN);
        }
        header.put("versionCode", PhoneUtils.getVersionCode(App.getContext()));
        header.put("version", PhoneUtils.getVersionName(App.getContext()));

        // Line breaks from the encrypted text are removed because HTTP header values cannot
        // contain them.
        String headSign = AESUtils.encrypt(header.toJSONString(), aesKey).replaceAll("\n", "");
        if (sign != null) {
            builder.header("sign", sign);
        }
        builder.header("from", SugarConst.sugarForm);
        builder.header("packageName", App.getContext().getPackageName());
        builder.header("language", language);
        builder.header("notice", notice);
        builder.header("appType", "android");
        builder.header("mobileInfo", mobileInfo);
        builder.header("timestamp", timestamp);
        builder.header("headSign", headSign);
        return builder;
    }

    /**
     * GET 请求
     */
    public static Call get(boolean isToast, String url, LinkedHashMap<String, Object> params, final ResultCallback<String> callback) {
        return getInstance().getRequest(isToast, url, params, callback);
    }

    public static Call get(String url, LinkedHashMap<String, Object> params, final ResultCallback<String> callback) {
        return getInstance().getRequest(false, url, params, callback);
    }

    private Call getRequest(boolean isToast, String url, LinkedHashMap<String, Object> params, final ResultCallback<String> callback) {
        url = getBaseUrl(url);
        if (!CollectionUtils.isEmpty(params)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            int i = 0;
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = String.valueOf(entry.getValue());
                if (i == 0) {
                    // The first parameter gets "?" unless the URL already ends with one, and the
                    // rest get "&". Values are URI-encoded but keys are not. Example: {a=1, b="x
                    // y"} gives url?a=1&b=x%20y.
                    if (!url.endsWith("?")) {
                        stringBuilder.append("?");
                    }
                } else {
                    stringBuilder.append("&");
                }
                stringBuilder.append(key).append("=").append(Uri.encode(value));
                i++;
            }
            url = stringBuilder.toString();
        }

        Request request;
        // The WeChat token request is sent bare, with no signing or encrypted headers.
        if (url.startsWith("https://api.weixin.qq.com/sns/oauth2/access_token")) {
            request = new Request.Builder().url(url).build();
        } else {
            String timestamp;
            // The time-sync call sends a fixed string of ten zeros, while every other request
            // sends the TimeHelp time in seconds; the encryption key is R.string.http followed by
            // that same string.
            if (url.endsWith("user/getSysTimeNow")) {
                timestamp = "0000000000";
            } else {
                timestamp = String.valueOf(TimeHelp.getInstance().getTimeS());
            }
            Request.Builder builder = getRequestBuilder(url, params, App.getContext().getString(R.string.http) + timestamp, timestamp);
            request = builder.build();
        }
        String createString = "GET 接口: " + url;
        return deliveryResult(isToast, url, createString, callback, request);
    }

    /**
     * PostJson异步请求
     */
    public static Call postJson(boolean isToast, String url, LinkedHashMap<String, Object> params, final ResultCallback<String> callback) {
        return getInstance().postRequestObject(isToast, url, callback, params);
    }

    public static Call postJson(String url, LinkedHashMap<String, Object> params, final ResultCallback<String> callback) {
        return getInstance().postRequestObject(false, url, callback, params);
    }

    private Call postRequestObject(boolean isToast, String url, final ResultCallback<String> callback, LinkedHashMap<String, Object> params) {
        url = getBaseUrl(url);
        // A POST to a URL already in flight is refused with a toast, except saveChatRel, which is
        // refused silently. It returns null and the callback is never invoked.
        synchronized (urls) {
            if (urls.contains(url)) {
                if (!url.endsWith("user/saveChatRel")) {//saveChatRel 重复请求不提示
                    ToastUtils.show(R.string.frequent);
                }
                return null;
            }
            // These three endpoints are never tracked, so concurrent calls to them are allowed.
            if (!url.contains("v10/user/fastSaveUserInfo")
                    && !url.contains("v12/user/saveLoginStartUpInfo")
                    && !url.contains("v12/user/strokeUser")) {
                urls.add(url);
            }
        }
        JSONObject jsonParam = new JSONObject();
        if (!CollectionUtils.isEmpty(params)) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = String.valueOf(entry.getKey());
                Object value = entry.getValue();
                // Null values are dropped. Strings that start with "{" or "[" are embedded as
                // nested JSON, and if parsing fails the raw string is kept.
                if (value != null) {
                    if (value instanceof JSONObject) {
                        jsonParam.put(key, value);
                    } else if (value instanceof JSONArray) {
                        jsonParam.put(key, value);
                    } else if (value instanceof String) {
                        String str = String.valueOf(value);
                        try {
                            if (str.startsWith("{")) {
                                jsonParam.put(key, JSON.parseObject(str));
                            } else if (str.startsWith("[")) {
                                jsonParam.put(key, JSON.parseArray(str));
                            } else {
                                jsonParam.put(key, value);
                            }
                        } catch (Exception e) {
                            jsonParam.put(key, value);
                        }
                    } else {
                        jsonParam.put(key, value);
                    }
                }
            }
        }
        String timestamp;
        if (url.endsWith("user/getSysTimeNow")) {
            timestamp = "0000000000";
        } else {
            timestamp = String.valueOf(TimeHelp.getInstance().getTimeS());
        }

        String stringJson = jsonParam.toJSONString();
        String http = App.getContext().getString(R.string.http);

        // The JSON body is encrypted with the same key as the header block, and line breaks are
        // stripped before sending.
        stringJson = AESUtils.encrypt(stringJson, http + timestamp).replaceAll("\n", "");
        RequestBody code = RequestBody.create(MEDIA_TYPE_TEXT, stringJson);
        Request.Builder builder = getRequestBuilder(url, params, http + timestamp, timestamp).post(code);
        Request request = builder.build();
        String createString = "POST-Json 接口: " + url + "\n参数: " + jsonParam.toJSONString() + "\n加密: " + stringJson;
        return deliveryResult(isToast, url, createString, callback, request);
    }

    private Call deliveryResult(final boolean isToast, final String url, final String params, final ResultCallback<String> callback, Request request) {
        if (mOkHttpClient == null) {
            getInstance();
        }
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The URL is released before the callbacks run, so a callback may issue the same
                // POST again. Network failures are reported as CODE_NO_NET.
                synchronized (urls) { urls.remove(url); }
                sendFailCallback(isToast, callback, e, params, "onFailure", -200);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                synchronized (urls) { urls.remove(url); }
                String body = "";
                String message = "";
                Integer code;
                try {
                    // The HTTP status is the result unless a non-empty body is decrypted with
                    // R.string.http2. In that case the envelope's code, data and message replace
                    // it, and for the WeChat URL the body is used as is.
                    code = response.code();
                    body = response.body().string();//加密
                    if (!url.contains("https://api.weixin.qq.com/sns/oauth2/access_token")) {
                        if (!TextUtils.isEmpty(body)) {
                            body = AESUtils.decrypt(body, App.getContext().getString(R.string.http2));//解密
                            JSONObject bodyObject = JSON.parseObject(body);
                            code = bodyObject.getIntValue("code");
                            body = bodyObject.getString("data");
                            message = bodyObject.getString("message");
                            // When data holds an "error" field, that inner object's status and
                            // error override the envelope's code and message.
                            if (!TextUtils.isEmpty(body) && body.contains("\"error\":")) {
                                JSONObject jsonObject = JSON.parseObject(body);
                                if (jsonObject.containsKey("status")) {
                                    code = jsonObject.getIntValue("status");
                                }
                                message = jsonObject.getString("error");
                            }

                            // On failure the body passed on is the message text instead of the
                            // data.
                            if (code != CODE_SUCCESS) {
                                body = message;
                            }
                        }
                    }

                    if (tokenFailureLogin) {
                        // A 401 from getGiftStatus never triggers the token-failure event.
                        if (code == CODE_TOKEN_FAILURE && !url.contains("v16/user/getGiftStatus")) {
                            tokenFailureLogin = false;
                            EventBusUtils.postEvent("tokeFailure");
                        }
                    }
                    if (code == CODE_SUCCESS) {
                        Logger.i("成功：" + params + "\nBody: " + body);
                        sendSuccessCallBack(callback, body);
                    } else {
                        sendFailCallback(isToast, callback, new Exception(message), params, body, code);
                    }
                } catch (final Exception e) {
                    // Any decryption, parsing or body-reading exception is reported as
                    // CODE_DEAL_WITH_FAILURE with whatever body was read so far.
                    sendFailCallback(isToast, callback, e, params, body, CODE_DEAL_WITH_FAILURE);
                }
            }
        });
        return call;
    }

    private void sendSuccessCallBack(final ResultCallback<String> callback, final String body) {
        // If onSuccess throws, a data-error toast is shown and the same callback receives
        // onFailure with CODE_DEAL_WITH_FAILURE and the raw body as its message.
        mDelivery.post(() -> {
            if (callback != null) {
                try {
                    callback.onSuccess(body);
                } catch (Exception e) {
                    ToastUtils.show(R.string.abnormal_data);
                    e.printStackTrace();
                    if (callback != null) callback.onFailure(CODE_DEAL_WITH_FAILURE, body);
                }
            }
        });
    }

    private void sendFailCallback(final boolean isToast, final ResultCallback callback, final Exception e, final String params, final String body, final int errorCode) {
        Logger.e("失败：" + params + "\nCode: " + errorCode + "\nMsg: " + e.getMessage() + "\nBody: " + body);
        String errorMsg = e.getMessage();
        BaseActivity activity = App.getCurActivity();
        // Known codes are replaced with localized text only when a current activity exists;
        // otherwise the exception message is kept.
        if (activity != null) {
            if (errorCode == CODE_DEAL_WITH_FAILURE) {
                errorMsg = activity.getString(R.string.abnormal_data);
            } else if (errorCode == CODE_NO_NET) {
                errorMsg = activity.getString(R.string.no_found_network);
            } else if (errorCode == CODE_SERVICE_ERROR) {
                errorMsg = activity.getString(R.string.unknown_mistake);//未知错误
            }
        }
        if (isToast && !TextUtils.isEmpty(errorMsg)) {
            ToastUtils.show(errorMsg);
        }
        final String finalErrorMsg = errorMsg;
        // onFailure runs on the main thread, and an exception thrown inside it is printed, with a
        // toast only when isToast is set.
        mDelivery.post(() -> {
            if (callback != null) {
                try {
                    callback.onFailure(errorCode, finalErrorMsg);
                } catch (Exception ex) {
                    if (isToast) {
                        ToastUtils.show(R.string.abnormal_data);//数据异常
                    }
                    ex.printStackTrace();
                }
            }
        });
    }

    public static abstract class ResultCallback<T> {

        public abstract void onFailure(int errorCode, String errorMsg);

        /**
         * 返回文本
         */
        public abstract void onSuccess(String response);
    }


}
