/*
 * Guide dialog that plays a bundled raw video and holds back its next button behind a 15-second
 * countdown. show starts the countdown, and each tick reposts itself through mHandler while the
 * dialog is showing. At zero the button is enabled and relabelled. Next dismisses the dialog and
 * then calls the listener passed in; dismiss stops the video and drops the handler.
 */
package com.fennonia.ui.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.fennonia.R;
import com.fennonia.base.dialog.BaseDialog1;
import com.fennonia.databinding.DialogVideoGuideBinding;

public class VideoGuideDialog extends BaseDialog1<DialogVideoGuideBinding> {

    /**
     * Set to null by dismiss; startHandler checks it, so no tick is scheduled after dismissal.
     */
    private Handler mHandler = new Handler();
    private int timer = 15;
    private View.OnClickListener listener;

    public VideoGuideDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected DialogVideoGuideBinding getLayoutView() {
        return DialogVideoGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        //视频播放
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + R.raw.sugar);
        viewBinding.videoView.setVideoURI(uri);
        viewBinding.videoView.start();
        int width = (int) (getDialogWight() - getDimension(R.dimen.dp10) * 2f);
        ViewGroup.LayoutParams params = viewBinding.cv.getLayoutParams();
        params.width = width;
        // Height is width * 1.7647059, so a 1000-pixel-wide card is 1764 pixels tall.
        params.height = (int) (width * 1.7647059f);
        viewBinding.cv.setLayoutParams(params);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        viewBinding.close.setOnClickListener(v -> dismiss());
        // Next and play appear only once playback reaches the end; play restarts the video.
        viewBinding.videoView.setOnCompletionListener(mp -> {
            viewBinding.next.setVisibility(View.VISIBLE);
            viewBinding.play.setVisibility(View.VISIBLE);
        });
        viewBinding.play.setOnClickListener(v -> {
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.videoView.start();
        });
        viewBinding.next.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClick(v);
        });
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (viewBinding != null) viewBinding.videoView.stopPlayback();
        if (mHandler != null) {
            // Removing callbacks cancels any tick still pending.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void show() {
        super.show();
        startHandler();
    }

    /**
     * Each call shows the remaining seconds, disables next and clears its drawable, then schedules
     * one tick a second later. A tick that finds the dialog not showing ends the chain. Starting
     * from 15, the label runs from 15s down to 1s. The fifteenth tick brings timer to 0 and
     * enables the button with the next string and the ic_qianjing_bai drawable.
     */
    private void startHandler() {
        if (mHandler == null) return;
        viewBinding.next.setText(timer + "s");
        viewBinding.next.setEnabled(false);
        viewBinding.next.setDrawableRight(null);
        mHandler.postDelayed(() -> {
            if (isShowing()) {
                timer--;
                if (timer <= 0) {
                    viewBinding.next.setText(R.string.next);
                    viewBinding.next.setEnabled(true);
                    viewBinding.next.setDrawableRight(ContextCompat.getDrawable(getContext(), R.drawable.ic_qianjing_bai));
                } else {
                    startHandler();
                }
            }
        }, 1000L);
    }
}
