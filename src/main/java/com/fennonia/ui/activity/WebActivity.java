/*
 * Shows a web page in a swipe-back screen and lets page scripts open native screens. obtainData
 * fills empty userId and sex query values from SugarConst before loading, exposes this activity to
 * JavaScript as "Sugar" and shows a progress indicator that onProgressChanged dismisses at 100. A
 * title passed in the intent takes priority, and the page's own title is used only when none was
 * given. Back steps through web history before closing.
 */
package com.fennonia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.orhanobut.logger.Logger;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.SwipeBackActivity;
import com.fennonia.ui.activity.me.PersonalActivity;
import com.fennonia.ui.notify.NotificationManager;
import com.fennonia.widget.sys.webview.AndroidWebView;

public class WebActivity extends SwipeBackActivity {

    private AndroidWebView webView;
    private ProgressBar webProgress;
    private String title;

    public static void startThis(Context context, String url){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void startThis(Context context, String url, String title){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.a_content);
        webProgress = findViewById(R.id.web_progress);
    }

    @Override
    protected void obtainData() {
        title = getIntent().getStringExtra("title");
        setBaseTitle(title);
        String url = getIntent().getStringExtra("url");
        if(!TextUtils.isEmpty(url)) {
            // Only an empty value followed by & or at the very end is filled. For example,
            // "a?userId=&sex=" becomes "a?userId=" + USER_USERID + "&sex=0" when USER_IsBoy is
            // true, or "sex=1" otherwise.
            if(url.contains("userId=&")){
                url = url.replaceFirst("userId=&", "userId=" + SugarConst.USER_USERID + "&");
            }else if(url.endsWith("userId=")){
                url = url.replaceFirst("userId=", "userId=" + SugarConst.USER_USERID);
            }
            if(url.contains("sex=&")){
                url = url.replaceFirst("sex=&", "sex=" + (SugarConst.USER_IsBoy ? 0 : 1) +"&");
            }else if(url.endsWith("sex=")){
                url = url.replaceFirst("sex=", "sex=" + (SugarConst.USER_IsBoy ? 0 : 1));
            }
            webView.loadUrl(url);
            Logger.i(url);
        }
        // Makes the two @JavascriptInterface methods below callable from page scripts as
        // Sugar.toPersonal and Sugar.startAct.
        webView.addJavascriptInterface(this, "Sugar");
        showProgress("", false, false);
    }

    @Override
    protected void initEvent() {

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView webView, String titles) {
                super.onReceivedTitle(webView, titles);
                if(isFinishing()) return;

                // Once a title is stored the field is no longer empty, so titles from later pages
                // are ignored.
                if(TextUtils.isEmpty(title)) {
                    title = titles;
                    setBaseTitle(titles);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if(isFinishing()) return;

                webProgress.setProgress(newProgress);

                // At 100 the bar and the progress indicator from obtainData are removed. Any lower
                // value shows the bar again, for example when the next page starts loading.
                if(newProgress == 100){
                    webProgress.setVisibility(View.GONE);
                    dismissProgress();
                }else{
                    webProgress.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
       if(webView.canGoBack()){
           webView.goBack();
       }else supportFinishAfterTransition();
    }

    @JavascriptInterface
    public void toPersonal(String userId){
        Log.i("WebActivity", "toPersonal: " + userId);
        PersonalActivity.startThis(getContext(), userId);
    }

    @JavascriptInterface
    public void startAct(String act){
        NotificationManager.clickNotify(getContext(), act);
    }
}
