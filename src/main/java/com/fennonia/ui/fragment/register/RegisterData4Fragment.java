/*
 * Fourth registration step: the user picks a head image from the camera or the album, crops it
 * with UCrop, uploads it to Qiniu storage with a token from the server, and then has the server
 * check that the image complies. Only a passing check sets headIsCompliance, which enables the
 * host activity's right button. A separate video-authentication path asks in turn for camera,
 * storage and audio permissions before opening VideoAuthActivity, and its result supplies
 * videoImage. next() hands headPortrait and videoImage to a new RegisterDataActivity with type 4.
 * Permission grants come back through authorizationSuccess, and isGoVideoAuth decides whether they
 * continue the video chain or the photo flow.
 */
package com.fennonia.ui.fragment.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadOptions;
import com.fennonia.R;
import com.fennonia.app.App;
import com.fennonia.base.fragment.BaseFragment;
import com.fennonia.commot.help.MatisseHelp;
import com.fennonia.commot.help.QiNiuHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.UIUtil;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.FragmentRegisterData4Binding;
import com.fennonia.ui.activity.me.VideoAuthActivity;
import com.fennonia.ui.activity.register.RegisterDataActivity;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.HeadSelectDialog;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.util.LinkedHashMap;
import java.util.List;

public class RegisterData4Fragment extends BaseFragment<FragmentRegisterData4Binding> {

    private HeadSelectDialog actionSheetDialog;
    /**
     * Camera output target. It is saved in the instance state so the REQ_TAKING result can still
     * find it after the fragment is recreated.
     */
    private Uri imageUri;
    /**
     * cropPath is the target of the crop in progress, and headPath is the last finished crop,
     * which is shown and uploaded.
     */
    private String headPath, cropPath;

    private RegisterDataActivity registerDataActivity;
    /**
     * True only after checkImg returns "1"; getQiniuyunToken clears it whenever a new upload
     * starts.
     */
    private boolean headIsCompliance = false;
    private String headPortrait, videoImage;

    /**
     * isGoVideoAuth picks the chain that authorizationSuccess follows; isLookVideo is passed to
     * VideoAuthActivity and is true only when the tip link was tapped.
     */
    private boolean isGoVideoAuth = false;
    private boolean isLookVideo = false;

    /**
     * The last chosen source (1 camera, 2 album), kept so a permission grant can resume startPhoto
     * with it.
     */
    private int photo = 0;

    private int sex = 0;

