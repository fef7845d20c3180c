/*
 * Opens the Matisse gallery picker for images or videos, launches the system camera, and starts
 * UCrop cropping, each from either an Activity or a Fragment. Each public overload passes its host
 * on with the other argument null. The shared worker then resolves a Context from whichever host
 * is set and returns early when it gets none. Results come back to the host's onActivityResult
 * under REQ_GALLERY, REQ_TAKING or REQ_CROP, so callers must match on these codes. The camera and
 * crop methods return the output Uri or path up front, because the screen they launch writes its
 * file later.
 */
package com.fennonia.commot.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.ProcessingImageUtils;
import com.fennonia.commot.utils.glide.GlideEngine;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.List;
import java.util.Set;

public class MatisseHelp {
    /**
     * Request codes that callers compare against in onActivityResult; they must stay distinct from
     * each other and from any other request code the host uses.
     */
    public static final int REQ_CROP = 6551;//剪切图片
    public static final int REQ_TAKING = 6552;//相机请求
    public static final int REQ_GALLERY = 6553;//相册请求
    private static final String TAG = "MatisseHelp";
    //1、打开相册图片 activity
    public static void openJPGorPNG(Activity activity, int maxSelectable) {
        // Capture is on for images and off for the video variants, and the original-size limit
        // handed to Matisse is 10 here versus 100 for video.
        openCus(activity, null, true, maxSelectable, MimeType.of(MimeType.JPEG, MimeType.PNG), 10, REQ_GALLERY);
    }

    //1、打开相册视频 activity
    public static void openVideo(Activity activity, int maxSelectable) {
        openCus(activity, null, false, maxSelectable, MimeType.of(MimeType.MP4), 100, REQ_GALLERY);
    }


    //1、打开相册图片 fragment
    public static void openJPGorPNG(Fragment fragment, int maxSelectable) {
        openCus(null, fragment, true, maxSelectable, MimeType.of(MimeType.JPEG, MimeType.PNG), 10, REQ_GALLERY);
    }

    //1、打开相册视频 fragment
    public static void openVideo(Fragment fragment, int maxSelectable) {
        openCus(null, fragment, false, maxSelectable, MimeType.of(MimeType.MP4), 100, REQ_GALLERY);
    }

