/*
 * Records a short front-camera video of the user, lets them replay or retake it, then uploads it.
 * The activity uses the recorder as its save listener and the models as its upload and save
 * callbacks. The record button's start and stop events drive recording. After a long enough take,
 * concatSections leads to onSaveVideoSuccess, which sets videoPath and switches the screen to
 * playback. The finish button uploads that file, and onUploadLocalSuc either returns the URL to a
 * registering fragment or saves it through userModel. A non-empty videoPath is the shared marker
 * that a clip exists. The close button, the back key and the retake action all depend on it.
 */
package com.fennonia.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.databinding.ActivityVideoAuthBinding;
import com.fennonia.model.SysModel;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.sys.UploadFileCallBack;
import com.fennonia.model.callback.user.SaveVideoAuthCallBack;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.dialog.ActionSheetDialog;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.VideoGuideDialog;
import com.fennonia.ui.listener.OnPLRecordStateListener;
import com.fennonia.widget.CircleButtonView;
import com.tencent.mm.opensdk.utils.Log;

import java.io.File;

public class VideoAuthActivity extends ToolbarBaseActivity1<ActivityVideoAuthBinding> implements PLVideoSaveListener, UploadFileCallBack, SaveVideoAuthCallBack {
    /**
     * Static, so once it is set to true it stays true for the life of the process, and later
     * startThis(Activity) calls skip the guide dialog.
     */
    private static boolean isLookEnd;
    /**
     * If the guide has not been seen, the dialog is shown first and the launch happens in its
     * callback. isFinish closes the calling activity after the launch in either path.
     */
    public static void startThis(Activity activity, boolean isFinish) {
        if(isLookEnd) {
            activity.startActivity(new Intent(activity, VideoAuthActivity.class));
            if(isFinish) {
                activity.finish();
            }
        }else {
            new VideoGuideDialog(activity, view -> {
                isLookEnd = true;
                activity.startActivity(new Intent(activity, VideoAuthActivity.class));
                if(isFinish) {
                    activity.finish();
                }
            }).show();
        }
    }

    /**
     * Launches with isRegister set to true and request code 153, so the result reaches the
     * fragment's onActivityResult. isShow alone decides whether the guide dialog comes first;
     * isLookEnd is not checked here, but confirming the dialog still sets it.
     */
    public static void startThis(Fragment fragment, boolean isShow) {
        if(!isShow) {
            Intent intent = new Intent(fragment.getContext(), VideoAuthActivity.class);
            intent.putExtra("isRegister", true);
            fragment.startActivityForResult(intent, 153);
        }else {
            new VideoGuideDialog(fragment.getContext(), view -> {
                isLookEnd = true;
                Intent intent = new Intent(fragment.getContext(), VideoAuthActivity.class);
                intent.putExtra("isRegister", true);
                fragment.startActivityForResult(intent, 153);
            }).show();
        }
    }

    private boolean isRegister;
    private SysModel sysModel;
    private UserModel userModel;
    /**
     * Both limits are in seconds. maxTime sizes the record button, and the recorder's 10 * 1000 ms
     * cap in initVideo matches it.
     */
    private final int maxTime = 10; //最长录制时间
    private final int minTime = 5;  //最短录制时间
    /**
     * Stays null until a clip is saved. The close button, the back key and retake read it to tell
     * whether a recorded clip exists.
     */
    private String videoPath = null;

    private ActionSheetDialog finishDialog;

    @Override
    protected ActivityVideoAuthBinding setContentBinding() {
        return ActivityVideoAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        initVideo();
        initPlay();

        // These are created here because the listeners set up in initEvent and the upload and save
        // callbacks use all three.
        finishDialog = new ActionSheetDialog();
        sysModel = new SysModelImpl();
        userModel = new UserModelImpl();
    }

