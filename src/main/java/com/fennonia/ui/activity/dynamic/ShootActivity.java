/*
 * Runs a camera screen that either grabs a still frame or records a short video with the
 * PLShortVideoRecorder, shows the result, and returns the saved file name to the caller. The
 * "type" intent extra limits the modes: 1 hides the video option, 2 hides the photo option and
 * forces record mode. Pressing the circular button either captures a frame into captureBitmap or
 * begins a recorder section. Releasing it ends the section and, past the minimum length,
 * concatenates the sections into a file that onSaveVideoSuccess stores in videoPath and plays
 * back. captureBitmap and videoPath are the shared state that decide whether close or back asks
 * first, and what the finish button saves.
 */
package com.fennonia.ui.activity.dynamic;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLCaptureFrameListener;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.utils.BitmapUtils;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.databinding.ActivityShootBinding;
import com.fennonia.ui.dialog.ActionSheetDialog;
import com.fennonia.ui.listener.OnPLRecordStateListener;
import com.fennonia.widget.CircleButtonView;
import com.tencent.mm.opensdk.utils.Log;

import java.io.File;

public class ShootActivity extends ToolbarBaseActivity1<ActivityShootBinding> implements PLVideoSaveListener {

    /**
     * Mode values stored in mRecordMode; CAPTURE grabs a single preview frame, RECORD records
     * sections into a video file.
     */
    private static final int CAPTURE = 1;
    private static final int RECORD = 2;
    /**
     * Maximum video length in seconds: the recorder gets it as 15000 ms and the circular button
     * gets it as its max time.
     */
    private final int maxTime = 15;
    /**
     * Minimum video length in seconds; onStop compares it, scaled to milliseconds, against the
     * button's current progress.
     */
    private final int minTime = 3;
    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * Computed once per activity instance; used as the recorder's output file name and as the
     * returned file name for videos.
     */
    String photoName = SugarConst.getPhotoName(RECORD);
    /**
     * Set only by onSaveVideoSuccess; a non-empty value means a finished video is on screen and
     * may be saved.
     */
    String videoPath = null;
    private ActionSheetDialog finishDialog;
    private ValueAnimator valueAnimator;
    /**
     * Non-null while a captured photo is displayed; recycled on reshoot and in destroy.
     */
    Bitmap captureBitmap = null;
    /**
     * Becomes true only after initVideo has prepared the recorder; the lifecycle methods skip
     * recorder calls until then.
     */
    private boolean isInit = false;

    private boolean mFlashEnabled = false;
    private int mRecordMode = CAPTURE;

    /**
     * Float.MIN_VALUE marks "not measured yet"; the real distance between the mode labels is
     * computed on the first mode switch, once the views have positions.
     */
    private float mOffset = Float.MIN_VALUE;

    @Override
    protected ActivityShootBinding setContentBinding() {
        return ActivityShootBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initVideo();
        initPlay();
        // -1 when the extra is absent, which leaves both mode labels visible and keeps CAPTURE
        // mode.
        int type = getIntent().getIntExtra("type", -1);
        viewBinding.recordModePicture.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        viewBinding.recordModeVideo.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        // Video-only mode: the lone video label is centered, highlighted, and longVideo is shown
        // from the start.
        if (type == 2) {
            mRecordMode = RECORD;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.recordModeVideo.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            viewBinding.recordModeVideo.setLayoutParams(layoutParams);
            viewBinding.recordModeVideo.setTextColor(Color.WHITE);
            viewBinding.longVideo.setVisibility(View.VISIBLE);
        }
        // Only constructed here; initEvent adds its items, so it depends on this instance already
        // existing.
        finishDialog = new ActionSheetDialog();
    }

    private void initPlay() {
        // The replay button appears only if playback ended while the video view is the visible
        // layout (status 1).
        viewBinding.mVideoView.setOnCompletionListener(mediaPlayer -> {
            if (isFinishing()) {
                return;
            }
            if (viewBinding.mVideoView.getVisibility() == View.VISIBLE) {
                viewBinding.play.setVisibility(View.VISIBLE);
            }
        });
        viewBinding.play.setOnClickListener(view -> {
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.mVideoView.start();
        });
    }

