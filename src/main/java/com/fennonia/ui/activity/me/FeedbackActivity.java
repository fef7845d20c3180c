/*
 * Collects a feedback message of at least 10 characters and up to 3 screenshots, then sends both
 * to the server. Adding a photo first asks for camera permission, then for storage permission, and
 * then opens the Matisse picker. The picked images are compressed with LuBanHelp before they go
 * into the grid adapter. Submitting validates the text and photos and uploads the local images
 * through sysModel. In onUploadLocalList, the returned URLs are joined into one string and posted
 * with the text to user/userFeedBack. On success the text is cleared and a dialog appears whose
 * button closes the screen.
 */
package com.fennonia.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fennonia.R;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.help.LuBanHelp;
import com.fennonia.commot.help.MatisseHelp;
import com.fennonia.commot.listener.OnTextWatcher;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.CollectionUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.ActivityFeedbackBinding;
import com.fennonia.model.SysModel;
import com.fennonia.model.callback.sys.UploadFilesCallBack;
import com.fennonia.model.impl.SysModelImpl;
import com.fennonia.ui.adapter.PhotosAdapter;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FeedbackActivity extends ToolbarBaseActivity1<ActivityFeedbackBinding> implements UploadFilesCallBack {
    private Alert2Dialog feedbackDialog;
    private SysModel sysModel;
    private PhotosAdapter adapter;

    @Override
    protected ActivityFeedbackBinding setContentBinding() {
        return ActivityFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.Feedback));
        // Created once here. Its only button closes the activity, and its title is set just before
        // it is shown after a successful post.
        feedbackDialog = new Alert2Dialog(getContext());
        feedbackDialog.setNegativeButton(getString(R.string.Know_it), getResources().getColor(R.color.s_black60), view -> finish());
        sysModel = new SysModelImpl();
    }

    @Override
    protected void obtainData() {
        viewBinding.tv.textColor(0xFFF8145B, 6, 14);
        viewBinding.photoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new PhotosAdapter(getContext(), new ArrayList<>());
        // Caps the grid at 3 photos.
        adapter.setMaxSize(3);
        viewBinding.photoList.setAdapter(adapter);
        viewBinding.photoList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initEvent() {
        viewBinding.fbContent.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(String text, int size) {
                // Shows the current size against 10, the minimum length that submit() enforces.
                viewBinding.fbContentNumber.setText(size + "/" + 10);
            }
        });
        adapter.setOnPhotosListener(new PhotosAdapter.OnPhotosListener() {
            @Override
            public void onAdd(final int position) {
                // Request code 2 starts a two-step permission chain that authorizationSuccess
                // continues.
                requestPermissions(2, cameras);
            }

            @Override
            public void onLook(final String url, final int pos) {
                // Only non-empty adapter entries become preview Uris.
                List<Uri> uris = new ArrayList<>();
                for (String var : adapter.getDataList()) {
                    if (!var.equals("")) {
                        uris.add(Uri.parse(var));
                    }
                }
                showPhoto(pos, uris, adapter.getImageViewSparseArray());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MatisseHelp.REQ_GALLERY) {
                // Picked paths are compressed first. The progress dialog appears when compression
                // starts, and each compressed path is added to the grid on success.
                LuBanHelp.start(getContext(), Matisse.obtainPathResult(data), new LuBanHelp.OnCompressListListener() {
                    @Override
                    public void onStart() {
                        showProgress("", false, true);
                    }

                    @Override
                    public void onSuccess(List<String> paths) {
                        dismissProgress();
                        for (String var : paths) {
                            adapter.insertItem(var);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        // Code 2 (camera granted) goes on to request storage as code 3. Code 3 opens the picker
        // with a limit of 4 minus the adapter's item count, so an item count of 2 allows 2 more
        // picks.
        if (requestCode == 2) {
            requestPermissions(3, externals);
        } else if (requestCode == 3) {
            MatisseHelp.openJPGorPNG(this, 4 - adapter.getItemCount());
        }
    }

    /**
     * 提交
     *
     * @param view View
     */
    public void onSubmit(View view) {
        // Only the submit button's id triggers a send.
        if (view.getId() == R.id.fb_submit) {
            submit(0);
        }
    }

    //提交
    private void submit(final int type) {
        // The text is trimmed before its length is checked, so a message padded out with spaces
        // can still fail the 10-character rule.
        final String s = StringUtils.getTextStringTrim(viewBinding.fbContent);
        if (s.length() < 10) {
            ToastUtils.show(FeedbackActivity.this, R.string.enter_at_least_10_words);
            return;
        }
        if (StringUtils.isEmpty(s)) {
            ToastUtils.show(viewBinding.fbContent.getHint());
            return;
        }
        // At least one screenshot is required.
        final List<String> photoList = adapter.getPhotoList();
        if (CollectionUtils.isEmpty(photoList)) {
            ToastUtils.show("请上传截图");
            return;
        }
        // The progress dialog stays up until the upload result or the feedback post ends.
        showProgress("", false, true);
        sysModel.uploadLocalImg(photoList, this);
    }

    @Override
    public void onUploadLocalList(List<String> urlLocals) {
        // If the upload returns no URLs, the dialog is dismissed and nothing is posted.
        if (CollectionUtils.isEmpty(urlLocals)) {
            dismissProgress();
            return;
        }
        // List.toString gives "[a, b]", and stripping the spaces and brackets turns it into "a,b".
        // Any space inside a URL would be removed too.
        final String picture = urlLocals.toString().replaceAll(" ", "").replace("[", "").replace("]", "");
        // The text is read again at this point rather than carried over from submit().
        final String text = StringUtils.getTextStringTrim(viewBinding.fbContent);
        // LinkedHashMap keeps the parameters in insertion order in the JSON body.
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        param.put("content", text);
        param.put("userType", 0);
        param.put("picture", picture);
        OkHttpUtils.postJson(true, "user/userFeedBack", param, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                dismissProgress();
                // Clearing the text means a second send needs new input. The photos stay in the
                // grid.
                viewBinding.fbContent.setText("");
                feedbackDialog.setTitle(getString(R.string.Feedback_tip));
                feedbackDialog.show();
            }

            @Override
            public void onFailure(final int code, final String msg) {
                // On failure only the dialog is dismissed. Text and photos remain, so the user can
                // submit again.
                dismissProgress();
            }
        });
    }

    /**
     * Upload progress is not shown.
     */
    @Override
    public void onUploading(double progress) {
    }
}
