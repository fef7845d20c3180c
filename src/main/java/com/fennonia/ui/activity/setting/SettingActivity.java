/*
 * Runs the settings screen: six privacy switches kept in UserLoginSp and sent to the server,
 * notification status, cache size and clearing, a version check with download, a store rating
 * link, account deletion and logout. initView reads each switch's stored state by index, and
 * initEvent attaches listeners with the same index, so the switches array, HIDE_KEYS and the
 * stored setting types must stay in one order. Network callbacks that touch views check
 * isFinishing first. The update dialog is kept in a field so that a later permission grant can
 * start its download.
 */
package com.fennonia.ui.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.fennonia.R;
import com.fennonia.app.SugarConst;
import com.fennonia.base.activity.ToolbarBaseActivity1;
import com.fennonia.commot.bean.AppBean;
import com.fennonia.commot.dp.UserLoginSp;
import com.fennonia.commot.network.OkHttpUtils;
import com.fennonia.commot.utils.FileUtils;
import com.fennonia.commot.utils.PhoneUtils;
import com.fennonia.commot.utils.SettingUtils;
import com.fennonia.commot.utils.ThreadUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.commot.utils.conversion.StringUtils;
import com.fennonia.databinding.ActivitySettingBinding;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.fennonia.ui.dialog.AppUpdateDialog;
import com.fennonia.widget.SwitchButton;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 设置
 */
public class SettingActivity extends ToolbarBaseActivity1<ActivitySettingBinding> {

    /**
     * 隐私开关，下标即 UserLoginSp 的 settingSwitch 类型
     */
    private static final String[] HIDE_KEYS = {"hideAuthentication", "hideEducation", "hideEstate", "hideCar", "hideEnterprise", "hideSocialAccount"};
    /**
     * Holds the six switches in HIDE_KEYS order. Index i is both the key index and the setting
     * type passed to UserLoginSp. The array is built in initView, so initEvent must run after it.
     */
    private SwitchButton[] switches;
    private AppUpdateDialog appUpdateDialog;

    @Override
    protected ActivitySettingBinding setContentBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle("设置");
        // The order must match HIDE_KEYS: sSwitch maps to hideAuthentication and sSwitch5 maps to
        // hideSocialAccount.
        switches = new SwitchButton[]{viewBinding.sSwitch, viewBinding.sSwitch1, viewBinding.sSwitch2,
                viewBinding.sSwitch3, viewBinding.sSwitch4, viewBinding.sSwitch5};
        UserLoginSp sp = UserLoginSp.getSingleton();
        for (int i = 0; i < switches.length; i++) {
            // These states are set before any listener is attached, so restoring them sends no
            // request.
            switches[i].setChecked(sp.readSettingSwitchIsOpenHide(i));
        }
    }

    @Override
    protected void obtainData() {
        showCacheSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the label refreshes after the user returns from the
        // system notification settings.
        boolean enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        viewBinding.sNotifyOn.setText(enabled ? R.string.yes : R.string.open_notify);
    }

    @Override
    protected void initEvent() {
        for (int i = 0; i < switches.length; i++) {
            // Copied to a final local so each lambda keeps its own switch index.
            final int type = i;
            switches[i].setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only user taps go on to the server. Calls to setChecked from code, such as the
                // rollback in modifyPrivate, are not pressed and so send no new request.
                if (buttonView.isPressed()) {
                    modifyPrivate(type, isChecked);
                }
            });
        }
        viewBinding.sAbout.setOnClickListener(v -> startActivity(AboutActivity.class));
        viewBinding.sBlacklist.setOnClickListener(v -> startActivity(BlacklistActivity.class));
        viewBinding.sNotifyOn.setOnClickListener(v -> SettingUtils.goNotify(getContext(), -1, null));
        viewBinding.sAppUpdate.setOnClickListener(v -> checkUpdate());
        viewBinding.sClearCache.setOnClickListener(v -> clearCache());
        viewBinding.sGoScore.setOnClickListener(v -> {
            // The resolveActivity check makes the tap do nothing when no app can open a market:
            // link, rather than throwing ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        });
        // logOff runs only from the positive button of this confirmation dialog.
        viewBinding.sCancellationAccount.setOnClickListener(v -> new Alert2Dialog(getContext())
                .setTitle(getString(R.string.cancel_account_confirm))
                .setNegativeButton(getString(R.string.mCancel), null)
                .setPositiveButton(getString(R.string.mSure), getResources().getColor(R.color.s_red), view -> logOff())
                .show());
        viewBinding.sLogout.setOnClickListener(v -> SugarConst.quit(getContext()));
    }

    /**
     * Sends one hide flag as 1 or 0 under HIDE_KEYS[type]. For example, type 2 checked sends
     * {"hideEstate":1}. The local copy is saved only on success. On failure the switch is set back
     * to !isHide, and because that change is not a press, no new request follows.
     */
    private void modifyPrivate(int type, boolean isHide) {
        int value = isHide ? 1 : 0;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put(HIDE_KEYS[type], value);
        OkHttpUtils.postJson(true, "v12/user/modifyPrivateInformation", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                UserLoginSp.getSingleton().saveSettingSwitch(type, value);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isFinishing()) {
                    switches[type].setChecked(!isHide);
                }
            }
        });
    }

    private void checkUpdate() {
        OkHttpUtils.get(true, "user/getAppVersionInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                AppBean bean = StringUtils.isEmpty(response) ? null : JSON.parseObject(response, AppBean.class);
                // An update is offered only when the server's appCode is strictly greater than the
                // installed version code, for example 42 against 41. An empty response, or an
                // equal or lower code, shows the up-to-date toast instead.
                if (bean != null && bean.getAppCode() > PhoneUtils.getVersionCode(getContext())) {
                    // The download button requests permissions instead of downloading. The dialog
                    // is kept in the field so that authorizationSuccess can call download once the
                    // external permission type is granted.
                    appUpdateDialog = new AppUpdateDialog(getContext())
                            .setAppBean(bean)
                            .setOnDownloadListener(() -> requestPermissions(external, externals));
                    appUpdateDialog.show();
                } else {
                    ToastUtils.show("已是最新版本");
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    @Override
    protected void authorizationSuccess(int permissionType) {
        super.authorizationSuccess(permissionType);
        // A download starts only for the external permission type, and only if an update dialog
        // was created.
        if (permissionType == external && appUpdateDialog != null) {
            appUpdateDialog.download();
        }
    }

    /**
     * The size is computed on the calling thread by walking the whole cache directory with
     * folderSize.
     */
    private void showCacheSize() {
        viewBinding.sCacheNumber.setText(FileUtils.getFormatSize(folderSize(getCacheDir())));
    }

    private void clearCache() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the work is split across threads.
        Glide.get(getContext()).clearMemory();
        ThreadUtils.executeSubThread(() -> {
            Glide.get(getApplicationContext()).clearDiskCache();
            FileUtils.getFileObj().deleteFolderFile(getCacheDir().getAbsolutePath(), false);
            ThreadUtils.executeMainThread(() -> {
                // The size is refreshed back on the main thread, and only while the activity is
                // still alive.
                if (!isFinishing()) showCacheSize();
            });
        });
    }

    /**
     * Returns the byte length of a file, or the recursive sum over a directory tree. A null or
     * missing path counts as 0, and so does a directory whose listFiles returns null.
     */
    private long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private void logOff() {
        // Posts an empty body. On success the app quits exactly as the logout row does.
        OkHttpUtils.postJson(true, "v10/user/logOffUser", new LinkedHashMap<>(), new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                SugarConst.quit(getContext());
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