    private void initPlay() {
        // The play button only comes back when playback ends while the video view is showing, so
        // finishing a clip during a retake does not show it.
        viewBinding.mVideoView.setOnCompletionListener(mp -> {
            if(!isFinishing()) {
                if(viewBinding.mVideoView.getVisibility() == View.VISIBLE) {
                    viewBinding.play.setVisibility(View.VISIBLE);
                }
            }
        });
        viewBinding.play.setOnClickListener(view -> {
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.mVideoView.start();
        });
    }

    @Override
    protected void obtainData() {
        // Launches from startThis(Activity) carry no extra, so they default to false and take the
        // userModel save path after upload.
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        // The record button stays disabled until the recorder's onReady enables it.
        viewBinding.percent.setEnabled(false);
        viewBinding.percent.setMaxTime(maxTime);
    }

    @Override
    protected void initEvent() {
        // Retake clears the saved path and sections, restores the recording widgets, and stops
        // playback. It then resumes the recorder, which onSaveVideoSuccess paused.
        finishDialog.addItem("重新拍摄", 0xfff8145b, view -> {
            videoPath = null;
            mShortVideoRecorder.deleteAllSections();
            viewBinding.finish.setVisibility(View.INVISIBLE);
            viewBinding.percent.setVisibility(View.VISIBLE);

            viewBinding.mVideoView.setVisibility(View.INVISIBLE);
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.preview.setVisibility(View.VISIBLE);
            viewBinding.switchCamera.setVisibility(View.VISIBLE);
            viewBinding.longVideo.setVisibility(View.VISIBLE);

            if(viewBinding.mVideoView.isPlaying()) {
                viewBinding.mVideoView.stopPlayback();
            }
            mShortVideoRecorder.resume();
        }).addItem("退出", view -> {
            finish();
        });
        // With no clip the page closes at once; with a clip, finishDialog asks whether to retake
        // or exit.
        viewBinding.close.setOnClickListener(view -> {
            if(TextUtils.isEmpty(videoPath)) {
                finish();
            }else {
                finishDialog.show(getSupportFragmentManager());
            }
        });
        viewBinding.finish.setOnClickListener(view -> {
            // The progress dialog stays up until onUploadLocalFail, the register branch of
            // onUploadLocalSuc, or onSaveVideoAuth dismisses it.
            showProgress("", false, true);
            sysModel.uploadFile(videoPath, 2, this);
        });
        viewBinding.percent.setOnStatusChangeListener(new CircleButtonView.OnButtonStatusChangeListener() {
            @Override
            public void onStart() {
                if(!isInit && null == mShortVideoRecorder) {
                    return;
                }
                // Earlier sections are deleted on each press, so only one section per take exists.
                // The button animation starts only if beginSection succeeds.
                mShortVideoRecorder.deleteAllSections();
                if(mShortVideoRecorder.beginSection()) {
                    viewBinding.percent.start();
                }
            }

            @Override
            public void onStop() {
                if(!isInit && null == mShortVideoRecorder) {
                    return;
                }
                mShortVideoRecorder.endSection();
                // Progress is compared in milliseconds against minTime * 1000 = 5000. A 6200 ms
                // hold is concatenated, with this activity as the save listener. A 4800 ms hold,
                // or exactly 5000, is deleted and a toast reports the minimum.
                if(minTime * 1000 < viewBinding.percent.getCurrentProgress()) {
                    showProgress("", false, true);
                    mShortVideoRecorder.concatSections(VideoAuthActivity.this);
                    viewBinding.finish.setVisibility(View.VISIBLE);
                    viewBinding.percent.setVisibility(View.INVISIBLE);
                }else {
                    mShortVideoRecorder.deleteAllSections();
                    ToastUtils.show("真人认证最短录制"+ minTime + "s");
                }
                // The button animation is reset in both branches, so a rejected take leaves the
                // button ready for another press.
                viewBinding.percent.stop(true);
            }
        });
    }

    /************************************ 视频录制 **************************************/
    private PLShortVideoRecorder mShortVideoRecorder;

