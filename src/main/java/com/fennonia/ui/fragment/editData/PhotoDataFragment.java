/*
 * Edits a user's avatar, public and private photo grids and an optional private video, then
 * reports the result to the host. setEditUserInfo supplies the data, fills the views from it and
 * then wires the listeners. Picking goes through startPhoto, which asks for permissions first, and
 * then through onActivityResult. Grid photos are compressed and added to an adapter. An avatar is
 * cropped, uploaded to Qiniu with a server token, then checked by the server before it is kept.
 * The shared photoModel field decides which target each result goes to; submit, checkMandatory and
 * checkBackIsEdited read the state that builds up.
 */
package com.fennonia.ui.fragment.editData;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadOptions;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity;
import com.fennonia.base.fragment.BaseFragment;
import com.fennonia.commot.bean.EditDataBus;
import com.fennonia.commot.bean.EditUserPhoto;
import com.fennonia.commot.help.LuBanHelp;
import com.fennonia.commot.help.MatisseHelp;
import com.fennonia.commot.help.QiNiuHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.commot.utils.glide.GlideUtil;
import com.fennonia.databinding.FragmentPhotoDataBinding;
import com.fennonia.ui.activity.VideoPlayActivity;
import com.fennonia.ui.adapter.PhotosAdapter;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.HeadSelectDialog;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 秀秀编辑-秀照片
 */
public class PhotoDataFragment extends BaseFragment<FragmentPhotoDataBinding> {

    /**
     * Host activity, used for progress indicators and the photo viewer; each use is guarded
     * against null.
     */
    private ToolbarBaseActivity activity;

    private EditUserPhoto editUserPhoto;
    private PhotosAdapter publicPhotoAdapter, privatePhotoAdapter;
    /**
     * True only when the original privateVideo passed the remote-mp4 check in obtainData; later
     * reads compare against it.
     */
    private boolean isHavePriVideo;
    private HeadSelectDialog headSelectDialog;
    private Uri imageUri;
    /**
     * selectHeadPath is the cropped file being uploaded, cropPath is the output path of the crop
     * in progress, headPortrait is the remote avatar URL accepted by checkImg, and priVideoPath is
     * a newly picked local video.
     */
    private String selectHeadPath, cropPath, headPortrait, priVideoPath;
    /**
     * Last source requested from startPhoto, replayed by authorizationSuccess once a permission is
     * granted.
     */
    private int photo = 0;
    private int photoModel = 0;//0为头像，1为公开照片，2为私密照片，3为秀视频

    @Override
    protected FragmentPhotoDataBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentPhotoDataBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        activity = (ToolbarBaseActivity) getActivity();
        viewBinding.publicPhotoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        publicPhotoAdapter = new PhotosAdapter(getContext(), new ArrayList<>());
        viewBinding.publicPhotoList.setAdapter(publicPhotoAdapter);
        viewBinding.publicPhotoList.setNestedScrollingEnabled(false);

        viewBinding.privatePhotoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        privatePhotoAdapter = new PhotosAdapter(getContext(), new ArrayList<>());
        viewBinding.privatePhotoList.setAdapter(privatePhotoAdapter);
        viewBinding.privatePhotoList.setNestedScrollingEnabled(false);

