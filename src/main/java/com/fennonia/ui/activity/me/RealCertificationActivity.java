/*
 * Runs a front-camera face capture, keeps a sample of the tracked face every tenth frame until
 * five are kept, then uploads the last cropped face as a PNG. The uploaded URL is either returned
 * to the caller or sent for a face check against the stored avatar. A camera permission grant
 * starts detection after a short delay. The track listener hands each model to showFrame on the UI
 * thread, where frames are counted and samples are collected. After the fifth sample, detection
 * stops and the token request, upload and check run in order, and each failure path restarts
 * detection through onStartBtn.
 */
package com.fennonia.ui.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.baidu.aip.face.CameraImageSource;
import com.baidu.aip.face.DetectRegionProcessor;
import com.baidu.aip.face.FaceDetectManager;
import com.baidu.aip.face.FaceFilter;
import com.baidu.aip.face.PreviewView;
import com.baidu.idl.facesdk.FaceInfo;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.help.QiNiuHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.BrightnessTools;
import com.fennonia.commot.utils.StatusBarUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.databinding.ActivityRealCertificationBinding;
import com.fennonia.ui.dialog.Alert2Dialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class RealCertificationActivity extends ToolbarBaseActivity1<ActivityRealCertificationBinding> {

    /**
     * Pre-processor added to the detect manager in initFace; start() sets its region to the whole
     * screen before detection begins.
     */
    private DetectRegionProcessor cropProcessor = new DetectRegionProcessor();
    /**
     * Counts frames with a face since the last kept sample; it resets to 0 only when a crop
     * succeeds, so a null crop is retried on the next frame.
     */
    private int mFrameIndex = 0;
    /**
     * Set when onStop halts detection, so that onResume knows it must restart detection and the
     * spinner.
     */
    private boolean mDetectStoped = false;
    private Animation animation;
    private FaceDetectManager faceDetectManager;
    /**
     * Kept samples; a size of exactly 5 ends capture. onStartBtn replaces the list, so a retry
     * counts from zero.
     */
    private List<FaceFilter.TrackedModel> trackedModels = new ArrayList<>();
    /**
     * Guards the start and stop buttons so each runs only when detection is in the opposite state.
     */
    boolean isStart = true;
    /**
     * Read from the launch intent; true sends the uploaded image back to the caller instead of
     * running the face check.
     */
    private boolean isRegister;

    /**
     * Sets isRegister and uses request code 153, so the caller's onActivityResult receives the
     * uploaded URL under "videoImage".
     */
    public static void startThis(Fragment fragment){
        Intent intent = new Intent(fragment.getContext(), RealCertificationActivity.class);
        intent.putExtra("isRegister", true);
        fragment.startActivityForResult(intent, 153);
    }

    @Override
    protected ActivityRealCertificationBinding setContentBinding() {
        return ActivityRealCertificationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.Face_authentication));
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        // Defaults to false for any other launch, which selects the jiance path after upload.
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        initFace();
    }

    @Override
    protected void obtainData() {
        // Request code 2 asks for camera permissions; detection itself starts only from the grant
        // in authorizationSuccess.
        requestPermissions(2, cameras);
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotating);
        viewBinding.rcImg.startAnimation(animation);

    }

    @Override
    protected void initEvent() {
        baseBinding.baseRightTv.setOnClickListener(v -> finish());
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        super.authorizationSuccess(requestCode);
        if (requestCode == 2){
            // Detection begins 500 ms after the camera grant, through InnerHandler message 111.
            new InnerHandler().sendEmptyMessageDelayed(111,500);
        }
    }

    /**
     * Maps message 111 to start(); any other message is ignored.
     */
    private class InnerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    start();
                    break;
            }
        }
    }



    /**
     * Wires the camera source, preview view and crop pre-processor into the detect manager without
     * starting it, because detection waits for the permission grant.
     */
    private void initFace(){
        faceDetectManager = new FaceDetectManager(this);
        viewBinding.rcTextureView.setOpaque(false);

        viewBinding.rcTextureView.setKeepScreenOn(true);
        CameraImageSource cameraImageSource = new CameraImageSource(this);

        cameraImageSource.setPreviewView(viewBinding.rcPreviewView);
        faceDetectManager.setImageSource(cameraImageSource);
        cameraImageSource.getCameraControl().setPreviewView(viewBinding.rcPreviewView);
        faceDetectManager.addPreProcessor(cropProcessor);
        viewBinding.rcPreviewView.setScaleType(PreviewView.ScaleType.FIT_WIDTH);

        // Passes the current display rotation so the preview matches the screen orientation.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        cameraImageSource.getCameraControl().setDisplayOrientation(rotation);
        cameraImageSource.getCameraControl().setCameraFacing(1);

        // A brightness below 200 is raised to 200, and a brighter screen is left unchanged.
        if (BrightnessTools.getScreenBrightness(RealCertificationActivity.this) < 200){
            BrightnessTools.setBrightness(this, 200);
        }

        // Each tracking result is handed to showFrame on the UI thread, where the TextureView
        // canvas is locked and drawn.
        faceDetectManager.setOnTrackListener(model -> {
            runOnUiThread(() -> showFrame(model));
        });
    }

    private void start() {
        // The detection region covers the full screen; for example, a 1080×2340 screen gives
        // RectF(0, 0, 1080, 2340).
        int w = StatusBarUtils.getScreenWidth(this);
        int h = StatusBarUtils.getScreenHeight(this);
        RectF rectF = new RectF(0, 0, w, h);
        cropProcessor.setDetectedRect(rectF);
        faceDetectManager.start();
    }

    /**
     * Clears the overlay on every callback. For a non-null model it builds a square around the
     * face and counts the frame, and every tenth counted frame it tries a crop. When the fifth
     * crop is kept, detection stops and that bitmap goes to upload.
     */
    private void showFrame(final FaceFilter.TrackedModel model) {
        Canvas canvas = viewBinding.rcTextureView.lockCanvas();
        if (canvas == null) {
            return;//如果绘图对象为空则直接返回
        }
        //绘制图像
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (model != null) {

            FaceInfo info = model.getInfo();

            model.getImageFrame().retain();
            // Square with a half-side of 3/5 of the face width plus 2 px: a center of (300,400)
            // and a width of 200 give (178,278)-(422,522), which is then mapped into preview
            // coordinates.
            RectF rect = new RectF(info.mCenter_x - 2 - info.mWidth * 3 / 5.0F,
                    info.mCenter_y - 2 - info.mWidth * 3 / 5.0F,
                    info.mCenter_x + 2 + info.mWidth * 3 / 5.0F,
                    info.mCenter_y + 2 + info.mWidth * 3 / 5.0F);
            viewBinding.rcPreviewView.mapFromOriginalRect(rect);
            mFrameIndex++;
            // With a face in every frame, one sample is kept per 10 frames, so five samples need
            // at least 50 such frames.
            if (mFrameIndex >= 10) {
                final Bitmap bitmap = model.cropFace();
                if (bitmap != null) {
                    mFrameIndex = 0;
                    trackedModels.add(model);
                    // The check is ==, so only the fifth kept sample triggers the upload, and only
                    // its bitmap is sent. The earlier samples serve only to count.
                    if (trackedModels.size() == 5) {
                        //停止识别
                        onStopBtn();
                        getQiNiuToken(bitmap);
                    }

                }
            }

        }


        // Runs on every path that passes the null-canvas check, including a null model, so the
        // cleared overlay is always posted.
        viewBinding.rcTextureView.unlockCanvasAndPost(canvas);
    }

    /**
     * Stops detection and the spinner whenever the activity leaves view; mDetectStoped lets
     * onResume restart both.
     */
    @Override
    protected void onStop() {
        super.onStop();
        viewBinding.rcImg.clearAnimation();
        faceDetectManager.stop();
        mDetectStoped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only after onStop. The first resume starts nothing, because initial detection
        // waits for the permission callback.
        if (mDetectStoped) {
            viewBinding.rcImg.startAnimation(animation);
            faceDetectManager.start();
            mDetectStoped = false;
        }
    }

    /**
     * The retry path used by every failure callback: it clears the samples and restarts detection
     * only if a finished capture had stopped it.
     */
    public void onStartBtn() {
        if (!isStart) {
            trackedModels = new ArrayList<>();
            isStart = true;
            faceDetectManager.start();
        }
    }



    /**
     * Stops detection once; a second call while already stopped does nothing.
     */
    public void onStopBtn() {
        if (isStart) {
            isStart = false;
            faceDetectManager.stop();
        }
    }

    /**
     * Encodes as lossless PNG, for which the quality argument is ignored. The stream is presized
     * to the bitmap's raw byte count.
     */
    public byte[] getBytesByBitmaps(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Shows a progress dialog that stays open until the upload or face check ends. The response
     * body is used as the upload token, and a failure restarts detection.
     */
    private void getQiNiuToken(Bitmap bitmap) {
        showProgress("",false,true);
        OkHttpUtils.get(true,"v1/user/getQiniuyunToken", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                uploadQiNiu(response,bitmap);
            }

            @Override
            public void onFailure(int code, String toastMessage) {
                onStartBtn();
                dismissProgress();
            }
        });
    }

    private void uploadQiNiu(String token,Bitmap bitmap) {
        // The local object key comes from SugarConst.getPhotoName, while the key returned to the
        // completion callback is the one used to build the URL.
        String headPortraitStr = SugarConst.getPhotoName(true);
        UploadManager uploadManager = QiNiuHelp.getUploadManager();


        //上传操作
        uploadManager.put(getBytesByBitmaps(bitmap), headPortraitStr, token, (String key, ResponseInfo info, JSONObject response) -> {
            //info.error中包含了错误信息，可打印调试
            if (info.isOK()) {
                String mHeadPortrait =  "http://resource.sugar.example/" + key;
                Log.e("视频采集", "成功： " + mHeadPortrait);
                // In register mode the URL goes back as "videoImage" with RESULT_OK; otherwise it
                // is compared with the saved avatar.
                if (isRegister){
                    dismissProgress();
                    Intent intent = new Intent();
                    intent.putExtra("videoImage", mHeadPortrait);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    jiance(mHeadPortrait);
                }

            } else {
                // An upload failure shows the error and restarts capture, so the user can try
                // again without leaving the screen.
                Logger.e("上传失败：" + info.error);
                ToastUtils.show(info.error);
                onStartBtn();
                dismissProgress();
            }
        }, new UploadOptions(null, null, false,
                (String key, double percent) -> Log.e("上传的图片", "当前上传的进度: " + percent), () -> false));
    }



    /**
     * Posts the saved avatar as headPortrait and the new capture as videoImage. Any success shows
     * a non-cancelable dialog whose confirm button returns RESULT_OK, and a failure restarts
     * detection.
     */
    private void jiance(String headPortraitImg) {
        LinkedHashMap<String , Object> params = new LinkedHashMap<>();
        params.put("headPortrait",UserLoginSp.getSingleton().readAvatar());
        params.put("videoImage",headPortraitImg);
        OkHttpUtils.postJson(true, "user/checkFace", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgress();
                Alert2Dialog dialog = new Alert2Dialog(getContext());
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle(getString(R.string.certification_status3))
                        .setPositiveButton(getString(R.string.mSure),(v) -> {
                            setResult(RESULT_OK);
                            finish();
                        })
                        .show();
            }

            @Override
            public void onFailure(int code, String toastMessage) {
                onStartBtn();
                dismissProgress();
            }
        });
    }

}