    private void initVideo() {
        // Sets up the front camera with a 16:9, 720p preview and hardware audio and video
        // encoders. Recording is capped at 10 * 1000 = 10000 ms.
        mShortVideoRecorder = new PLShortVideoRecorder();
        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
        cameraSetting.setCameraPreviewSizeRatio(PLCameraSetting.CAMERA_PREVIEW_SIZE_RATIO.RATIO_16_9);
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();
        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        videoEncodeSetting.setEncodingBitrate(2500000);
        videoEncodeSetting.setHWCodecEnabled(true);
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);
        PLFaceBeautySetting faceBeautySetting = new PLFaceBeautySetting(0.8f, 0.6f, 0.5f);
        PLRecordSetting recordSetting = new PLRecordSetting();
        recordSetting.setMaxRecordDuration(10 * 1000);

        // Sections are cached in the directory from FileUtils.getDownloadFiles() and concatenated
        // into record.mp4 there.
        File dcim = FileUtils.getDownloadFiles();
        recordSetting.setVideoCacheDir(dcim);
        recordSetting.setVideoFilepath(new File(dcim, "record.mp4").getPath());

        mShortVideoRecorder.prepare(viewBinding.preview, cameraSetting, microphoneSetting, videoEncodeSetting,
                audioEncodeSetting, faceBeautySetting, recordSetting);
        mShortVideoRecorder.resume();

        // The view changes are posted with runOnUiThread, and each callback first returns if the
        // activity is finishing.
        mShortVideoRecorder.setRecordStateListener(new OnPLRecordStateListener() {
            @Override
            public void onReady() {
                if(isFinishing()) {
                    return;
                }
                runOnUiThread(() -> viewBinding.percent.setEnabled(true));
            }

            @Override
            public void onError(int errorCode) {
                if(isFinishing()) {
                    return;
                }
                Log.e("VideoAuthActivity", "onError: " + errorCode);
                ToastUtils.show("录制失败");
                runOnUiThread(() -> viewBinding.percent.stop(true));
            }
        });
        // The preview listener returns false and the filter returns the incoming texture id
        // unchanged, so frames reach the recording without any extra processing.
        mShortVideoRecorder.setCameraPreviewListener((data, width, height, format, timestamp, displayRotation) -> false);
        mShortVideoRecorder.setVideoFilterListener(new PLVideoFilterListener() {
            @Override
            public void onSurfaceCreated() {

            }

            @Override
            public void onSurfaceChanged(int width, int height) {

            }

            @Override
            public void onSurfaceDestroy() {

            }

            @Override
            public int onDrawFrame(int texId, int texWidth, int texHeight, long timestampNs, float[] transformMatrix) {
                return texId;
            }
        });

        // isInit is set only after prepare, and the lifecycle methods check it before touching the
        // recorder. mCameraId starts at 1 for the front camera, and mInputProp holds that camera's
        // orientation.
        isInit = true;
        mCameraId = 1;
        mInputProp = getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private boolean isInit = false;
    private int mCameraId;
    private int mInputProp;

    @Override
    public void onProgressUpdate(float percentage) {

    }

