/*
 * Shows why a real-person check failed and offers two retries: a video check opened after a chain
 * of permission requests, or a photo from the camera or gallery that is cropped, uploaded and
 * checked. selfApprove fills in the failure reason through getSelfApprove. The photo path runs
 * capture or pick, then crop in onActivityResult, then token, upload, quality check and face
 * check. A progress dialog stays open from crop completion until a terminal callback dismisses it.
 * isGoVideoAuth chooses the branch in authorizationSuccess, and photo remembers the chosen source
 * so a permission grant can resume it.
 */
package com.fennonia.ui.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.help.MatisseHelp;
import com.fennonia.commot.help.QiNiuHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.databinding.ActivityRealCertificationFailBinding;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.user.SelfApproveCallBack;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.HeadSelectDialog;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class RealCertificationFailActivity extends ToolbarBaseActivity1<ActivityRealCertificationFailBinding> implements SelfApproveCallBack {

    private UserModel userModel;
    private HeadSelectDialog actionSheetDialog;
    /**
     * headPath is the file to upload; cropPath is where the crop writes, and it becomes headPath
     * once cropping succeeds.
     */
    private String headPortrait, headPath, cropPath;
    /**
     * Set by onRecertification and cleared by startPhoto; it selects the permission chain in
     * authorizationSuccess.
     */
    private boolean isGoVideoAuth = false;
    /**
     * Target file of a camera capture. It is kept in instance state so the crop can still find the
     * photo if the activity is recreated meanwhile.
     */
    private Uri imageUri;
    /**
     * 1 for camera, 2 for gallery and 0 until chosen; a grant while it is 0 reaches startPhoto(0),
     * which opens nothing.
     */
    private int photo = 0;

    @Override
    protected ActivityRealCertificationFailBinding setContentBinding() {
        return ActivityRealCertificationFailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.Real_person_identification_failed));
        // The dialog's two choices route to startPhoto with 1 or 2.
        actionSheetDialog = new HeadSelectDialog(getContext()).setOnHeadSelectListener(new HeadSelectDialog.OnHeadSelectListener() {
            @Override
            public void onTakingPictures() {
                startPhoto(1);
            }

            @Override
            public void onPhotoAlbum() {
                startPhoto(2);
            }
        });
        userModel = new UserModelImpl();
    }

    @Override
    protected void obtainData() {
        // Requests type 0; the reason arrives in getSelfApprove.
        userModel.selfApprove(0, this);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Starts the video chain: camera (2), then storage (3), then audio (6). Each grant requests
     * the next permission before VideoAuthActivity opens.
     */
    public void onRecertification(View v) {
        isGoVideoAuth = true;
        requestPermissions(2, cameras);

    }

    public void onUploadPhotos(View v) {
        actionSheetDialog.show();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and UCrop's error result are handled, so a cancelled capture, pick or
        // crop does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MatisseHelp.REQ_CROP: //剪切完成
                    showProgress("", false, true);
                    // headPath still holds the file from any earlier round; that file is deleted
                    // before the new crop replaces it.
                    FileUtils.deleteFile(headPath);
                    headPath = cropPath;

                    getQiniuyunToken();
                    break;
                case MatisseHelp.REQ_TAKING: //相机
                    // The crop output path is returned now and used when REQ_CROP comes back.
                    cropPath = MatisseHelp.startUCrop(this, true, imageUri);
                    break;
                case MatisseHelp.REQ_GALLERY: //相册
                    List<Uri> list = Matisse.obtainResult(data);
                    // Only the first picked item is cropped, and openJPGorPNG asks for one.
                    cropPath = MatisseHelp.startUCrop(this, true, list.get(0));
                    break;
            }
        }else if(resultCode == UCrop.RESULT_ERROR){
            switch (requestCode) {
                case MatisseHelp.REQ_CROP:
                    final Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        ToastUtils.show(cropError.getMessage());
                    }
                    break;
            }
        }
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        if (isGoVideoAuth) {
            if (requestCode == 2) { //开启了相机了，
                requestPermissions(3, externals);
            } else if (3 == requestCode) {
                requestPermissions(6, recordAudios);
            } else if (6 == requestCode) {
                VideoAuthActivity.startThis(this, true);
            }
        } else {
            // On the photo path either grant re-enters startPhoto, which checks both permissions
            // again and either requests the one still missing or opens the source.
            if (requestCode == 2 || requestCode == 3) {
                startPhoto(photo);
            }
        }
    }

    /**
     * 开启相机或者相册
     *
     * @param photo 1：相机，2：相册
     */
    private void startPhoto(int photo) {
        isGoVideoAuth = false;
        this.photo = photo;
        // Camera permission is checked first, even for the gallery, then storage; each request
        // comes back here through authorizationSuccess.
        if (getDeniedPermissions(cameras) != null) {
            requestPermissions(2, cameras);
        } else if (getDeniedPermissions(externals) != null) {
            requestPermissions(3, externals);
        }else {
            if (photo == 1){
                imageUri = MatisseHelp.startTakePicture( this,true);
            }else if (photo == 2) {
                MatisseHelp.openJPGorPNG(this, 1);
            }
        }
    }


    @Override
    public void getSelfApprove(int type, String data) {
        // The callback may arrive after the user has left, so it is ignored once the activity is
        // finishing.
        if (isFinishing()) {
            return;
        }
        if (type == 0) {
            // The reason text is inserted into the "why" format string.
            viewBinding.failTip.setText(String.format(getString(R.string.why), data));
        }

    }


    /**
     * Fetches an upload token; a failure only dismisses progress, which leaves the screen ready
     * for another attempt.
     */
    private void getQiniuyunToken() {
        OkHttpUtils.get(true,"v1/user/getQiniuyunToken", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                uploadQiNiu(response);
            }

            @Override
            public void onFailure(int code, String toastMessage) {
                dismissProgress();
            }
        });
    }

    private void uploadQiNiu(String token) {
        // The object key is the last path segment of headPath; for example, "/a/b/crop_1.jpg"
        // gives "crop_1.jpg".
        String[] strings = headPath.split("/");
        String headPortraitStr = strings[strings.length - 1];
        UploadManager uploadManager = QiNiuHelp.getUploadManager();
        //上传操作
        uploadManager.put(headPath, headPortraitStr, token, (String key, ResponseInfo info, JSONObject response) -> {
            //info.error中包含了错误信息，可打印调试
            if (info.isOK()) {
                // A successful upload goes on to the quality check with the built URL, while a
                // failure ends the flow with a toast.
                headPortrait = "http://resource.sugar.example/" + key;
                Logger.d(headPortrait);
                checkImg(headPortrait);
            } else {
                dismissProgress();
                ToastUtils.show(info.error);

            }

            // Logged for both outcomes.
            Logger.i(key + ",\r\n " + info + ",\r\n " + response);


        }, new UploadOptions(null, null, false,
                (String key, double percent) -> {
                }, () -> false));
    }


    /**
     * Only the exact body "1" counts as acceptable; any other body offers a re-upload through the
     * source dialog.
     */
    private void checkImg(String headPortraitImg) {
        LinkedHashMap<String , Object> params = new LinkedHashMap<>();
        params.put("imgurl",headPortraitImg);
        OkHttpUtils.get(true, "v1/user/checkImg", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (response.equals("1")) {
                    jiance(headPortraitImg);
                } else {
                    dismissProgress();
                    new Alert2Dialog(getContext())
                            .setTitle(getString( R.string.Photo_quality_is_not_high))
                            .setNegativeButton(getString(R.string.mCancel),getResources().getColor(R.color.s_black),null)
                            .setPositiveButton(getString(R.string.re_upload),getResources().getColor(R.color.s_red),(v)-> actionSheetDialog.show())
                            .show();
                }
            }

            @Override
            public void onFailure(int code, String toastMessage) {
                dismissProgress();
            }
        });
    }

    /**
     * Posts only the uploaded photo as headPortrait. Any success shows a non-cancelable dialog
     * whose confirm button returns RESULT_OK.
     */
    private void jiance(String headPortraitImg) {
        LinkedHashMap<String , Object> params = new LinkedHashMap<>();
        params.put("headPortrait",headPortraitImg);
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
                dismissProgress();
            }
        });
    }


}
