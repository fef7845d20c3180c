/*
 * Test screen that takes a picture with the camera or picks an image or video from the gallery,
 * then sends images through a square crop. onClick chooses the path. takePhoto and openPhoto both
 * check permissions first and record in photo which path was asked for, so authorizationSuccess
 * can resume it once the grant arrives. onActivityResult sends camera results and gallery images
 * to startCropActivity, while a gallery video only has its path logged. type must be set before
 * openPhoto, because it chooses both the gallery's media filter and how the result is read back.
 */
package com.fennonia.ui.activity.dome;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import androidx.core.content.FileProvider;
import android.view.View;

import com.kevin.crop.UCrop;
import com.orhanobut.logger.Logger;
import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.commot.utils.PictureUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.glide.GlideEngine;
import com.fennonia.ui.activity.me.CropActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.EnumSet;
import java.util.List;

public class TestUpload extends ToolbarBaseActivity {

    private File fileUri;
    private Uri outputUri;
    private Uri imageUri;
    /**
     * Request codes 0xa0 (160) and 0xa1 (161) tell gallery results and camera results apart in
     * onActivityResult.
     */
    private final int CODE_GALLERY_REQUEST = 0xa0;
    private final int CODE_CAMERA_REQUEST = 0xa1;
    /**
     * 0 when the gallery path was last requested, 1 for the camera path; authorizationSuccess
     * reads it to retry the right action.
     */
    private int photo = 0;
    /**
     * 0 selects JPEG/PNG images and 1 selects videos, both for the next gallery pick and for how
     * its result is read.
     */
    private int type = 0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_upload);
    }

    @Override
    protected void obtainData() {


    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.paizhao:
                takePhoto();
                break;
            case R.id.shipin:
                // type is set before openPhoto so that the picker's filter matches the button
                // pressed.
                type = 1;
                openPhoto();
                break;
            case R.id.xiangce:
                type = 0;
                openPhoto();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are routed, so a cancelled camera or gallery does nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    handleCropError(data);
                    break;
                case CODE_CAMERA_REQUEST:   // 调用相机拍照
                    // The camera wrote to the imageUri chosen in takePhoto, so that uri is cropped
                    // instead of anything in data.
                    startCropActivity(imageUri);
                    break;
                case CODE_GALLERY_REQUEST:  // 调用相册选择照片
                    if(type == 0){
                        // openPhoto allows one item at most, so get(0) is the single chosen image
                        // or video.
                        List<Uri> selected = Matisse.obtainResult(data);
                        startCropActivity(selected.get(0));
                    }else{
                        List<String> selected = Matisse.obtainPathResult(data);
                        Logger.i("录像: "+selected.get(0));
                    }
                    break;
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }

    }

    /**
     * photo was set by whichever method asked for permissions, so the same action runs again;
     * after a camera-only grant, takePhoto then asks for the externals with code 3.
     */
    @Override
    protected void authorizationSuccess(int requestCode) {
        /**
         * 当权限请求成功时回调
         * @param requestCode
         */
        if(photo == 0){
            openPhoto();
        }else{
            takePhoto();
        }
    }


    public void takePhoto(){
        photo = 1;
        // The camera permissions are requested first with code 2, and the externals with code 3
        // are checked only after that, so a full grant can take two trips through
        // authorizationSuccess.
        List<String> string = getDeniedPermissions(cameras);
        if (string!=null){
            requestPermissions(2,cameras);
        }else {
            List<String> string1 = getDeniedPermissions(externals);
            if (string1!=null){
                requestPermissions(3,externals);
            }else{
                // The photo goes to a timestamped file such as <millis>.jpg in the external
                // storage root, and fileUri keeps it so the crop handlers can delete it.
                fileUri = new File(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
                imageUri = Uri.fromFile(fileUri);
                // From API 24 (Nougat) on, the camera app gets a content uri from this app's
                // FileProvider, because file uris can no longer be passed to other apps there.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    imageUri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".FileProvider",fileUri);
                }
                PictureUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            }
        }
    }

    public void openPhoto(){
        photo = 0;
        List<String> string = getDeniedPermissions(externals);
        if (string!=null){
            requestPermissions(3,externals);
        }else{
            // Single selection in a 3-column grid, with Glide thumbnails scaled to 0.85.
            Matisse.from(this)
                    .choose(type == 1 ? MimeType.ofVideo() : EnumSet.of(MimeType.JPEG, MimeType.PNG))
                    .theme(R.style.Matisse_Dracula)
                    .countable(true)
                    .maxSelectable(1)
                    .spanCount(3)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(CODE_GALLERY_REQUEST);
        }
    }


    public void startCropActivity(Uri uri) {
        // Each crop writes to a fresh cache file such as BS-<millis>.jpeg, so successive crops get
        // distinct names.
        String destinationFileName = "BS-" + System.currentTimeMillis() + ".jpeg";
        outputUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));

        // The crop is fixed at 1:1 and scaled down to at most 510×510 in CropActivity; it returns
        // under UCrop.REQUEST_CROP.
        UCrop.of(uri, outputUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(510,510)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }
    private void handleCropError(Intent result) {
        // The camera file is only the source for cropping, so it is removed after a crop fails or
        // succeeds; only takePhoto sets fileUri.
        if( fileUri!=null&&fileUri.exists()&&fileUri.isFile()){
            fileUri.delete();
        }
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Logger.d(cropError);
            ToastUtils.show(cropError.getMessage());
        } else {
            ToastUtils.show(getContext(),R.string.Unable_to_crop);
        }
    }
    private void handleCropResult(Intent result) {
        if( fileUri!=null&&fileUri.exists()&&fileUri.isFile()){
            fileUri.delete();
        }
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // The cropped image's path is only logged.
            Logger.i(resultUri.getPath());
        } else {
            ToastUtils.show(getContext(),R.string.Unable_to_crop);
        }
    }
}