    /**
     * Builds and launches a single-media-type picker from the given host and reports under req.
     * When both hosts are set, the activity is used, and maxOriginalSize is passed to Matisse
     * unchanged.
     */
    public static void openCus(Activity activity, Fragment fragment, boolean isCapture, int maxSelectable, final Set<MimeType> mimeTypes, int maxOriginalSize, int req) {
        // With no host, or with a fragment that is not attached and so has no context, nothing is
        // launched and no result will arrive.
        if (activity == null && fragment == null) return;
        Context context = activity == null ? fragment.getContext() : activity;
        if (context == null) return;
        (activity == null ? Matisse.from(fragment) : Matisse.from(activity))
                .choose(mimeTypes)
                .theme(R.style.Matisse_White)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return mimeTypes;
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        String mimeType = item.mimeType;
                        // Resolves the item's content Uri to a file path, so that items whose
                        // backing file is missing are greyed out with a message instead of being
                        // returned.
                        String filePath = ProcessingImageUtils.getRealFilePath(context, item.uri);
                        File file = new File(filePath);
                        Log.e(TAG, "mimeType:" + mimeType
                                + " size:" + FileUtils.getFormatSize(item.size)
                                + " realFilePath:" + filePath + " " + file.exists());
                        // Returning null accepts the item; returning an IncapableCause blocks it
                        // and shows the given text.
                        if(!file.exists()){
                            return new IncapableCause("文件不存在");
                        }
                        return null;
                    }
                })
                .countable(true)
                .capture(isCapture)
                .captureStrategy(new CaptureStrategy(true, context.getPackageName() + ".FileProvider"))
                .showSingleMediaType(true)
                .originalEnable(true)//原图选项，不压缩
                .maxSelectable(maxSelectable)//最多选几张
                .spanCount(3)
                .maxOriginalSize(maxOriginalSize)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//显示竖屏还是横屏 的图片
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e(TAG, "onSelected: pathList=" + pathList);
                })
                .setOnCheckedListener(isChecked -> {
                    Log.e(TAG, "onCheck: isChecked=" + isChecked);
                })
                .forResult(req);
    }

    public static void openDynamic(Activity activity, final List<Item> mSelectedItems, final int checkType, boolean originalCheck) {
        openDynamic(activity, null, mSelectedItems, checkType, 0, originalCheck);
    }

    public static void openDynamic(Activity activity, final List<Item> mSelectedItems, final int checkType, int existCount, boolean originalCheck) {
        openDynamic(activity, null, mSelectedItems, checkType, existCount, originalCheck);
    }

    public static void openDynamic(Fragment fragment, final List<Item> mSelectedItems, final int checkType, boolean originalCheck) {
        openDynamic(null, fragment, mSelectedItems, checkType, 0, originalCheck);
    }

    /**
     * Opens the picker for posting media and counts items already attached (existCount) against a
     * fixed cap. It restores an earlier selection from mSelectedItems, and results arrive under
     * REQ_GALLERY.
     */
    public static void openDynamic(Activity activity, Fragment fragment, final List<Item> mSelectedItems, final int checkType, int existCount, boolean originalCheck) {
        if (activity == null && fragment == null) return;
        Context context = activity == null ? fragment.getContext() : activity;
        if (context == null) return;
        Matisse from = activity == null ? Matisse.from(fragment) : Matisse.from(activity);
        int maxSelectable;
        Set<MimeType> mineType;
        // checkType: 1 = images only, 2 = a single video, otherwise mixed
        if (checkType == 1) {
            // Example: with existCount 2, image mode allows 6 - 2 = 4 more items and mixed mode
            // allows 9 - 2 = 7.
            maxSelectable = 6 - existCount;
            mineType = MimeType.of(MimeType.JPEG, MimeType.PNG);
        } else if (checkType == 2) {
            mineType = MimeType.of(MimeType.MP4);
            maxSelectable = 1;
        } else {
            maxSelectable = 9 - existCount;
            // Mixed mode offers video only when SugarConst.isCanVideo is set.
            if (SugarConst.isCanVideo) {
                mineType = MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.MP4);
            } else {
                mineType = MimeType.of(MimeType.JPEG, MimeType.PNG);
            }
        }
        // When the cap is already reached, for example existCount 6 in image mode, the picker is
        // not opened at all and the caller gets no result.
        if (maxSelectable <= 0) return;
        // Copies the values into final locals so that the anonymous filter and the lambda below
        // can capture them.
        final Set<MimeType> mimeTypes = mineType;
        final int maxCount = maxSelectable;
        SelectionCreator creator = from
                .choose(mimeTypes)
                .theme(R.style.Matisse_White)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return mimeTypes;
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        String mimeType = item.mimeType;
                        String filePath = ProcessingImageUtils.getRealFilePath(context, item.uri);
                        File file = new File(filePath);
                        Log.e(TAG, "mimeType:" + mimeType
                                + " size:" + FileUtils.getFormatSize(item.size)
                                + " realFilePath:" + filePath + " " + file.exists());
                        if(!file.exists()){
                            return new IncapableCause("文件不存在");
                        }
                        // The length rule applies only when the resolved path ends in lower-case
                        // ".mp4"; the limits are given in milliseconds.
                        if (filePath.endsWith(".mp4")) {
                            // Accepted range is 3000 <= duration < 16000 ms, so a 15900 ms clip
                            // passes and one of exactly 16000 ms is rejected.
                            if (item.duration >= 16 * 1000) {
                                return new IncapableCause("视频时间不能超过15s");
                            }
                            if (item.duration < 3 * 1000) {
                                return new IncapableCause("视频时间最短3s");
                            }
                        }
                        return null;
                    }
                })
                .countable(true)
                .capture(true)
                .shoot(true)
                .captureStrategy(new CaptureStrategy(true, context.getPackageName() + ".FileProvider"))
                .showSingleMediaType(true)
                .originalEnable(true)//原图选项，不压缩
                .originalCheck(originalCheck)
                .maxSelectable(maxSelectable)//最多选几张
                .spanCount(3)
                .setSelItems(mSelectedItems);
        // The creator is kept in a local so that the selection listener can change maxSelectable
        // while the picker is open. setType receives -1 instead of checkType whenever video is
        // disabled.
        creator.setType(SugarConst.isCanVideo ? checkType : -1)
                .maxOriginalSize(5)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//显示竖屏还是横屏 的图片
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e(TAG, "onSelected: pathList=" + pathList);
                    // Once the first selected path is a video, the limit drops to one item;
                    // otherwise it goes back to the count computed above.
                    if (!CollectionUtils.isEmpty(pathList) && pathList.get(0).endsWith(".mp4")) {
                        creator.maxSelectable(1);
                    } else {
                        creator.maxSelectable(maxCount);
                    }
                })
                .setOnCheckedListener(isChecked -> {
                    Log.e(TAG, "onCheck: isChecked=" + isChecked);
                })
                .forResult(REQ_GALLERY);
    }

    public static Uri startTakePicture(Activity activity, boolean isVideo) {
        return startTakePicture(activity, null, isVideo);
    }

    public static Uri startTakePicture(Fragment fragment, boolean isVideo) {
        return startTakePicture(null, fragment, isVideo);
    }

    /**
     * Starts the camera with an output file in the download directory, named by
     * SugarConst.getPhotoName(isVideo). Returns that file's Uri, or null when no host or context
     * is available.
     */
    private static Uri startTakePicture(Activity activity, Fragment fragment, boolean isVideo) {
        if (activity == null && fragment == null) return null;
        Context context = activity == null ? fragment.getContext() : activity;
        if (context == null) return null;
        File file = new File(FileUtils.getDownloadFiles(), SugarConst.getPhotoName(isVideo));
        Uri imageUri = Uri.fromFile(file);
        Intent takeIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
            // Lets the receiving camera app open the content Uri.
            takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        takeIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);//action必须是这个，为了保存图片
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//输出的uri
        if (activity != null) {
            activity.startActivityForResult(takeIntent, REQ_TAKING);
        } else {
            fragment.startActivityForResult(takeIntent, REQ_TAKING);
        }
        // The camera writes into this Uri only after the user confirms, so the caller must keep it
        // until REQ_TAKING returns.
        return imageUri;
    }

    /**
     * 裁剪图片
     *
     * @param activity
     * @param isHead
     * @param uri
     * @return
     */
    public static String startUCrop(Activity activity, boolean isHead, Uri uri) {
        return startUCrop(activity, null, isHead, uri);
    }

    public static String startUCrop(Fragment fragment, boolean isHead, Uri uri) {
        return startUCrop(null, fragment, isHead, uri);
    }

    /**
     * Launches UCrop on uri, writing to a new file in the image directory, and returns that file's
     * path at once. The file is filled in only when the crop finishes and REQ_CROP comes back; ""
     * is returned when uri, host or context is missing.
     */
    public static String startUCrop(Activity activity, Fragment fragment, boolean isHead, Uri uri) {
        if(uri == null) return "";
        if (activity == null && fragment == null) return "";
        Context context = activity == null ? fragment.getContext() : activity;
        if (context == null) return "";
        // The isHead flag is also passed to SugarConst.getPhotoName, which picks the output file
        // name.
        File file = new File(FileUtils.getImgFiles(), SugarConst.getPhotoName(isHead));
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(file));
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(context, R.color.colorAccent));//工具栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(context, R.color.colorAccent));//状态栏颜色
        // Head crops (isHead) are locked to a 1:1 square, while other crops keep free-style
        // resizing, which is enabled below.
        if (isHead) {
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.SCALE);//工具栏上的移动 旋转 缩放 按钮
            options.withAspectRatio(1, 1);
        } else {
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.SCALE);//工具栏上的移动 旋转 缩放 按钮
        }
        // Free-style resizing of the crop frame is on only for non-head crops.
        options.setFreeStyleCropEnabled(!isHead);
        uCrop.withOptions(options);
        if (activity != null) {
            uCrop.start(activity, REQ_CROP);
        } else {
            // This overload sends the result to the fragment's onActivityResult rather than to its
            // activity's.
            uCrop.start(context, fragment, REQ_CROP);
        }
        //裁剪后保存到文件中
        Log.i(TAG, "裁剪后保存到文件中: " + file);
        return file.getPath();
    }
}
