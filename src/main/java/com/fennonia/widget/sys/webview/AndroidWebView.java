/*
 * WebView for layouts that turns on JavaScript and DOM storage when it is constructed, and lays
 * pages out against their viewport width, zoomed out to fit the screen.
 */
package com.fennonia.widget.sys.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with JavaScript and DOM storage on.
 */
public class AndroidWebView extends WebView {

    public AndroidWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
