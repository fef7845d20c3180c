/*
 * Form for entering a degree, housing, vehicle or enterprise certification, chosen by the int type
 * 1 to 4 in the launch intent. initView relabels one shared layout per type. The user supplies two
 * text values and a photo, and submit then runs a chain of callbacks: fetch an upload token from
 * SysModel, upload the compressed image, then send type, texts and image URL through
 * UserModel.entryInformation. A progress indicator appears when submit starts and is dismissed by
 * each failure callback and by final success, which also closes the screen. Taking or picking a
 * photo first checks camera, then storage permission.
 */
package com.fennonia.ui.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.help.LuBanHelp;
import com.fennonia.commot.help.MatisseHelp;
import com.fennonia.commot.help.PickerHelp;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.ProcessingImageUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.ActivityCertifiedOtherBinding;
import com.fennonia.model.SysModel;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.sys.QiNiuTokenCallBack;
import com.fennonia.model.callback.sys.UploadFileCallBack;
import com.fennonia.model.callback.user.EntryInformationCallBack;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.dialog.ActionSheetDialog;
import com.fennonia.widget.pickerview.view.OptionsPickerView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

public class CertifiedOtherActivity extends ToolbarBaseActivity1<ActivityCertifiedOtherBinding> implements QiNiuTokenCallBack
        , UploadFileCallBack, EntryInformationCallBack {
    private ActionSheetDialog photoSelectDialog;
    /**
     * Last chosen photo source, 1 for camera or 2 for gallery; kept so authorizationSuccess can
     * retry the same source once a permission is granted.
     */
    private int photo = 0;
    /**
     * Where the camera writes its picture, read back in onActivityResult; saved in the instance
     * state because the activity may be recreated while the camera app is in front.
     */
    private Uri imageUri;
    private SysModel sysModel;
    private OptionsPickerView<String> pvEducation;
    private UserModel userModel;
    /**
     * Certification type 1 to 4 from the intent, sent unchanged to entryInformation.
     */
    private int type;
    /**
     * Path of the compressed image; submit stops while it is empty, and each new pick replaces it.
     */
    private String selectImgPath;

    /**
     * Callers pass 1 degree, 2 housing, 3 vehicle or 4 enterprise; a missing extra is read as 1.
     */
    public static void startThis(Context context, int type) {
        Intent intent = new Intent(context, CertifiedOtherActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected ActivityCertifiedOtherBinding setContentBinding() {
        return ActivityCertifiedOtherBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        UIUtil.setDarkStatusIcon(this, false);
        baseBinding.baseTitle.setTextColor(Color.WHITE);
        getBaseBack().setImageResource(R.drawable.ic_fanhui_bai);
        // Only types 1 to 4 set labels and images; any other value keeps the layout defaults but
        // still gets the dark title bar set below.
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                viewBinding.contentTitle.setText(R.string.school);
                viewBinding.contentTitle2.setText(R.string.schooling);
                viewBinding.uploadTitle.setText(R.string.upload_school);
                // Degree is the only type that shows the picker text view; submit and
                // onUploadLocalSuc test its visibility to decide where the second value comes
                // from.
                viewBinding.contentContentTv2.setVisibility(View.VISIBLE);
                viewBinding.topImg.setImageResource(R.mipmap.ic_renzhengzhongxin_xueli_weirenzheng);
                viewBinding.sampleImg.setImageResource(R.mipmap.img_renzhengzhongxin_xuelirenzheng);
                setBaseTitle(getString(R.string.degree_certificate));//学历认证
                break;
            case 2:
                viewBinding.contentTitle.setText(R.string.in_city);
                viewBinding.contentTitle2.setText(R.string.buy_price);
                viewBinding.uploadTitle.setText(R.string.upload_hous);
                viewBinding.contentContentEt2.setHint(R.string.calculating_unit);
                // Housing and vehicle prices take digits only.
                viewBinding.contentContentEt2.setInputType(InputType.TYPE_CLASS_NUMBER);
                viewBinding.topImg.setImageResource(R.mipmap.ic_renzhengzhongxin_fangchan_weirenzheng);
                viewBinding.sampleImg.setImageResource(R.mipmap.img_renzhengzhongxin_fangchanrenzheng);
                setBaseTitle(getString(R.string.housing_certification));//房产认证
                break;
            case 3:
                viewBinding.contentTitle.setText(R.string.car);
                viewBinding.contentTitle2.setText(R.string.car_price);
                viewBinding.uploadTitle.setText(R.string.upload_car);
                viewBinding.contentContentEt2.setHint(R.string.calculating_unit);
                viewBinding.contentContentEt2.setInputType(InputType.TYPE_CLASS_NUMBER);
                viewBinding.topImg.setImageResource(R.mipmap.ic_renzhengzhongxin_cheliang_weirenzheng);
                viewBinding.sampleImg.setImageResource(R.mipmap.img_renzhengzhongxin_cheliang);
                setBaseTitle(getString(R.string.vehicle_certification));//车辆认证
                break;
            case 4:
                viewBinding.contentTitle.setText(R.string.company);
                viewBinding.contentTitle2.setText(R.string.office_jobs);
                viewBinding.uploadTitle.setText(R.string.upload_company);
                viewBinding.topImg.setImageResource(R.mipmap.ic_renzhengzhongxin_qiye_weirenzheng);
                viewBinding.sampleImg.setImageResource(R.mipmap.img_renzhengzhongxin_yingyezhizhao);
                setBaseTitle(getString(R.string.enterprise_certification));//企业认证
                break;
        }
        baseBinding.baseTitleLayout.setBackgroundColor(getResourceColor(R.color.s_black_2));//背景黑色,导航变白色
        photoSelectDialog = new ActionSheetDialog();
        userModel = new UserModelImpl();
        sysModel = new SysModelImpl();
    }

    @Override
    protected void initEvent() {
        viewBinding.contentContentTv2.setOnClickListener(this::showEducation);
        viewBinding.uploadImgBtn.setOnClickListener(v -> photoSelectDialog.show(getSupportFragmentManager()));
        photoSelectDialog
                .addItem(getString(R.string.Take_photo), v -> startPhoto(1))
                .addItem(getString(R.string.Select_photos_from_an_album), v -> startPhoto(2));
        viewBinding.submit.setOnClickListener(v -> {
            String job = StringUtils.getTextStringTrim(viewBinding.contentContent);
            String income;
            // For degree the value sent is read from the picker view's tag, which holds the chosen
            // index, not the visible text; for the other types it is the trimmed typed text.
            if (viewBinding.contentContentTv2.getVisibility() == View.VISIBLE) {
                income = StringUtils.getTextTag(viewBinding.contentContentTv2);
            } else {
                income = StringUtils.getTextStringTrim(viewBinding.contentContentEt2);
            }
            // A missing job, value or image ends the handler silently, with no message to the
            // user.
            if (TextUtils.isEmpty(job)) {
                return;
            }
            if (TextUtils.isEmpty(income)) {
                return;
            }
            if (TextUtils.isEmpty(selectImgPath)) {
                return;
            }
            // The progress indicator stays up across the token request, the upload and the entry
            // call.
            showProgress("", false, true);
            sysModel.getQiNiuToken(CertifiedOtherActivity.this);
        });
    }

    private void showEducation(View v) {
        if (isFinishing()) return;
        // The picker is built on first use; its listener keeps the list it was built with.
        if (pvEducation == null) {
            List<String> options1Items = SugarConst.getEducationList(getContext());
            pvEducation = PickerHelp.showPicker(getContext(), getString(R.string.Choice_of_education), options1Items, 1, (options1, option2, options3, v1) -> {
                String tx = options1Items.get(options1);
                // Stores the selected index as the tag; for example, choosing the third level
                // stores 2, and that index is what submit sends.
                viewBinding.contentContentTv2.setTag(options1);
                viewBinding.contentContentTv2.setText(tx);
            });
        }
        pvEducation.show(v);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getParcelable yields null if no URI was saved before recreation.
        imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, leaving any earlier image selected.
        if (resultCode == Activity.RESULT_OK) {
            String path;
            switch (requestCode) {
                case MatisseHelp.REQ_TAKING:
                    //拍照
                    File file = new File(FileUtils.getDownloadFiles(), SugarConst.getPhotoName(false));
                    // The photo at imageUri is compressed into a newly named file in the download
                    // directory, and the preview and selectImgPath switch to that compressed file.
                    LuBanHelp.start(getContext(), ProcessingImageUtils.getRealFilePath(imageUri), file.getPath(), new LuBanHelp.OnCompressSingleListener() {
                        @Override
                        public void onStart() {
                            showProgress("", false, true);
                        }

                        @Override
                        public void onSuccess(String file) {
                            dismissProgress();
                            selectImgPath = file;
                            viewBinding.uploadImg.setVisibility(View.VISIBLE);
                            GlideUtil.load(getContext(), file, viewBinding.uploadImg);
                        }
                    });
                    break;
                case MatisseHelp.REQ_GALLERY:
                    //相册
                    path = Matisse.obtainPathResult(data).get(0);
                    LuBanHelp.start(getContext(), path, new LuBanHelp.OnCompressSingleListener() {
                        @Override
                        public void onStart() {
                            showProgress("", false, true);
                        }

                        @Override
                        public void onSuccess(String file) {
                            dismissProgress();
                            selectImgPath = file;
                            viewBinding.uploadImg.setVisibility(View.VISIBLE);
                            GlideUtil.load(getContext(), file, viewBinding.uploadImg);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        // Codes 2 and 3 are the camera and storage requests made by startPhoto; calling it again
        // checks the remaining permission or, once both are held, opens the chosen source.
        if (requestCode == 2 || requestCode == 3) {
            startPhoto(photo);
        }
    }

    private void startPhoto(int type) {
        photo = type;
        // Both sources check camera first and storage second, so even the gallery asks for camera
        // permission here.
        if (getDeniedPermissions(cameras) != null) {
            requestPermissions(2, cameras);
            return;
        }
        if (getDeniedPermissions(externals) != null) {
            requestPermissions(3, externals);
            return;
        }
        if (type == 1) {
            // The returned URI is kept for onActivityResult, which reads it once the camera
            // returns.
            imageUri = MatisseHelp.startTakePicture(this, true);
        } else if (type == 2) {
            MatisseHelp.openJPGorPNG(this, 1);
        }
    }

    @Override
    public void getQiNiuTokenSuc(String token) {
        // Uploads the image chosen at submit time with the fresh token; the result arrives in
        // onUploadLocalSuc or onUploadLocalFail.
        sysModel.uploadLocalImg(selectImgPath, token, false, this);
    }

    @Override
    public void getQiNiuTokenFail() {
        dismissProgress();
    }

    @Override
    public void onUploadLocalSuc(String imgUrl, int code) {
        String income;
        // The value is read again from the views rather than carried over from submit, so edits
        // made while the upload runs are what get sent.
        if (viewBinding.contentContentTv2.getVisibility() == View.VISIBLE) {
            income = StringUtils.getTextTag(viewBinding.contentContentTv2);
        } else {
            income = StringUtils.getTextStringTrim(viewBinding.contentContentEt2);
        }
        userModel.entryInformation(type, StringUtils.getTextStringTrim(viewBinding.contentContent), income, imgUrl, this);//上传到七牛成功,上传认证接口
    }

    @Override
    public void onUploadLocalFail(int code) {
        dismissProgress();
    }

    @Override
    public void onUploading(double progress) {
    }

    @Override
    public void onUploadSuc() {
        ToastUtils.show(R.string.quick_edit_data_success);
        finish();
        dismissProgress();
    }

    @Override
    public void onUploadFail() {
        dismissProgress();
    }

    @Override
    protected void obtainData() {
    }
}