    @Override
    public void onSaveVideoFailed(final int errorCode) {
        // A failed save returns the screen to recording mode. videoPath stays null, so the close
        // button exits directly.
        runOnUiThread(() -> {
            Log.e("VideoAuthActivity", "保存失败时触发: " + errorCode);
            dismissProgress();
            ToastUtils.show("保存失败 err: " + errorCode);
            mShortVideoRecorder.deleteAllSections();
            viewBinding.finish.setVisibility(View.INVISIBLE);
            viewBinding.percent.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onSaveVideoSuccess(final String filePath) {
        // Stores the path, hides the camera widgets, pauses the recorder and starts playing the
        // saved clip right away.
        runOnUiThread(() -> {
            videoPath = filePath;
            Log.d("VideoAuthActivity", "保存成功时触发: " + filePath);
            dismissProgress();
            viewBinding.mVideoView.setVisibility(View.VISIBLE);
            viewBinding.preview.setVisibility(View.GONE);
            viewBinding.switchCamera.setVisibility(View.GONE);
            viewBinding.longVideo.setVisibility(View.GONE);

            mShortVideoRecorder.pause();
            viewBinding.mVideoView.setVideoPath(filePath);
            viewBinding.mVideoView.start();
            viewBinding.play.setVisibility(View.GONE);
        });
    }

    @Override
    public void onSaveVideoCanceled() {

    }

    @Override
    public void onUploading(double percent) {

    }

    /**
     * Returns Camera.CameraInfo.orientation, the camera image's rotation in degrees, for the given
     * camera index.
     */
    private int getCameraOrientation(int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        return cameraInfo.orientation;
    }

    public int getCameraType(int cameraId) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        com.tencent.mm.opensdk.utils.Log.d("VideoAuthActivity", "facing: " + cameraInfo.facing);
        return cameraInfo.facing;
    }

    public void onClickSwitchCamera(View v) {
        // Ignored while a take is running, so the camera never changes in the middle of a section.
        if(viewBinding.percent.isRecording()) {
            return;
        }
        mShortVideoRecorder.switchCamera();

        // Flips the index between 1 and 0 to follow switchCamera, then reads the orientation for
        // the new index.
        mCameraId = (mCameraId == 1) ? 0 : 1;
        mInputProp = getCameraOrientation(mCameraId);
        com.tencent.mm.opensdk.utils.Log.d("VideoAuthActivity", "mInputProp: " + mInputProp);
    }

    @Override
    public void onResume() {
        super.onResume();


        // Resumes the recorder paused in onPause, and restarts playback if a saved clip exists and
        // is not already playing.
        if (isInit) {
            if(null != mShortVideoRecorder) {
                mShortVideoRecorder.resume();
            }
            if(null != viewBinding && !viewBinding.mVideoView.isPlaying() && !TextUtils.isEmpty(videoPath)) {
                viewBinding.play.setVisibility(View.GONE);
                viewBinding.mVideoView.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            if(null != mShortVideoRecorder) {
                mShortVideoRecorder.pause();
            }
        }
        // Paused playback shows the play button, and onResume restarts the clip on its own while
        // videoPath is set.
        if(null != viewBinding && viewBinding.mVideoView.isPlaying()) {
            viewBinding.play.setVisibility(View.VISIBLE);
            viewBinding.mVideoView.pause();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Playback is stopped before the recorder is destroyed.
        if(null != viewBinding && viewBinding.mVideoView.isPlaying()) {
            viewBinding.mVideoView.stopPlayback();
        }
        if (isInit) {
            if(null != mShortVideoRecorder) {
                mShortVideoRecorder.destroy();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a recorded clip, back opens the same retake/exit dialog as the close button instead
        // of going to the default back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && !TextUtils.isEmpty(videoPath)) {
            finishDialog.show(getSupportFragmentManager());
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /************************************* 视频上传 *************************************/
    @Override
    public void onUploadLocalSuc(String url, int codeRate) {
        // On the register path the uploaded URL goes back as the "videoImage" extra with
        // RESULT_OK. Otherwise the URL is saved through userModel, and the progress dialog stays
        // up until onSaveVideoAuth.
        if(isRegister) {
            dismissProgress();
            Intent intent = new Intent();
            intent.putExtra("videoImage", url);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else {
            userModel.saveVideoAuthUrl(url, this);
        }
    }

    @Override
    public void onUploadLocalFail(int errorCode) {
        dismissProgress();
    }

    @Override
    public void onSaveVideoAuth(boolean success) {
        // On success this logs an analytics event and shows a dialog that cannot be cancelled. Its
        // confirm button sets RESULT_OK and closes the page; a failed save only dismisses
        // progress.
        dismissProgress();
        if(success) {
            MobClickAgentUtils.onEvent("BJ1_3_2","认真中心真人认证上传");
            Alert2Dialog dialog = new Alert2Dialog(getContext());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(getString(R.string.certification_status3))
                    .setPositiveButton(getString(R.string.mSure), view -> {
                        setResult(Activity.RESULT_OK);
                        finish();
                    })
                    .show();
        }
    }
}