    /**
     * Prepares the recorder with camera, microphone, encoding, beauty and record settings, starts
     * the preview, and hooks readiness and error callbacks to the circular button.
     */
    private void initVideo() {
        mShortVideoRecorder = new PLShortVideoRecorder();
        // 摄像头参数：前置摄像头，16:9，720P 预览
        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);
        // 麦克风参数
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();
        // 视频编码参数，包括分辨率和码率
        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        // 2,500,000 bits per second for the 720P encoding level set above.
        videoEncodeSetting.setEncodingBitrate(2500000);
        videoEncodeSetting.setHWCodecEnabled(true);
        // 音频编码参数
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);
        // 美颜参数
        PLFaceBeautySetting faceBeautySetting = new PLFaceBeautySetting(0.8f, 0.6f, 0.5f);
        // 录制参数，视频最长录制 15 秒
        PLRecordSetting recordSetting = new PLRecordSetting();
        recordSetting.setMaxRecordDuration(maxTime * 1000L);// 视频的最长录制时间，单位是毫秒
        File file = FileUtils.getDownloadFiles();
        recordSetting.setVideoCacheDir(file);
        // Output file is photoName inside the directory returned by FileUtils.getDownloadFiles,
        // which is also used as the section cache.
        recordSetting.setVideoFilepath(new File(file, photoName).getPath());
        // 准备
        mShortVideoRecorder.prepare(viewBinding.preview, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, faceBeautySetting, recordSetting);
        mShortVideoRecorder.resume();
        mShortVideoRecorder.setRecordStateListener(new OnPLRecordStateListener() {
            @Override
            public void onReady() {
                if (isFinishing()) {
                    return;
                }
                // Recorder callbacks are marshalled onto the UI thread before touching the button;
                // the button is enabled only once the recorder reports ready.
                runOnUiThread(() -> viewBinding.percent.setEnabled(true));
            }

            @Override
            public void onError(int code) {
                if (isFinishing()) {
                    return;
                }
                Log.e("VideoAuthActivity", "onError: " + code);
                ToastUtils.show("录制失败");
                // On a recorder error the button is stopped and reset so the user can try again.
                runOnUiThread(() -> viewBinding.percent.stop(true));
            }
        });
        isInit = true;
    }


    @Override
    protected void obtainData() {
        // Keeps the shutter button disabled until the recorder's onReady callback enables it.
        viewBinding.percent.setEnabled(false);
        viewBinding.percent.setMaxTime(maxTime);
    }

    @Override
    protected void initEvent() {
        viewBinding.recordModePicture.setOnClickListener(view -> switchCameraModeButton(CAPTURE));
        viewBinding.recordModeVideo.setOnClickListener(view -> switchCameraModeButton(RECORD));
        finishDialog
                .addItem("重新拍摄", 0xfff8145b, view -> {
                    if (captureBitmap != null) {
                        viewBinding.photo.setImageBitmap(null);
                        captureBitmap.recycle();
                        captureBitmap = null;
                    }
                    videoPath = null;
                    mShortVideoRecorder.deleteAllSections();
                    setViewStatus(-1);
                    if (viewBinding.mVideoView.isPlaying()) {
                        viewBinding.mVideoView.stopPlayback();
                    }
                    mShortVideoRecorder.resume();
                })
                .addItem("退出", view -> finish());
        viewBinding.close.setOnClickListener(view -> {
            // Leaves immediately when nothing has been captured; otherwise asks through the
            // reshoot/exit dialog.
            if (TextUtils.isEmpty(videoPath) && captureBitmap == null) {
                finish();
            } else {
                finishDialog.show(getSupportFragmentManager());
            }
        });
        viewBinding.finish.setOnClickListener(view -> {
            showProgress("", false, true);
            // Saving runs off the UI thread. A photo is checked first and written to the gallery;
            // for a video the file already exists, so only a media-scan broadcast is sent.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    boolean b = false;
                    String fileName = null;
                    try {
                        if (captureBitmap != null) {
                            fileName = SugarConst.getPhotoName(false);
                            b = BitmapUtils.saveImageToGallery(getContext(), captureBitmap, fileName);
                        } else if (!TextUtils.isEmpty(videoPath)) {
                            fileName = photoName;
                            Uri uri = Uri.fromFile(new File(videoPath));
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            b = true;
                        }

                        // Fixed 500 ms delay before the result is posted; an interrupt skips it
                        // but keeps whatever b and fileName already hold.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Effectively final copies so the UI-thread lambda can read the results.
                    boolean finalB = b;
                    String finalFileName = fileName;
                    runOnUiThread(() -> {
                        dismissProgress();
                        if (finalB) {
                            ToastUtils.show("保存成功");
                            Intent intent = new Intent();
                            // Callers receive the new photo name for photos, or photoName for
                            // videos; on failure the activity stays open.
                            intent.putExtra("fileName", finalFileName);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.show("保存失败");
                        }
                    });
                }
            }.start();

        });

        viewBinding.percent.setOnStatusChangeListener(new CircleButtonView.OnButtonStatusChangeListener() {
            @Override
            public void onStart() {
                if (!isInit && mShortVideoRecorder == null) {
                    return;
                }
                if (mRecordMode == RECORD) {
                    // beginSection returns false when recording cannot start, and the button
                    // animation is then not started.
                    if (mShortVideoRecorder.beginSection()) {
                        viewBinding.percent.start();
                    }
                    return;
                }
                if (mRecordMode == CAPTURE) {
                    // The frame arrives through the listener; captureBitmap is assigned there
                    // before the UI update that shows it with layout status 2.
                    mShortVideoRecorder.captureFrame(new PLCaptureFrameListener() {
                        @Override
                        public void onFrameCaptured(PLVideoFrame capturedFrame) {
                            if (capturedFrame == null) {
                                ToastUtils.show("capture frame failed");
                                return;
                            }
                            Log.e("ShootActivity", "captured frame width: " + capturedFrame.getWidth() + " height: " + capturedFrame.getHeight() + " timestamp: " + capturedFrame.getTimestampMs());
                            captureBitmap = capturedFrame.toBitmap();
                            if (captureBitmap == null) {
                                ToastUtils.show("bitmap is null");
                            } else {
                                runOnUiThread(() -> {
                                    //拍照完成
                                    setViewStatus(2);
                                    viewBinding.photo.setImageBitmap(captureBitmap);
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onStop() {
                if (!isInit && mShortVideoRecorder == null) {
                    return;
                }
                // Always ends the current section. The result is kept only when progress exceeds
                // minTime * 1000: releasing at 2500 ms gives 3000 < 2500 false, so the sections
                // are deleted and a toast is shown. Exactly 3000 ms is rejected too.
                mShortVideoRecorder.endSection();
                if (minTime * 1000.0f < viewBinding.percent.getCurrentProgress()) {
                    showProgress("", false, true);
                    // Concatenation is asynchronous; its outcome arrives through this activity's
                    // PLVideoSaveListener methods, which dismiss the progress shown here.
                    mShortVideoRecorder.concatSections(ShootActivity.this);//合成视频
                    viewBinding.finish.setVisibility(View.VISIBLE);
                    viewBinding.percent.setVisibility(View.INVISIBLE);
                } else {
                    mShortVideoRecorder.deleteAllSections();
                    ToastUtils.show("视频最短录制" + minTime + "s");
                }
                // Resets the button in both branches.
                viewBinding.percent.stop(true);
            }
        });
    }

    /**
     * Slides both mode labels by the distance between their centers and switches mRecordMode. It
     * is ignored while a slide animation runs, when the mode is unchanged, or while recording.
     */
    private void switchCameraModeButton(int mode) {
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                return;
            }
        }
        if (mRecordMode == mode) {
            return;
        }
        if (viewBinding.percent.isRecording()) {
            return;
        }
        viewBinding.recordModeVideo.setTextColor(getResources().getColor(mode == RECORD ? R.color.white : R.color.white60));
        viewBinding.recordModePicture.setTextColor(getResources().getColor(mode == CAPTURE ? R.color.white : R.color.white60));
        // Start positions are captured before animating so each frame sets an absolute X of start
        // plus animated value.
        float[] offsetSet = new float[]{viewBinding.recordModeVideo.getX(), viewBinding.recordModePicture.getX()};
        if (mOffset == Float.MIN_VALUE) {

            // Distance from the video label's center to the picture label's center. Example:
            // picture center 600, video center 400 gives 200, so CAPTURE to RECORD moves both
            // labels +200 and RECORD to CAPTURE moves them -200.
            mOffset = viewBinding.recordModePicture.getX() + viewBinding.recordModePicture.getMeasuredWidth() / 2f
                    - (viewBinding.recordModeVideo.getX() + viewBinding.recordModeVideo.getMeasuredWidth() / 2f);
        }
        float toX = 0;
        if (mRecordMode == RECORD && mode == CAPTURE) {
            toX = -mOffset;
        } else if (mRecordMode == CAPTURE && mode == RECORD) {
            toX = mOffset;
        }
        valueAnimator = ValueAnimator.ofFloat(0, toX);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(valueAnimator -> {
            float animatedValue = (float) valueAnimator.getAnimatedValue();
            viewBinding.recordModeVideo.setX(offsetSet[0] + animatedValue);
            viewBinding.recordModePicture.setX(offsetSet[1] + animatedValue);
        });
        valueAnimator.start();

        // The mode changes immediately, not when the 200 ms animation ends; the isRunning check
        // blocks another switch until it finishes.
        mRecordMode = mode;
        viewBinding.longVideo.setVisibility(mRecordMode == RECORD ? View.VISIBLE : View.GONE);
    }

    /**
     * Layout states: -1 shooting (preview and controls), 1 recorded video playback with finish, 2
     * captured photo with finish; the play button is hidden in every state.
     */
    private void setViewStatus(int status) {
        viewBinding.finish.setVisibility(status == -1 ? View.INVISIBLE : View.VISIBLE);
        viewBinding.percent.setVisibility(status == -1 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.preview.setVisibility(status == -1 ? View.VISIBLE : View.GONE);
        viewBinding.switchCamera.setVisibility(status == -1 ? View.VISIBLE : View.GONE);
        viewBinding.flashLight.setVisibility(status == -1 ? View.VISIBLE : View.GONE);
        viewBinding.recordModeLayout.setVisibility(status == -1 ? View.VISIBLE : View.GONE);
        viewBinding.mVideoView.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        viewBinding.play.setVisibility(View.GONE);
        viewBinding.photo.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        // longVideo shows only in the shooting layout and only in RECORD mode.
        viewBinding.longVideo.setVisibility(status == -1 && mRecordMode == RECORD? View.VISIBLE : View.GONE);
    }

    /**
     * 开关摄像头
     *
     * @param view
     */
    public void onClickSwitchCamera(View view) {
        // Ignored while recording. After switching, flash is forced off in the recorder, the flag
        // and the icon so all three agree.
        if (viewBinding.percent.isRecording()) {
            return;
        }
        mShortVideoRecorder.switchCamera();
        mFlashEnabled = false;
        mShortVideoRecorder.setFlashEnabled(false);
        viewBinding.flashLight.setImageResource(R.mipmap.ic_paizhao_shanguang_guanbi);
    }

    /**
     * 开关闪光灯
     *
     * @param view
     */
    public void onClickSwitchFlash(View view) {
        // No-op on cameras without flash support; otherwise toggles the flag and keeps the icon in
        // step.
        if (!mShortVideoRecorder.isFlashSupport()) {
            return;
        }
        mFlashEnabled = !mFlashEnabled;
        mShortVideoRecorder.setFlashEnabled(mFlashEnabled);
        viewBinding.flashLight.setImageResource(mFlashEnabled ? R.mipmap.ic_paizhao_shanguang_kaiqi : R.mipmap.ic_paizhao_shanguang_guanbi);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the camera preview once initialized, and restarts playback when a recorded video
        // exists and is not already playing.
        if (isInit) {
            if (mShortVideoRecorder != null) {
                mShortVideoRecorder.resume();
            }
            if (viewBinding != null) {
                if (!viewBinding.mVideoView.isPlaying() && !TextUtils.isEmpty(videoPath)) {
                    viewBinding.play.setVisibility(View.GONE);
                    viewBinding.mVideoView.start();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            if (mShortVideoRecorder != null) {
                // Pauses the preview; a playing video is paused too and the replay button shown so
                // playback can be resumed.
                mShortVideoRecorder.pause();
            }
        }
        if (viewBinding != null) {
            if (viewBinding.mVideoView.isPlaying()) {
                viewBinding.play.setVisibility(View.VISIBLE);
                viewBinding.mVideoView.pause();
            }
        }

    }

    @Override
    public void destroy() {
        // Stops playback, releases the captured bitmap and destroys the recorder if it was
        // prepared.
        super.destroy();
        if (viewBinding != null) {
            if (viewBinding.mVideoView.isPlaying()) {
                viewBinding.mVideoView.stopPlayback();
            }
        }
        if (captureBitmap != null) {
            captureBitmap.recycle();
            captureBitmap = null;
        }
        if (isInit) {
            if (mShortVideoRecorder != null) {
                mShortVideoRecorder.destroy();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With an unsaved photo or video, back opens the reshoot/exit dialog and returns
            // without calling super, so the default back handling does not run.
            if (!TextUtils.isEmpty(videoPath) || captureBitmap != null) {
                finishDialog.show(getSupportFragmentManager());
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveVideoSuccess(String videoPath) {
        // Called after concatenation; the path is stored before switching to the UI thread so
        // close, back and finish see the video.
        this.videoPath = videoPath;
        Log.d("VideoAuthActivity", "保存成功时触发: " + videoPath);
        runOnUiThread(() -> {
            dismissProgress();
            setViewStatus(1);
            // The camera preview is paused while the recorded video plays in layout status 1.
            mShortVideoRecorder.pause();
            viewBinding.mVideoView.setVideoPath(videoPath);
            viewBinding.mVideoView.start();
        });
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        runOnUiThread(() -> {
            Log.e("VideoAuthActivity", "保存失败时触发: " + errorCode);
            dismissProgress();
            ToastUtils.show("保存失败 err: " + errorCode);
            // On failure the sections are discarded and the shooting button returns in place of
            // finish.
            mShortVideoRecorder.deleteAllSections();
            viewBinding.finish.setVisibility(View.INVISIBLE);
            viewBinding.percent.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        // Cancellation only removes the progress dialog and leaves the layout as it was.
        runOnUiThread(this::dismissProgress);
    }

    @Override
    public void onProgressUpdate(float v) {

    }
}
