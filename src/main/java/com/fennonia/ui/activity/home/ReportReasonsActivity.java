/*
 * Collects a report about a user and sends it: a reason, optional free text, and at least one
 * screenshot. obtainData loads the reasons into the adapter and keeps their ids in a parallel
 * list. Screenshots come from the camera or the gallery, go through compression in
 * onActivityResult, and are added to a photo grid. submit checks the input and uploads the photos.
 * The upload callback onUploadLocalList then posts the report.
 */
package com.fennonia.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.developers.baidu.BDLocationUtils;
import com.fennonia.commot.help.LuBanHelp;
import com.fennonia.commot.help.MatisseHelp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.AndroidBug5497Workaround;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.LocationUtils;
import com.fennonia.commot.utils.ProcessingImageUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.ActivityReportReasonsBinding;
import com.fennonia.model.SysModel;
import com.fennonia.model.callback.sys.UploadFilesCallBack;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.ui.adapter.ReportReasonsAdapter;
import com.fennonia.ui.adapter.dynamic.DynamicPhotoAdapter;
import com.fennonia.ui.dialog.ActionSheetDialog;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ReportReasonsActivity extends ToolbarBaseActivity1<ActivityReportReasonsBinding> implements UploadFilesCallBack {

    private String userId;
    /**
     * Set by submit and read later in onUploadLocalList, once the upload finishes.
     */
    private String reportKeyId, reportReasons;
    /**
     * Index i holds the id of adapter item i; submit looks ids up by the checked index.
     */
    private List<String> reportIds = new ArrayList<>();
    private ReportReasonsAdapter reportReasonsAdapter;
    private SysModel sysModel;
    private ActionSheetDialog photoSelectDialog;
    private DynamicPhotoAdapter adapter;
    /**
     * Where the camera writes its photo. It is saved in the instance state so it survives the
     * activity being recreated while the camera is open.
     */
    private Uri imageUri;
    /**
     * Remembers camera (1) or gallery (2), so authorizationSuccess can retry after a permission
     * grant.
     */
    private int photo = 0;

    @Override
    protected ActivityReportReasonsBinding setContentBinding() {
        return ActivityReportReasonsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.Report_reason));
        AndroidBug5497Workaround.assistActivity(this);
        viewBinding.rrList.setLayoutManager(new LinearLayoutManager(getContext()));
        reportReasonsAdapter = new ReportReasonsAdapter(getContext(), new ArrayList<>());
        viewBinding.rrList.setAdapter(reportReasonsAdapter);
        viewBinding.rrList.setNestedScrollingEnabled(false);
        viewBinding.photos.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DynamicPhotoAdapter(getContext(), new ArrayList<>());
        viewBinding.photos.setAdapter(adapter);
        viewBinding.rrList.setNestedScrollingEnabled(false);
        // Hidden until the last reason is chosen.
        viewBinding.rrDescribe.setVisibility(View.GONE);
        viewBinding.tip.setText(Html.fromHtml(getString(R.string.upload_certificate)));
        photoSelectDialog = new ActionSheetDialog();
        sysModel = new SysModelImpl();
    }

    @Override
    protected void obtainData() {
        userId = getIntent().getStringExtra("userId");
        String userName = getIntent().getStringExtra("userName");
        viewBinding.rrTitle.setText(String.format(getString(R.string.Choose_the_reason_for_reporting), userName));
        OkHttpUtils.get("v10/user/getReportContent", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONArray jsonArray = JSON.parseArray(s);
                // Reasons are added in server order, so reportIds and the adapter stay aligned.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String reportId = jsonObject.getString("reportId");
                    reportIds.add(reportId);
                    String value = jsonObject.getString("value");
                    reportReasonsAdapter.insertItem(value);
                }
            }

            @Override
            public void onFailure(int code, String s) {
                // On failure there is a single fallback reason with id "7". Being the only item,
                // it is also the last, so choosing it shows the text field.
                reportIds.add("7");
                reportReasonsAdapter.insertItem(ReportReasonsActivity.this.getString(R.string.Report_reason_content8));
            }
        });
    }

    @Override
    protected void initEvent() {
        reportReasonsAdapter.setOnRecyclerItemListener((v, position) -> {
            reportReasonsAdapter.setCheckIndex(position);
            // The last reason reveals the free-text field. While that field is visible, submit
            // uses the typed text.
            if (position == reportReasonsAdapter.getItemCount() - 1) {
                viewBinding.rrDescribe.setVisibility(View.VISIBLE);
            } else {
                viewBinding.rrDescribe.setVisibility(View.GONE);
            }
        });
        viewBinding.rrSure.setOnClickListener(v -> submit());

        // Item callbacks call startPhoto with 1 for the camera and 2 for the gallery.
        photoSelectDialog
                .addItem(getString(R.string.Take_photo), v -> startPhoto(1))
                .addItem(getString(R.string.Select_photos_from_an_album), v -> startPhoto(2));
        adapter.setOnPhotosListener(new DynamicPhotoAdapter.OnPhotosListener() {
            @Override
            public void onAdd(int currentCount) {
                photoSelectDialog.show(getSupportFragmentManager());
            }

            @Override
            public void onLook(List<Uri> uri, int pos) {
                ReportReasonsActivity.this.showPhoto(pos, uri, adapter.getImageViewSparseArray());
            }

            @Override
            public void onChange(int type, boolean b, String toString, int size) {

            }

            @Override
            public void onVideo(String url, View view) {

            }
        });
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MatisseHelp.REQ_TAKING:
                    // The camera image at imageUri is compressed into a new file in the download
                    // folder, and the grid gets that file's path.
                    File iconFile = new File(FileUtils.getDownloadFiles(), SugarConst.getPhotoName(false));
                    LuBanHelp.start(getContext(), ProcessingImageUtils.getRealFilePath(imageUri), iconFile.getPath(), new LuBanHelp.OnCompressSingleListener() {
                        @Override
                        public void onStart() {
                            showProgress("", false, true);
                        }

                        @Override
                        public void onSuccess(String path) {
                            dismissProgress();
                            adapter.insertItem(path);
                        }
                    });
                    break;
                case MatisseHelp.REQ_GALLERY:
                    // Every picked gallery file is compressed, then all results are added
                    // together.
                    LuBanHelp.start(getContext(), Matisse.obtainPathResult(data), new LuBanHelp.OnCompressListListener() {
                        @Override
                        public void onStart() {
                            showProgress("", false, true);
                        }

                        @Override
                        public void onSuccess(List<String> photos) {
                            dismissProgress();
                            for (String url : photos) {
                                adapter.insertItem(url);
                            }
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        switch (requestCode) {
            // Codes 2 and 3 are the camera and storage requests from startPhoto; the saved choice
            // is retried now that permission is granted.
            case 2:
            case 3:
                startPhoto(photo);
                break;
            case 4:
                // 获取当前位置
                if (LocationUtils.isGpsEnabled(this) || LocationUtils.isLocationEnabled(this)) {
                    BDLocationUtils.getInstance(this).doLocation();
                } else {
                    permissionManager(41);
                }
                break;
        }
    }

    public void startPhoto(int type) {
        photo = type;
        // Camera permission is checked first, then storage. Each grant comes back through
        // authorizationSuccess, which calls this method again until nothing is denied.
        if (getDeniedPermissions(cameras) != null) {
            requestPermissions(2, cameras);
        } else if (getDeniedPermissions(externals) != null) {
            requestPermissions(3, externals);
        } else if (photo == 1) {
            imageUri = MatisseHelp.startTakePicture(this, true);
        } else if (photo == 2) {
            // Gallery picks are capped at 10 minus the grid's current item count; with 3 items
            // that is 7.
            MatisseHelp.openJPGorPNG(this, 10 - adapter.getItemCount());
        }
    }

    private void submit() {

        // With the text field visible, the typed text is required and the key is always "7",
        // whatever id the last item has.
        if (viewBinding.rrDescribe.getVisibility() == View.VISIBLE) {
            reportReasons = StringUtils.getTextStringTrim(viewBinding.rrDescribe);
            if (reportReasons.equals("")) {
                ToastUtils.show(viewBinding.rrDescribe.getHint());
                return;
            }
            reportKeyId = "7";
        } else {
            if (reportReasonsAdapter.getCheckIndex() != -1) {
                // The checked index picks both the id and the reason text from the parallel lists.
                reportKeyId = reportIds.get(reportReasonsAdapter.getCheckIndex());
                reportReasons = reportReasonsAdapter.getItem(reportReasonsAdapter.getCheckIndex());
            } else {
                ToastUtils.show(getContext(), R.string.Reasons_for_reporting);
                return;
            }
        }
        // At least one screenshot is required.
        if (adapter.getRealCount() == 0) {
            ToastUtils.show(R.string.add_report_photos);
            return;
        }
        showProgress("", false, true);
        // The progress dialog stays up through the upload. onUploadLocalList dismisses it only
        // after the report post finishes.
        sysModel.uploadLocalImg(adapter.getPhotos(), this);
    }

    @Override
    public void onUploading(double percent) {
    }

    @Override
    public void onUploadLocalList(List<String> photos) {
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        param.put("reportUserId", userId);
        param.put("reasons", reportReasons);
        param.put("reportKeyId", reportKeyId);
        if (!CollectionUtils.isEmpty(photos)) {
            // The uploaded list is sent comma-joined: "[a, b]" becomes "a,b".
            param.put("screenshot", photos.toString().replaceAll(" ", "").replace("[", "").replace("]", ""));
        }
        OkHttpUtils.postJson(true, "v12/user/addReport", param, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgress();
                ToastUtils.show(getContext(), R.string.Report_success);
                // The page closes only on success; on failure it stays open so the user can submit
                // again.
                finish();
            }

            @Override
            public void onFailure(int code, String s) {
                dismissProgress();
            }
        });
    }
}
