/*
 * Shows a web page in a dialog and reports whether the user pressed the accept or the decline
 * button. A static Builder collects the URL, a flag and an OnSelectListener, and the private
 * constructor loads the URL straight away. Links tapped inside the page open in WebActivity rather
 * than in the dialog. Accepting also records through SysSp that the agreement was shown.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.commot.dp.SysSp;
import com.fennonia.databinding.DialogWebBinding;
import com.fennonia.ui.activity.WebActivity;
import com.fennonia.ui.dialog.listener.OnSelectListener;

public class WebDialog extends BaseDialog1<DialogWebBinding> {
    private Builder builder;

    /**
     * Plain setter chain. build() hands this builder to the dialog, which reads its fields
     * directly.
     */
    public static class Builder {
        private String            url;
        private boolean           isSel;
        private OnSelectListener  listener;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSel(boolean b) {
            this.isSel = b;
            return this;
        }

        public Builder setListener(OnSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build(Context context) {
            return new WebDialog(context, this);
        }
    }

    private WebDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.builder = builder;

        // Loads at construction, which relies on BaseDialog1's constructor having already created
        // viewBinding.
        viewBinding.webView.loadUrl(builder.url);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected DialogWebBinding getLayoutView() {
        return DialogWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    /**
     * Touching outside does not close the dialog, so the buttons decide the outcome.
     */
    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initEvent() {
        viewBinding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebActivity.startThis(getContext(), url);
                // Returning true stops the WebView itself from loading the tapped link.
                return true;
            }
        });
        // Decline: closes the dialog and reports false. No agreement flag is saved.
        viewBinding.btn22.setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) builder.listener.onSel(false);
        });
        viewBinding.btn.setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) builder.listener.onSel(true);
            // Accept: reports true, then records via SysSp that the agreement has been shown.
            SysSp.saveShowAgreement();
        });
    }
}
