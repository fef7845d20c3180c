/*
 * Dialog that plays the video at the URL given to the constructor, inside a card sized to a fixed
 * portrait ratio. Playback starts on each show and stops on dismiss. A play button reappears after
 * the video ends so it can be replayed.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.databinding.DialogVideoBinding;

public class VideoDialog extends BaseDialog1<DialogVideoBinding> {

    private String url;

    public VideoDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected DialogVideoBinding getLayoutView() {
        return DialogVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Card width is the dialog width minus a dp10 margin on each side. Height is width *
        // 1.77777778, so a 1000-pixel-wide card is 1777 pixels tall.
        int width = (int) (getDialogWight() - getDimension(R.dimen.dp10) * 2f);
        ViewGroup.LayoutParams params = viewBinding.cv.getLayoutParams();
        params.width = width;
        params.height = (int) (width * 1.77777778f);
        viewBinding.cv.setLayoutParams(params);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        viewBinding.close.setOnClickListener(v -> dismiss());
        viewBinding.mVideoView.setOnCompletionListener(mp -> viewBinding.play.setVisibility(View.VISIBLE));
        viewBinding.play.setOnClickListener(v -> {
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.mVideoView.start();
        });
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void show() {
        super.show();
        // The path is set again on every show, so each opening plays from the start.
        viewBinding.mVideoView.setVideoPath(url);
        viewBinding.mVideoView.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (viewBinding != null) viewBinding.mVideoView.stopPlayback();
    }
}
