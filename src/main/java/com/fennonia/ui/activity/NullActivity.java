/*
 * Relays a launch that carries a rong push URI on to the app's real screens. It registers itself
 * with App, and when the data URI has scheme rong and isFromPush=true it reads the options payload
 * and records the notification id with RongPushClient. It then opens SplashActivity or
 * MainActivity with isGoConversation set and finishes itself.
 */
package com.fennonia.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.fennonia.app.App;
import com.fennonia.base.activity.ToolbarBaseActivity;

import io.rong.push.RongPushClient;

import org.json.JSONException;
import org.json.JSONObject;

public class NullActivity extends ToolbarBaseActivity {
    @Override
    protected void setContentLayout() {
        App.addActivity(this);
    }

    @Override
    protected void initView() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String id = getPackageName();
        Uri uri = Uri.parse("rong://" + id);
        intent.setData(uri.buildUpon().appendPath("conversationlist").appendQueryParameter("isFromPush", "true").build());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Logger.e("intentUri: " + intent.toUri(Intent.URI_INTENT_SCHEME));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void obtainData() {
        try {
            Intent intent = getIntent();
            // The payload is read only when the scheme is rong and isFromPush is exactly "true".
            // Any other launch skips straight to forwarding.
            if (intent.getData() != null && intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null) {
                if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                    String options = getIntent().getStringExtra("options");
                    Logger.d("options:" + options);
                    if (!TextUtils.isEmpty(options)) {
                        JSONObject jsonObj = new JSONObject(options);
                        if (jsonObj.has("appData")) {
                            Logger.d("pushData:" + jsonObj.getString("appData"));
                        }
                        if (jsonObj.has("rc")) {
                            JSONObject rc = jsonObj.getJSONObject("rc");
                            Logger.d("rc:" + rc);
                            // optString returns an empty string when tId is missing, so the rest of
                            // the push handling still runs.
                            rc.optString("tId");
                            // getString throws JSONException when id is missing. The catch then
                            // skips the rest of the payload, but forwarding still runs because it
                            // sits after the try.
                            String sendId = rc.getString("id");
                            if (!TextUtils.isEmpty(sendId)) {
                                RongPushClient.recordNotificationEvent(sendId);
                                Logger.d("pushId:" + sendId);
                            }
                            if (rc.has("ext")) {
                                if (rc.getJSONObject("ext") != null) {
                                    Logger.d("ext:" + rc.getJSONObject("ext").toString());
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException ignored) {

        }
        // With no layout this screen counts itself in setContentLayout, so a size of 1 means it is
        // the only activity and the app starts through SplashActivity. Otherwise it goes straight
        // to MainActivity.
        int stackSize = App.getActivitySize();
        Logger.e("stackSize: " + stackSize);
        Intent intent;
        if (stackSize == 1) {
            intent = new Intent(NullActivity.this, SplashActivity.class);
        } else {
            intent = new Intent(NullActivity.this, MainActivity.class);
        }
        // Whichever screen is chosen receives isGoConversation=true. finish() removes this relay,
        // so Back does not return to it.
        intent.putExtra("isGoConversation", true);
        startActivity(intent);
        finish();
    }
}