        // The hint above the private grid depends on SugarConst.USER_IsBoy.
        if (SugarConst.USER_IsBoy)
            viewBinding.tv3.setText("我的私密照片(上传高端私密照片将获得4倍曝光)");//男士看到的字
        else viewBinding.tv3.setText(R.string.Upload_private_photos);//女士看到的字
    }

    @Override
    protected void obtainData() {
        // Returns until the view is bound, editUserPhoto is set and the fragment has a context;
        // headSelectDialog is created only past this point.
        if (viewBinding == null || editUserPhoto == null || getContext() == null) return;
        headSelectDialog = new HeadSelectDialog(getContext());
        GlideUtil.loadRound(getContext(), editUserPhoto.headPortrait, R.dimen.dp100, viewBinding.head);

        String pStr = editUserPhoto.lifePhotos;
        if (!StringUtils.isEmpty(pStr)) {
            // Stored photos are comma-separated URLs inserted in order; split drops trailing empty
            // pieces, so a value like "a,b," yields two items.
            String[] photos = pStr.split(",");
            for (String s : photos) {//生活照片在公开照片里
                publicPhotoAdapter.insertItem(s);
            }
        }
        pStr = editUserPhoto.privatePhotos;
        if (!StringUtils.isEmpty(pStr)) {
            String[] photos = pStr.split(",");
            for (String s : photos) {
                privatePhotoAdapter.insertItem(s);
            }
        }

        if (SugarConst.isCanVideo) {
            viewBinding.tv4.setVisibility(View.VISIBLE);
            viewBinding.video.setVisibility(View.VISIBLE);

            pStr = editUserPhoto.privateVideo;
            isHavePriVideo = false;
            // A stored video counts as existing only if it is non-empty, starts with "http" and
            // ends with "mp4"; anything else shows the upload placeholder.
            if (!TextUtils.isEmpty(pStr) && pStr.endsWith("mp4") && pStr.startsWith("http")) {
                isHavePriVideo = true;
            }
            if (isHavePriVideo) {
                GlideUtil.loadRound(getContext(), pStr, R.dimen.dp100, viewBinding.video);
                viewBinding.videoIv.setVisibility(View.VISIBLE);
                viewBinding.delVideo.setVisibility(View.VISIBLE);
            } else {
                viewBinding.video.setImageResource(R.drawable.btn_shangchuantupian);
                viewBinding.videoIv.setVisibility(View.GONE);
                viewBinding.delVideo.setVisibility(View.GONE);
            }
        } else {
            viewBinding.tv4.setVisibility(View.GONE);
            viewBinding.video.setVisibility(View.GONE);
            viewBinding.videoIv.setVisibility(View.GONE);
            viewBinding.delVideo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // Must run after obtainData, because it uses the headSelectDialog created there; the same
        // guard makes both return early together.
        if (viewBinding == null || editUserPhoto == null || getContext() == null) return;
        // Both dialog choices reuse the current photoModel, which the avatar click sets to 0 just
        // before showing the dialog.
        headSelectDialog.setOnHeadSelectListener(new HeadSelectDialog.OnHeadSelectListener() {
            @Override
            public void onTakingPictures() {
                //拍照
                startPhoto(1);
            }

            @Override
            public void onPhotoAlbum() {
                //选取照片
                startPhoto(2);
            }
        });
        viewBinding.head.setOnClickListener(v -> {
            photoModel = 0;
            headSelectDialog.show();
        });
        publicPhotoAdapter.setOnPhotosListener(new PhotosAdapter.OnPhotosListener() {
            @Override
            public void onAdd(int position) {
                // Grid add buttons always open the gallery; photoModel tells onActivityResult
                // which grid gets the compressed files.
                photoModel = 1;
                startPhoto(2);
            }

            @Override
            public void onLook(String photo, int position) {
                if (null != activity) {
                    List<Uri> photos = new ArrayList<>();
                    // Entries equal to the empty string are skipped when building the viewer list,
                    // while position is passed through unchanged.
                    for (String p : publicPhotoAdapter.getDataList()) {
                        if (!p.equals(""))
                            photos.add(Uri.parse(p));
                    }
                    activity.showPhoto(position, photos, publicPhotoAdapter.getImageViewSparseArray());
                }
            }
        });
        privatePhotoAdapter.setOnPhotosListener(new PhotosAdapter.OnPhotosListener() {
            @Override
            public void onAdd(int position) {
                photoModel = 2;
                startPhoto(2);
            }

            @Override
            public void onLook(String photo, int position) {
                if (null != activity) {
                    List<Uri> photos = new ArrayList<>();
                    for (String p : privatePhotoAdapter.getDataList()) {
                        if (!p.equals(""))
                            photos.add(Uri.parse(p));
                    }
                    activity.showPhoto(position, photos, privatePhotoAdapter.getImageViewSparseArray());
                }
            }
        });
        // Clearing both the local path and editUserPhoto.privateVideo makes submit send null and
        // lets checkBackIsEdited see the removal of an original video.
        viewBinding.delVideo.setOnClickListener(v -> {
            priVideoPath = null;
            editUserPhoto.privateVideo = null;
            viewBinding.video.setImageResource(R.drawable.btn_shangchuantupian);
            viewBinding.videoIv.setVisibility(View.GONE);
            viewBinding.delVideo.setVisibility(View.GONE);
        });
        viewBinding.video.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // A newly picked local video wins; otherwise the remote URL is played only if it
                // passed the existence check; with neither, the click starts picking a video
                // instead.
                String videoUrl = null;
                if (TextUtils.isEmpty(priVideoPath)) {
                    if (isHavePriVideo)
                        videoUrl = editUserPhoto.privateVideo;//远程地址
                } else {
                    videoUrl = priVideoPath;//本地地址
                }

                if (!TextUtils.isEmpty(videoUrl)) {
                    // A remote video uses editUserPhoto.picture as its cover image, while a local
                    // one uses its own file path.
                    String imgUrl = TextUtils.isEmpty(priVideoPath) ? editUserPhoto.picture : priVideoPath;
                    VideoPlayActivity.startThis(getContext(), imgUrl, videoUrl, viewBinding.video);
                } else {
                    photoModel = 3;
                    startPhoto(2);
                }
            }
        });
    }

    /**
     * Public entry point: stores the data, then fills views before wiring listeners, in the order
     * initEvent needs.
     */
    public void setEditUserInfo(EditUserPhoto editUserPhoto) {
        this.editUserPhoto = editUserPhoto;
        obtainData();
        initEvent();
    }

    /**
     * 提交数据
     *
     * @param dataBus 添加数据
     */
    public void submit(EditDataBus dataBus) {
        // headPortrait stays null unless a new avatar was uploaded and accepted by checkImg.
        dataBus.setHeadPath(headPortrait);
        dataBus.setPublicPhotos(publicPhotoAdapter.getDataList());
        dataBus.setPrivatePhotos(privatePhotoAdapter.getDataList());

        boolean isUp = false;
        String pStr = editUserPhoto.privateVideo;
        if (!TextUtils.isEmpty(pStr) && pStr.endsWith("mp4") && pStr.startsWith("http"))
            isUp = true;
        // Priority is the local video path, then the existing remote URL if it passes the same
        // http/mp4 test, else null.
        dataBus.setPriVideo(TextUtils.isEmpty(priVideoPath) ? (isUp ? editUserPhoto.privateVideo : null) : priVideoPath);//参加编辑
    }

    /**
     * 检测必填项是否已经填写
     *
     * @return true为全部填写
     */
    public boolean checkMandatory() {
        // Only the avatar is mandatory; either the stored avatar or a newly accepted one satisfies
        // it, and the tag is refreshed in both cases.
        if (editUserPhoto == null) return false;
        int headState = 0;//0为未编辑
        if (TextUtils.isEmpty(editUserPhoto.headPortrait) && TextUtils.isEmpty(headPortrait))
            updateMandatoryLabel(viewBinding.headTag, 0);
        else {
            updateMandatoryLabel(viewBinding.headTag, 1);
            headState = -1;
        }
        return headState == -1;
    }

    private void updateMandatoryLabel(AppCompatTextView tag, int state) {
        // Any state of 0 or below shows the red "not filled" label; positive states show the
        // normal mandatory label.
        if (state <= 0) {
            tag.setText(R.string.mandatory_no_edit);
            tag.setBackgroundResource(R.drawable.round_red);
        } else {
            tag.setText(R.string.mandatory);
            tag.setBackgroundResource(R.drawable.round_vip);
        }
    }

    /**
     * 检测数据是否已经改变
     */
    public boolean checkBackIsEdited() {
        if (editUserPhoto == null) return false;
        // Checks run in order (new avatar, public photos, private photos, video), and the first
        // difference returns true.
        if (!TextUtils.isEmpty(headPortrait)) {//头像
            Logger.d("头像------new：" + headPortrait);
            return true;
        }

        String newPhotos = publicPhotoAdapter.getPhotos();//公开照片
        String oldPhotos = editUserPhoto.lifePhotos;
        // The adapter's joined string is compared with the stored string; if the stored value is
        // null, equals returns false, so the fragment reports an edit.
        if (!newPhotos.equals(oldPhotos)) {
            Logger.d("公开照片------new：" + newPhotos + "\told：" + oldPhotos);
            return true;
        }
        newPhotos = privatePhotoAdapter.getPhotos();//私密照片
        oldPhotos = editUserPhoto.privatePhotos;
        if (!newPhotos.equals(oldPhotos)) {
            Logger.d("私密照片------new：" + newPhotos + "\told：" + oldPhotos);
            return true;
        }
        // No change when no local video was picked and either no original video existed or its URL
        // is still set. Example: an original video that was deleted leaves isHavePriVideo true
        // with privateVideo null, so this returns true.
        if (TextUtils.isEmpty(priVideoPath) && (!isHavePriVideo || !TextUtils.isEmpty(editUserPhoto.privateVideo)))//私密视频
            return false;
        Logger.d("私密视频------new：" + priVideoPath + "\told：" + editUserPhoto.privateVideo + "  是否存在旧私密视频：" + isHavePriVideo);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera output URI is kept so a camera result delivered after the fragment is
        // recreated can still be cropped.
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
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Camera results are cropped only for the avatar; in other modes they are ignored.
                case MatisseHelp.REQ_TAKING://拍照
                    if (photoModel == 0)
                        cropPath = MatisseHelp.startUCrop(this, true, imageUri);
                    break;
                case MatisseHelp.REQ_GALLERY://选取图片
                    if (photoModel == 1 || photoModel == 2) {
                        // Selected images are compressed first; photoModel is read again when
                        // compression finishes to pick the target grid.
                        LuBanHelp.start(getContext(), Matisse.obtainPathResult(data), new LuBanHelp.OnCompressListListener() {
                            @Override
                            public void onStart() {
                                if (activity != null)
                                    activity.showProgress("", false, true);
                            }

                            @Override
                            public void onSuccess(List<String> list) {
                                if (activity != null)
                                    activity.dismissProgress();
                                if (photoModel == 1) {//公开照片
                                    for (String s : list) {
                                        publicPhotoAdapter.insertItem(s);
                                    }
                                } else if (photoModel == 2) {//私密照片
                                    for (String s : list) {
                                        privatePhotoAdapter.insertItem(s);
                                    }
                                }
                            }
                        });
                    } else if (photoModel == 3) {//秀视频
                        // Only the first selected video is used, and its thumbnail is loaded from
                        // the local path.
                        priVideoPath = Matisse.obtainPathResult(data).get(0);
                        GlideUtil.loadRound(getContext(), priVideoPath, R.dimen.dp100, viewBinding.video);
                        viewBinding.videoIv.setVisibility(View.VISIBLE);
                        viewBinding.delVideo.setVisibility(View.VISIBLE);
                    } else
                        cropPath = MatisseHelp.startUCrop(this, true, Matisse.obtainResult(data).get(0));
                    break;
                case MatisseHelp.REQ_CROP://裁剪
                    // Deletes the previously cropped file before adopting the new crop output,
                    // then starts the token request and upload only if a path exists.
                    FileUtils.deleteFile(selectHeadPath);
                    selectHeadPath = cropPath;
                    if (!TextUtils.isEmpty(selectHeadPath))
                        getQiniuyunToken();//获取七牛云token
                    break;
            }
        } else if (96 == resultCode) {//裁剪出错
            if (requestCode == MatisseHelp.REQ_CROP) {
                Throwable throwable = UCrop.getError(data);
                if (throwable != null) {
                    ToastUtils.show(throwable.getMessage());
                }
            }
        }
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        // These request codes match those issued in startPhoto, so a grant resumes the same
        // request, which may then stop at the next missing permission.
        if (requestCode == 2 || requestCode == 3 || requestCode == 6) {
            startPhoto(photo);
        }
    }

    /**
     * 开始获取照片
     *
     * @param photo 0不做反应，1为拍照，2为选择照片，
     */
    public void startPhoto(int photo) {
        this.photo = photo;
        // Permissions are checked in order: camera, external storage, and record audio for video
        // only. Each denial requests it and returns, and authorizationSuccess later re-enters
        // here.
        if (getDeniedPermissions(cameras) != null) {
            requestPermissions(2, cameras);
        } else if (getDeniedPermissions(externals) != null) {
            requestPermissions(3, externals);
        } else {
            if (photo == 1) {
                imageUri = MatisseHelp.startTakePicture(this, true);
            } else if (photo == 2) {
                if (photoModel == 1) {
                    // The selection limit is 7 minus the grid's current item count; for example, 3
                    // items allows 4 more.
                    MatisseHelp.openJPGorPNG(this, 7 - publicPhotoAdapter.getItemCount());
                } else if (photoModel == 2) {
                    MatisseHelp.openJPGorPNG(this, 7 - privatePhotoAdapter.getItemCount());
                } else if (photoModel == 3) {
                    if (getDeniedPermissions(recordAudios) != null)
                        requestPermissions(6, recordAudios);
                    else
                        MatisseHelp.openDynamic(this, null, 2, false);
                } else
                    MatisseHelp.openJPGorPNG(this, 1);
            }
        }
    }

    //获取七牛云token
    private void getQiniuyunToken() {
        // The progress shown here is dismissed on token failure, on upload failure, or when
        // checkImg responds.
        if (null != activity)
            activity.showProgress("", false, true);
        OkHttpUtils.get(true, "v1/user/getQiniuyunToken", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                uploadQiNiu(result);
            }

            @Override
            public void onFailure(int errCode, String msgStr) {
                if (null != activity)
                    activity.dismissProgress();
            }
        });
    }

    /**
     * 上传头像到七牛云
     *
     * @param token 七牛云token
     */
    private void uploadQiNiu(String token) {
        // The upload key is the last path segment of the local cropped file.
        String[] strings = selectHeadPath.split("/");
        String key = strings[strings.length - 1];
        QiNiuHelp.getUploadManager().put(selectHeadPath, key, token, (key1, info, response) -> {
            // The local cropped file is deleted whether or not the upload succeeds.
            FileUtils.deleteFile(selectHeadPath);
            if (info.isOK()) {
                // The public avatar URL is the fixed resource prefix followed by the key the
                // upload returned.
                String head = "http://resource.example/" + key1;
                Logger.d(head);
                checkImg(head);
            } else {
                ToastUtils.show(info.error);
                if (null != activity)
                    activity.dismissProgress();
            }
            Logger.i(key1 + ",\r\n " + info + ",\r\n " + response);
        }, new UploadOptions(null, null, false, (key12, percent) -> { //进度
        }, () -> false));//取消
    }

    /**
     * 检测图片
     */
    private void checkImg(String headPortrait) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("imgurl", headPortrait);//图片地址
        OkHttpUtils.get(true, "v1/user/checkImg", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (null != activity)
                    activity.dismissProgress();
                // Only a result of "1" accepts the image; any other value leaves headPortrait
                // unchanged and offers a re-upload that resets photoModel to 0 and reopens the
                // source dialog.
                if (result.equals("1")) {
                    PhotoDataFragment.this.headPortrait = headPortrait;
                    GlideUtil.loadRound(getContext(), headPortrait, R.dimen.dp100, viewBinding.head);
                } else {
                    new Alert2Dialog(getContext())
                            .setTitle(getString(R.string.Photo_quality_is_not_high))
                            .setNegativeButton(getString(R.string.mCancel), getResources().getColor(R.color.s_black), null)
                            .setPositiveButton(getString(R.string.re_upload), getResources().getColor(R.color.s_red), v1 -> {
                                photoModel = 0;
                                headSelectDialog.show();
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(int errCode, String msgStr) {
                if (null != activity)
                    activity.dismissProgress();
            }
        });
    }

}
