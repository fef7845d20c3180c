/*
 * Lets the user compose and publish a post made of photos or a single video, text, labels and an
 * optional place, with an extra event mode that also asks for a title, venue, time and contact,
 * and modes 1 and 2 that edit private photos or a private video. The publish button checks the
 * inputs, then hands media to SysModel for upload. The upload callbacks build a parameter map
 * through addPublicParams and pass it to DynamicModel, whose onReleaseDynamic callback closes the
 * screen on success. The static normalLabel list holds the labels that cannot be removed while the
 * screen lives. labelIds is kept in step with the tag adapter so that the ids sent match the tags
 * shown.
 */
package com.fennonia.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.HotLabelBean;
import com.fennonia.commot.developers.baidu.BDLocationUtils;
import com.fennonia.commot.developers.umeng.MobClickAgentUtils;
import com.fennonia.commot.help.LuBanHelp;
import com.fennonia.commot.help.MatisseHelp;
import com.fennonia.commot.help.PickerHelp;
import com.fennonia.commot.listener.OnTextWatcher;
import com.fennonia.commot.utils.AndroidBug5497Workaround;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.LocationUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.ActivityReleaseBinding;
import com.fennonia.databinding.LayoutLabelBinding;
import com.fennonia.model.DynamicModel;
import com.fennonia.model.SysModel;
import com.fennonia.model.UserModel;
import com.fennonia.model.callback.dynamic.ReleaseDynamicCallBack;
import com.fennonia.model.callback.sys.UploadFileCallBack;
import com.fennonia.model.callback.sys.UploadFilesCallBack;
import com.fennonia.model.impl.DynamicModelImpl;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.model.impl.UserModelImpl;
import com.fennonia.ui.activity.VideoPlayActivity;
import com.fennonia.ui.adapter.dynamic.DynamicPhotoAdapter;
import com.fennonia.ui.listener.OnClickListenerEx;
import com.fennonia.widget.flowlayout.FlowLayout;
import com.fennonia.widget.flowlayout.TagAdapter;
import com.fennonia.widget.pickerview.view.TimePickerView;
import com.fennonia.widget.sys.edittext.SolveEditTextScrollClash;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.Item;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ReleaseActivity extends ToolbarBaseActivity1<ActivityReleaseBinding>
        implements UploadFilesCallBack, UploadFileCallBack, ReleaseDynamicCallBack {

    /**
     * Labels placed here by obtainData are shown as selected and cannot be removed by a tag click;
     * being static, the list is shared by every instance and is reset to null in destroy.
     */
    public static List<HotLabelBean> normalLabel;

    private SysModel sysModel;
    private UserModel userModel;
    private DynamicModel dynamicModel;
    /**
     * curAddress is the place text sent as "location" and passed back into the address picker;
     * curLat and curLng only decide whether a chosen place is shown.
     */
    private String curAddress = null, curLat, curLng;
    /**
     * Picker items from the last gallery result, handed back to Matisse so that earlier choices
     * reopen as selected.
     */
    private List<Item> selItems = null;
    private boolean isOriginal = false, isActivity;
    private DynamicPhotoAdapter adapter;
    /**
     * type is 0 for a normal post, 1 for private photos and 2 for a private video; maxLength caps
     * the content text and is also shown in the counter.
     */
    private int type = 0, maxLength = 100;
    /**
     * Labels added in one batch by LabelActivity (result type 2); each batch replaces the previous
     * one as a whole.
     */
    private ArrayList<HotLabelBean> hotLabels = new ArrayList<>();
    /**
     * Ids of every label shown as a tag, sent comma-joined as "label"; publishing is blocked while
     * it is empty.
     */
    private ArrayList<Integer> labelIds = new ArrayList<>();
    private TagAdapter<HotLabelBean> selTagAdapter;
    /**
     * Collects the video size, the video URL and the cover URL across two asynchronous uploads; it
     * is recreated on each publish attempt, so URLs from an earlier try are dropped.
     */
    private LinkedHashMap<String, Object> videoMap;
    /**
     * Count of photos that are already on the server (http URLs), passed to the gallery picker; it
     * drops by one whenever such a photo is removed.
     */
    private int httpUrlSize = 0;

    /**
     * Opens a normal post (type 0) with an optional preset topic label.
     */
    public static void startNormal(Context context, HotLabelBean hotLabelBean) {
        startNormal(context, 0, hotLabelBean);
    }

    /**
     * type:
     * 0：普通发布
     * 1：私密照片
     * 2：私密视频
     */
    public static void startNormal(Context context, int type, HotLabelBean hotLabelBean) {
        // The "labelBean" extra is read in obtainData and becomes a label that cannot be removed.
        Intent intent = new Intent(context, ReleaseActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("labelBean", hotLabelBean);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, HotLabelBean hotLabelBean) {
        // Event mode leaves "type" unset, so initView reads 0 and applies the normal text-length
        // filter with the event limit.
        Intent intent = new Intent(context, ReleaseActivity.class);
        intent.putExtra("isActivity", true);
        intent.putExtra("labelBean", hotLabelBean);
        context.startActivity(intent);
    }

    @Override
    protected ActivityReleaseBinding setContentBinding() {
        return ActivityReleaseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Sets the publish button's size, colours and enabled-state background, then sets the
        // screen up for event, private-photo, private-video or normal mode.
        AndroidBug5497Workaround.assistActivity(this);
        setBaseTitle("");
        baseBinding.baseRightTv.getLayoutParams().height = (int) getDimension(R.dimen.dp25);
        baseBinding.baseRightTv.setEnabled(true);
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setText(R.string.published);
        baseBinding.baseRightTv.setPadding((int) getDimension(R.dimen.dp8), 0, (int) getDimension(R.dimen.dp8), 0);
        baseBinding.baseRightTv.setTextColor(getResources().getColorStateList(R.color.enable_white_black));
        baseBinding.baseRightTv.setBackgroundResource(R.drawable.enable_e_e9bf87);

        // Photos show in a three-column grid; nested scrolling is off, so the grid scrolls with
        // the page rather than on its own.
        viewBinding.photos.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DynamicPhotoAdapter(getContext(), new ArrayList<>());
        viewBinding.photos.setAdapter(adapter);
        viewBinding.photos.setNestedScrollingEnabled(false);

        sysModel = new SysModelImpl();
        dynamicModel = new DynamicModelImpl();
        userModel = new UserModelImpl();

        isActivity = getIntent().getBooleanExtra("isActivity", false);
        type = getIntent().getIntExtra("type", 0);
        // Event mode limits content to 50 characters and 4 lines and shows the title and
        // event-info sections, which the other modes hide.
        if (isActivity) {
            maxLength = 50;
            viewBinding.content.setMaxLines(4);
            viewBinding.titleLayout.setVisibility(View.VISIBLE);
            viewBinding.activityInfoLayout.setVisibility(View.VISIBLE);
        } else {
            if (type == 1) {
                adapter.setMaxPhotosNum(6);
                baseBinding.baseTitle.setText("私密照片");
                // 获取私密照片列表
                showProgress("", false, true);
                // Server copies of private photos are loaded into the grid, and their count sets
                // httpUrlSize so that the picker can limit new picks against the six-photo cap.
                userModel.getPrivatePhotos(list -> {
                    dismissProgress();
                    if (!CollectionUtils.isEmpty(list)) {
                        httpUrlSize = list.size();
                        adapter.replaceData(list);
                    } else {
                        httpUrlSize = 0;
                    }
                });
                // In the private modes the content box holds a fixed notice; this text makes the
                // non-empty content check on publish pass, but addPublicParams sends empty content
                // for these modes.
                viewBinding.content.setText("您的私密照片会在相册内同步更新");
            } else if (type == 2) {
                baseBinding.baseTitle.setText("私密视频");
                viewBinding.content.setText("您的私密视频会在相册内同步更新");
            } else {
                maxLength = 100;
                viewBinding.content.setMaxLines(8);
            }
            viewBinding.titleLayout.setVisibility(View.GONE);
            viewBinding.activityInfoLayout.setVisibility(View.GONE);
        }

        // Only type 0 gets an editable, length-limited box with a counter; private modes turn it
        // into a read-only label that wraps its content.
        if (type == 0) {
            viewBinding.content.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });
            viewBinding.contentCount.setText("0/" + maxLength);
        } else {
            ViewGroup.LayoutParams params = viewBinding.content.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewBinding.content.setLayoutParams(params);
            viewBinding.content.setEnabled(false);
            viewBinding.content.setTextSize(16);
            viewBinding.contentCount.setVisibility(View.GONE);
        }

        // 已添加标签
        selTagAdapter = new TagAdapter<HotLabelBean>() {
            @Override
            public View getView(FlowLayout parent, int position, HotLabelBean hotLabelBean) {
                LayoutLabelBinding labelBinding = LayoutLabelBinding.inflate(
                        LayoutInflater.from(getContext()), viewBinding.selLabel, false);
                labelBinding.getRoot().setText("#  " + hotLabelBean.getLabel());
                return labelBinding.getRoot();
            }

            @Override
            public boolean setSelected(int position, HotLabelBean hotLabelBean) {
                return true;
            }
        };
        viewBinding.selLabel.setAdapter(selTagAdapter);
    }

    @Override
    protected void obtainData() {
        // labelId stays -1 unless a default label is added, so an intent label is skipped only
        // when it duplicates that default.
        int labelId = -1;
        if (type == 1 || type == 2) {
            if (normalLabel == null) {
                normalLabel = new ArrayList<>();
            }
            // Private photo and video posts always carry the default label from SugarConst.
            HotLabelBean hotLabelBean = SugarConst.getNormalLabel();
            normalLabel.add(hotLabelBean);
            labelId = hotLabelBean.getLabelId();
        }

        // 选择的热门话题
        HotLabelBean hotLabelBean = getIntent().getParcelableExtra("labelBean");
        if (hotLabelBean != null) {
            if (hotLabelBean.getLabelId() != labelId) {
                if (normalLabel == null) {
                    normalLabel = new ArrayList<>();
                }
                normalLabel.add(hotLabelBean);
            }
        }

        // 添加选择的标签
        if (!CollectionUtils.isEmpty(normalLabel)) {
            for (HotLabelBean hotLabel : normalLabel) {
                selTagAdapter.addItem(hotLabel);
                // 添加标签id集合
                labelIds.add(hotLabel.getLabelId());
            }
        }
    }

    @Override
    protected void initEvent() {
        baseBinding.baseRightTv.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // Checks run in this order and stop at the first failure with a toast: unchanged
                // private photos, event title, content, media, event venue, event time, event
                // contact, labels.
                if (type == 1 && !adapter.isChanged()) {
                    ToastUtils.show("您本次未对照片做修改，请修改后发表");
                    return;
                }

                if (isActivity && TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.title))) {
                    ToastUtils.show(viewBinding.title.getHint());
                    return;
                }

                if (TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.content))) {
                    ToastUtils.show(R.string.please_input_content);
                    return;
                }

                List<String> photos = adapter.getPhotos();
                if (CollectionUtils.isEmpty(photos)) {
                    ToastUtils.show(R.string.please_add_photo);
                    return;
                }

                if (isActivity) {
                    if (TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.activityAddress))) {
                        ToastUtils.show("请输入活动地点");
                        return;
                    }

                    if (TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.activityTime))) {
                        ToastUtils.show("请选择活动时间");
                        return;
                    }

                    if (TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.activityContact))) {
                        ToastUtils.show("请输入联系方式");
                        return;
                    }
                }

                if (CollectionUtils.isEmpty(labelIds)) {
                    ToastUtils.show("至少选择一个标签");
                    return;
                }
                showProgress("", false, true);
                // 是否是纯视频
                boolean videoFlag = photos.size() == 1 && photos.get(0).endsWith(".mp4");
                if (!videoFlag) {
                    sysModel.uploadLocalImg(photos, ReleaseActivity.this);
                } else {
                    // Frame extraction and metadata reading run off the UI thread; on failure the
                    // thread posts dismissProgress back to the UI thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                videoMap = new LinkedHashMap<>();
                                String videoPath = photos.get(0);
                                MediaMetadataRetriever media = new MediaMetadataRetriever();
                                media.setDataSource(videoPath);
                                // The time is in microseconds, and OPTION_PREVIOUS_SYNC takes the
                                // sync frame at or before it, so the cover is the first key frame.
                                Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                byte[] bytes = baos.toByteArray();
                                String rotation = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                                String width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                String height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                // For a rotated video the stored sizes are swapped so that "wide"
                                // and "high" match how it plays: a 1920x1080 file with rotation 90
                                // is sent as wide 1080, high 1920.
                                if ("90".equals(rotation) || "270".equals(rotation)) {
                                    videoMap.put("wide", height);
                                    videoMap.put("high", width);
                                } else {
                                    videoMap.put("wide", width);
                                    videoMap.put("high", height);
                                }
                                // 上传视频
                                sysModel.uploadFile(videoPath, 2, ReleaseActivity.this);
                                // 上传视频封面
                                sysModel.uploadFile(bytes, 1, ReleaseActivity.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.show(e.getMessage());
                                runOnUiThread(ReleaseActivity.this::dismissProgress);
                            }
                        }
                    }.start();
                }
            }
        });

        viewBinding.title.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String content, int length) {
                // The title counter uses a fixed limit of 10, separate from maxLength.
                viewBinding.titleCount.setText(length + "/" + 10);
            }
        });

        viewBinding.content.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String content, int length) {
                viewBinding.contentCount.setText(length + "/" + maxLength);
            }
        });

        // Lets the multi-line content box scroll inside the scrolling page instead of the page
        // taking the touch.
        viewBinding.content.setOnTouchListener(new SolveEditTextScrollClash(viewBinding.content));

        // 限制最大输入行数，当按下回车时触发
        viewBinding.content.setOnKeyListener((v, keyCode, event) -> {
            // Consuming Enter once the line count reaches the max lines stops a newline from
            // adding a line past the limit set in initView.
            if (keyCode == KeyEvent.KEYCODE_ENTER
                    && viewBinding.content.getLineCount() >= viewBinding.content.getMaxLines()) {
                return true;
            }
            return false;
        });

        viewBinding.activityTime.setOnClickListener(new OnClickListenerEx() {
            private TimePickerView activityTime;

            @Override
            public void onOverClick(View v) {
                // The picker is built on first click and then reused, so it keeps its state
                // between opens; the chosen date is formatted with the pattern from
                // R.string.yyyyMMdd.
                if (activityTime == null) {
                    activityTime = PickerHelp.showDynamicActivities(getContext(), "活动时间", (date, view) -> {
                        SimpleDateFormat format = new SimpleDateFormat(getString(R.string.yyyyMMdd));
                        String time = format.format(date);
                        viewBinding.activityTime.setText(time);
                    });
                }
                activityTime.show(v);
            }
        });

        viewBinding.address.setOnClickListener(v -> {
            // With location permissions granted, the address picker opens at once; otherwise
            // request code 4 continues in authorizationSuccess after a location fix.
            if (CollectionUtils.isEmpty(getDeniedPermissions(locations))) {
                SelectAddressActivity.startThis(ReleaseActivity.this, curAddress);
            } else {
                requestPermissions(4, locations);
            }
        });

        adapter.setOnPhotosListener(new DynamicPhotoAdapter.OnPhotosListener() {
            @Override
            public void onAdd(int photosNum) {
                startPhoto();
            }

            @Override
            public void onLook(List<Uri> uriList, int position) {
                showPhoto(position, uriList, adapter.getImageViewSparseArray());
            }

            @Override
            public void onVideo(String videoUrl, View imageView) {
                VideoPlayActivity.startThis(getContext(), null, videoUrl, imageView);
                // 过渡动画
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            public void onChange(int position, boolean add, String url, int index) {
                // Only removals are handled; adding is done through onAdd and the gallery result.
                if (!add) {
                    if (url.startsWith("http")) {
                        httpUrlSize--;
                    } else {
                        if (CollectionUtils.isEmpty(selItems)) return;
                        if (!url.startsWith("http")) {
                            for (int i = 0; i < position; i++) {
                                if (!adapter.getItem(i).startsWith("http")) {
                                    // The removed local path also drops an entry from selItems, so
                                    // the reopened picker preselects only what remains; the entry
                                    // taken is index - i, where i is the position of the first
                                    // local item before the removed one.
                                    selItems.remove(index - i);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });

        viewBinding.addLabel.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                LabelActivity.startThis(ReleaseActivity.this, labelIds);
            }
        });

        // Labels whose id matches one in normalLabel stay; any other tapped tag leaves the
        // adapter, labelIds and the batch list together, so they stay in step.
        viewBinding.selLabel.setOnTagClickListener((view, position, parent) -> {
            HotLabelBean labelBean = selTagAdapter.getItem(position);
            int labelId = labelBean.getLabelId();
            boolean removeAble = true;   // 标签可移除
            List<HotLabelBean> normalBeans = ReleaseActivity.normalLabel;
            if (!CollectionUtils.isEmpty(normalBeans)) {
                for (HotLabelBean normalBean : normalBeans) {
                    if (labelBean.getLabelId() == normalBean.getLabelId()) {
                        // 正常类型标签不可移除
                        removeAble = false;
                        break;
                    }
                }
            }
            if (removeAble) {
                selTagAdapter.remove(position);
                // The cast to Integer makes List.remove drop the id by value rather than by index.
                labelIds.remove((Integer) labelId);
                hotLabels.remove(labelBean);
            }
            return false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current media, place and labels stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == MatisseHelp.REQ_GALLERY) {
                // 照片返回
                isOriginal = Matisse.obtainOriginalState(data);
                selItems = Matisse.obtainItemResult(data);
                List<String> strs = Matisse.obtainPathResult(data);
                // A single picked video replaces all grid content, including server photos, since
                // a post holds either one video or photos.
                if (strs.size() == 1 && strs.get(0).endsWith(".mp4")) {
                    // 视频
                    adapter.replaceData(strs);
                } else {
                    // 先移除照片
                    int size = adapter.getItemCount() - 1;
                    for (int i = size; i >= 0; i--) {
                        String item = adapter.getItem(i);
                        if (!TextUtils.isEmpty(item) && !item.startsWith("http")) {
                            adapter.removeItem(i);
                        }
                    }
                    // The new picks are compressed before they are inserted, and the progress
                    // dialog covers the compression.
                    LuBanHelp.start(getContext(), strs, new LuBanHelp.OnCompressListListener() {
                        @Override
                        public void onStart() {
                            showProgress("", false, true);
                        }

                        @Override
                        public void onSuccess(List<String> lst) {
                            dismissProgress();
                            for (String imgs : lst) {
                                adapter.insertItem(imgs);
                            }
                        }
                    });
                }
            } else if (requestCode == SelectAddressActivity.REQ) {
                if (data != null) {
                    curLat = data.getStringExtra("lat");
                    curLng = data.getStringExtra("lng");
                    curAddress = data.getStringExtra("poi");
                } else {
                    curAddress = null;
                    curLat = null;
                    curLng = null;
                }
                // With no coordinates the prompt text and arrow return; otherwise the chosen place
                // name is shown without the arrow.
                if (TextUtils.isEmpty(curLat) || TextUtils.isEmpty(curLng)) {
                    viewBinding.address.setText(R.string.Where_are_you);
                    viewBinding.address.setDrawableRight(R.drawable.ic_xiayiye_da);
                } else {
                    viewBinding.address.setText(curAddress);
                    viewBinding.address.setDrawableRight(null);
                }
            } else if (requestCode == LabelActivity.REQ) {
                // Result type 1 adds or removes a single label; type 2 replaces the whole batch
                // that was chosen earlier.
                int labelType = data.getIntExtra("type", 0);
                if (labelType == 1) {
                    int labelId = data.getIntExtra("labelId", 0);
                    boolean isRemove = data.getBooleanExtra("isRemove", false);
                    // 删除标签
                    if (isRemove) {
                        this.labelIds.remove((Integer) labelId);
                        // 移除已添加的标签
                        final int labelSize = selTagAdapter.getCount();
                        for (int i = 0; i < labelSize; i++) {
                            HotLabelBean labelBean = selTagAdapter.getItem(i);
                            if (labelId == labelBean.getLabelId()) {
                                selTagAdapter.remove(i);
                                break;
                            }
                        }
                    } else {
                        // 添加标签
                        HotLabelBean hotLabel = data.getParcelableExtra("bean");
                        selTagAdapter.addItem(hotLabel);
                        this.labelIds.add(labelId);
                    }
                } else if (labelType == 2) {
                    ArrayList<HotLabelBean> newHotLabels = data.getParcelableArrayListExtra("list");
                    ArrayList<Integer> ids = data.getIntegerArrayListExtra("labelIds");
                    // 移除之前的所有标签
                    for (HotLabelBean hotLabelBean : hotLabels) {
                        labelIds.remove((Integer) hotLabelBean.getLabelId());
                    }
                    selTagAdapter.replace(hotLabels, newHotLabels);
                    hotLabels.clear();
                    hotLabels.addAll(newHotLabels);
                    labelIds.addAll(ids);
                }
            }
        }
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        // Codes 2 and 3 go back through startPhoto, which then asks for the next missing
        // permission or opens the gallery.
        switch (requestCode) {
            case 2:
            case 3:
                startPhoto();
                break;
            case 4:
                // 1 means GPS or network location is on; otherwise 41 is passed to
                // permissionManager.
                int result = LocationUtils.isGpsEnabled(this)
                        || LocationUtils.isLocationEnabled(this) ? 1 : 41;
                if (result != 1) {
                    permissionManager(41);
                } else {
                    showProgress("", false, true);
                    BDLocationUtils locationUtils = BDLocationUtils.getInstance(ReleaseActivity.this);
                    // The callback clears itself on its first call, so later location updates do
                    // not open the address picker again.
                    locationUtils.setOnBDCallBack(() -> {
                        dismissProgress();
                        locationUtils.setOnBDCallBack(null);
                        SelectAddressActivity.startThis(ReleaseActivity.this, curAddress);
                    });
                    locationUtils.doLocation();
                }
                break;
        }
    }

    public void startPhoto() {
        // Camera, storage and audio permissions are asked for in that order, one request at a
        // time, before the gallery opens with the earlier picks, the mode, the server photo count
        // and the original-size flag.
        if (getDeniedPermissions(cameras) != null) {
            requestPermissions(2, cameras);
        } else if (getDeniedPermissions(externals) != null) {
            requestPermissions(3, externals);
        } else if (getDeniedPermissions(recordAudios) != null) {
            requestPermissions(6, recordAudios);
        } else {
            MatisseHelp.openDynamic(ReleaseActivity.this, selItems, type, httpUrlSize, isOriginal);
        }
    }

    @Override
    public void onUploadLocalList(List<String> urls) {
        if (CollectionUtils.isEmpty(urls)) {
            ToastUtils.show("图片上传失败");
            dismissProgress();
        } else {
            // List.toString gives "[a, b]"; removing the spaces and brackets turns it into the
            // comma-joined "a,b" sent as "picture".
            String photo = urls.toString()
                    .replaceAll(" ", "")
                    .replace("[", "")
                    .replace("]", "");

            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("picture", photo);
            this.addPublicParams(map, false);
            dynamicModel.releaseDynamic(map, this);
        }
    }

    @Override
    public void onUploading(double progress) {
    }

    /**
     * Each upload reports separately, so the release request waits until the map holds both the
     * cover and the video URL.
     */
    @Override
    public void onUploadLocalSuc(String url, int uploadType) {
        // 上传类型：1：视频封面图,2：视频(用于发布视频动态)
        if (uploadType == 1) {
            videoMap.put("videoCapture", url);
        } else if (uploadType == 2) {
            videoMap.put("video", url);
        }

        if (videoMap.containsKey("videoCapture") && (videoMap.containsKey("video"))) {
            this.addPublicParams(videoMap, true);
            dynamicModel.releaseDynamic(videoMap, this);
        }
    }

    /**
     * 添加公共参数
     */
    private void addPublicParams(LinkedHashMap<String, Object> map, boolean isVideo) {
        // Coordinates come from SugarConst, while the place text comes from curAddress chosen on
        // this screen.
        map.put("lng", SugarConst.LONGITUDE);
        map.put("lat", SugarConst.LATITUDE);
        map.put("location", curAddress);
        // dynamicType is 5 for private photos, 6 for a private video, and otherwise 1 for an
        // event, 3 for a video and 2 for photos; private modes send empty content rather than the
        // notice text.
        if (type == 1) {
            map.put("content", "");//动态内容
            map.put("dynamicType", 5);//动态类型
        } else if (type == 2) {
            map.put("content", "");//动态内容
            map.put("dynamicType", 6);//动态类型
        } else {
            map.put("content", StringUtils.getTextStringTrim(viewBinding.content));//动态内容
            map.put("dynamicType", isActivity ? 1 : isVideo ? 3 : 2);//动态类型
        }

        // 标签示例："1,2,3,4"
        if (!CollectionUtils.isEmpty(labelIds)) {
            StringBuilder builder = new StringBuilder();
            for (int labelId : labelIds) {
                // A comma goes before every id except the first, so ids [3, 7, 12] become
                // "3,7,12"; the map stores the builder itself rather than a String.
                if (!builder.toString().equals(""))
                    builder.append(',');
                builder.append(labelId);
            }
            map.put("label", builder);
        }

        // The event fields are sent only in event mode, where the publish checks have already made
        // sure they are not empty.
        if (isActivity) {
            String title = StringUtils.getTextStringTrim(viewBinding.title);
            String address = StringUtils.getTextStringTrim(viewBinding.activityAddress);
            String time = StringUtils.getTextStringTrim(viewBinding.activityTime);
            String contact = StringUtils.getTextStringTrim(viewBinding.activityContact);
            map.put("title", title);
            map.put("eventLocation", address);
            map.put("activityTime", time);
            map.put("contactInformation", contact);
        }
    }

    @Override
    public void onUploadLocalFail(int uploadType) {
        dismissProgress();
    }

    @Override
    public void onReleaseDynamic(boolean isSuc) {
        // On failure the screen stays open with its inputs; on success an analytics event is
        // logged, a toast is shown and the screen closes.
        dismissProgress();
        if (isSuc) {
            MobClickAgentUtils.onEvent("BJ7_1_3", "动态发布成功");
            ToastUtils.show(R.string.release_dynamic_suc);
            finish();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the static list makes the next launch start with only its own default and
        // intent labels.
        normalLabel = null;
        // The image folder is cleared on a background thread, so the disk work does not hold up
        // teardown.
        new Thread() {
            @Override
            public void run() {
                super.run();
                FileUtils.getFileObj().deleteFolderFile(FileUtils.getImgFiles().getPath(), false);
            }
        }.start();
    }
}