    public void setSex(int sex) {
        this.sex = sex;
        // The dialog exists only after initView, so an earlier call just stores sex and initView
        // applies it.
        if (actionSheetDialog != null) {
            actionSheetDialog.setBoy(sex == 0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.registerDataActivity = (RegisterDataActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setNextEnabled();
        }
    }

    @Override
    protected FragmentRegisterData4Binding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegisterData4Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        if (getContext() != null) {
            actionSheetDialog = new HeadSelectDialog(getContext());
            actionSheetDialog.setBoy(sex == 0);
        }
    }

    @Override
    protected void obtainData() {
        viewBinding.tip.setText(Html.fromHtml("点击<font color='#F8145B'><u>查看样例视频</u></font>更受欢迎哦！"));
    }

    @Override
    protected void initEvent() {
        viewBinding.rdHeadIv.setOnClickListener(v -> {
            if (actionSheetDialog != null) {
                actionSheetDialog.show();
            }
        });

        // The listener is attached only when initView could build the dialog, meaning a context
        // was available.
        if (actionSheetDialog != null) {
            actionSheetDialog.setOnHeadSelectListener(new HeadSelectDialog.OnHeadSelectListener() {
                @Override
                public void onTakingPictures() {
                    startPhoto(1);
                }

                @Override
                public void onPhotoAlbum() {
                    startPhoto(2);
                }
            });
        }

        viewBinding.authentication.setOnClickListener(v -> {
            isGoVideoAuth = true;
            isLookVideo = false;
            // Starts the video permission chain with the camera; authorizationSuccess continues it
            // with storage and then audio.
            requestPermissions(2, cameras);
        });

        viewBinding.reAuthentication.setOnClickListener(v -> {
            isGoVideoAuth = true;
            isLookVideo = false;
            requestPermissions(2, cameras);
        });

        viewBinding.tip.setOnClickListener(v -> {
            isGoVideoAuth = true;
            isLookVideo = true;
            requestPermissions(2, cameras);
        });

    }

    public void next() {
        if (!isAdded()) return;
        Context context = getContext();
        if (context == null) context = App.getCurActivity();
        if (context == null) return;

        Intent intent = new Intent(context, RegisterDataActivity.class);
        intent.putExtra("type", 4);
        // Both values can still be null here: headPortrait is set after a successful upload and
        // videoImage after a video-auth result.
        intent.putExtra("headPortrait", headPortrait);
        intent.putExtra("videoImage", videoImage);
        startActivity(intent);
    }

    private void setNextEnabled() {
        if (registerDataActivity != null) {
            registerDataActivity.baseBinding.baseRightTv.setEnabled(headIsCompliance);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) imageUri = savedInstanceState.getParcelable("imageUri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // photo taken with the camera
                case MatisseHelp.REQ_TAKING:
                    // The crop target path is kept until the crop result (MatisseHelp.REQ_CROP) arrives, when it
                    // becomes headPath.
                    cropPath = MatisseHelp.startUCrop(this, true, imageUri);
                    break;
                // picture picked from the album
                case MatisseHelp.REQ_GALLERY:
                    // Only the first picked item is cropped; an empty result leaves cropPath and
                    // the head image unchanged.
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (!CollectionUtils.isEmpty(uris)) {
                        cropPath = MatisseHelp.startUCrop(this, true, uris.get(0));
                    }
                    break;
                // crop finished
                case MatisseHelp.REQ_CROP:
                    // The previous crop file is removed before headPath points at the new one, so
                    // only the latest crop stays on disk.
                    FileUtils.deleteFile(headPath);
                    headPath = cropPath;
                    Logger.i(headPath);
                    GlideUtil.loadCircle(getContext(), headPath, R.dimen.dp150, viewBinding.rdHeadIv);
                    getQiniuyunToken();
                    break;
                // video authentication returned
                case 153:
                    if (data != null) {
                        // The first returned video switches the button to a disabled in-review
                        // state and shows the re-authenticate button; later results only replace
                        // videoImage.
                        if (TextUtils.isEmpty(videoImage)) {
                            viewBinding.authentication.setEnabled(false);
                            viewBinding.authentication.setText("认证审核中");
                            viewBinding.authentication.setTextColor(0xfff8145b);
                            viewBinding.authentication.setBackground(UIUtil.getRoundAllDrawable(getDimension(R.dimen.dp5), null, 0x1af8145b));
                            viewBinding.reAuthentication.setVisibility(View.VISIBLE);
                        }
                        videoImage = data.getStringExtra("videoImage");
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == MatisseHelp.REQ_CROP) {
            Throwable throwable = UCrop.getError(data);
            if (throwable != null) {
                ToastUtils.show(throwable.getMessage());
            }
        }
    }

    @Override
    protected void authorizationSuccess(int PERMISSION) {
        // Example: tapping authentication requests 2 (camera); its grant requests 3 (storage),
        // that grant requests 6 (audio), and that grant opens VideoAuthActivity. In the photo flow
        // a grant of 2 or 3 re-enters startPhoto, which checks both sets again.
        if (isGoVideoAuth) {
            if (PERMISSION == 2) {
                requestPermissions(3, externals);
            } else if (3 == PERMISSION) {
                requestPermissions(6, recordAudios);
            } else if (6 == PERMISSION) {
                VideoAuthActivity.startThis(this, isLookVideo);
            }
        } else {
            if (PERMISSION == 2 || PERMISSION == 3) {
                startPhoto(photo);
            }
        }
    }

    private void startPhoto(int photo) {
        // Clearing the flag routes later permission grants back to this method instead of the
        // video chain.
        isGoVideoAuth = false;
        this.photo = photo;
        // A non-null list means some permission is still denied; the request is made and the
        // method returns, resuming from authorizationSuccess once it is granted.
        List<String> deniedPermissions = getDeniedPermissions(cameras);
        if (deniedPermissions != null) {
            requestPermissions(2, cameras);
            return;
        }

        deniedPermissions = getDeniedPermissions(externals);
        if (deniedPermissions != null) {
            requestPermissions(3, externals);
            return;
        }

        if (photo == 1) {
            imageUri = MatisseHelp.startTakePicture(this, true);
        } else if (photo == 2) {
            MatisseHelp.openJPGorPNG(this, 1);
        }
    }

    /**
     * Maps the upload state to the views: 0 is a failed upload with tap-to-retry, 1 is success, -1
     * is a non-compliant image with a re-upload dialog, and any other value (2 from
     * getQiniuyunToken) shows progress and locks the head image. It posts to the UI thread because
     * it is called from network and upload callbacks.
     */
    private void setHeadState(int type) {
        if (isFinishing()) return;
        getActivity().runOnUiThread(() -> {
            if (type == 0) {
                viewBinding.rdErrorChangeHead.setVisibility(View.GONE);
                viewBinding.rdReUpload.setVisibility(View.GONE);
                viewBinding.rdErrorHeadTv.setText(R.string.upload_failed);
                viewBinding.rdErrorHeadTv.setVisibility(View.VISIBLE);
                viewBinding.rdProgress.setVisibility(View.GONE);
                viewBinding.rdHeadIv.setEnabled(true);
                viewBinding.rdErrorHeadTv.setOnClickListener(v -> getQiniuyunToken());
            } else if (type == 1) {
                viewBinding.rdErrorChangeHead.setVisibility(View.GONE);
                viewBinding.rdReUpload.setVisibility(View.GONE);
                viewBinding.rdErrorHeadTv.setVisibility(View.GONE);
                viewBinding.rdProgress.setVisibility(View.GONE);
                viewBinding.rdHeadIv.setEnabled(true);
                viewBinding.rdErrorHeadTv.setOnClickListener(null);
            } else if (type == -1) {
                viewBinding.rdErrorChangeHead.setVisibility(View.VISIBLE);
                viewBinding.rdReUpload.setVisibility(View.VISIBLE);
                viewBinding.rdErrorHeadTv.setText(R.string.head_no_compliance);
                viewBinding.rdErrorHeadTv.setVisibility(View.VISIBLE);
                viewBinding.rdProgress.setVisibility(View.GONE);
                viewBinding.rdHeadIv.setEnabled(true);
                viewBinding.rdErrorHeadTv.setOnClickListener(null);

                new Alert2Dialog(getContext())
                        .setTitle(getString(R.string.Photo_quality_is_not_high))
                        .setNegativeButton(getString(R.string.mCancel), getResources().getColor(R.color.s_black), null)
                        .setPositiveButton(getString(R.string.re_upload), getResources().getColor(R.color.s_red), v -> {
                            if (actionSheetDialog != null) {
                                actionSheetDialog.show();
                            }
                        }).show();
            } else {
                viewBinding.rdErrorChangeHead.setVisibility(View.GONE);
                viewBinding.rdReUpload.setVisibility(View.GONE);
                viewBinding.rdErrorHeadTv.setVisibility(View.GONE);
                viewBinding.rdProgress.setVisibility(View.VISIBLE);
                viewBinding.rdHeadIv.setEnabled(false);
                viewBinding.rdErrorHeadTv.setOnClickListener(null);
            }
        });
    }

    private void getQiniuyunToken() {
        // Clears compliance and disables the button before the request, so a stale pass cannot
        // carry over to the new image.
        headIsCompliance = false;
        setHeadState(2);
        setNextEnabled();

        OkHttpUtils.get(true, "v1/user/getQiniuyunToken", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                uploadQiNiu(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                setHeadState(0);
            }
        });
    }

    private void uploadQiNiu(String token) {
        // The upload key is the file name, the last path segment; for example ".../crop/abc.jpg"
        // becomes "abc.jpg".
        String[] key = headPath.split("/");
        QiNiuHelp.getUploadManager().put(headPath, key[key.length - 1], token, (key1, info, response) -> {
            if (info.isOK()) {
                // The public address is a fixed base followed by the key the upload returned, and
                // that address is what checkImg sends for review.
                headPortrait = "http://resource.example/" + key1;
                Logger.d(headPortrait);
                checkImg(headPortrait);
            } else {
                setHeadState(0);
                ToastUtils.show(info.error);
            }

            Logger.i(key1 + ",\r\n " + info + ",\r\n " + response);
        }, new UploadOptions(null, null, false, (String key12, double percent) -> {
        }, () -> false));
    }

    // 检查图片合规
    private void checkImg(String imgUrl) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("imgurl", imgUrl);
        OkHttpUtils.get(true, "v1/user/checkImg", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Only the exact string "1" counts as compliant; any other value shows the
                // non-compliant state.
                if (data.equals("1")) {
                    headIsCompliance = true;
                    setHeadState(1);
                    setNextEnabled();
                } else {
                    setHeadState(-1);
                    // These views are shown directly as well as inside the UI-thread block that
                    // setHeadState(-1) posts.
                    viewBinding.rdErrorChangeHead.setVisibility(View.VISIBLE);
                    viewBinding.rdReUpload.setVisibility(View.VISIBLE);
                    viewBinding.rdErrorHeadTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                setHeadState(0);
            }
        });
    }

}
