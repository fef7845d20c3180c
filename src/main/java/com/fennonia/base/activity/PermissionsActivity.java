/*
 * Runs runtime permission requests and turns their outcome into two subclass callbacks,
 * authorizationSuccess and authorizationFailure. requestPermissions asks only for the still-denied
 * permissions through RxPermissions, folds the per-permission results into one verdict and reports
 * it after a short delay on the base handler; sets that are already granted succeed at once.
 * Permanent denials open permissionManager, whose dialog sends the user to the app's settings page
 * or the location settings, and onActivityResult re-checks on return. The public code and array
 * pairs are meant to be passed together, and locationService is reported to subclasses as
 * location.
 */
package com.fennonia.base.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.fennonia.R;
import com.fennonia.commot.utils.LocationUtils;
import com.fennonia.commot.utils.ToastUtils;
import com.fennonia.ui.dialog.Alert2Dialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionsActivity extends BaseActivity {
    /**
     * Request codes for settings screens opened with startActivityForResult; onActivityResult maps
     * each one back to its permission code and array.
     */
    private final int MANAGER_CAMERA = 0x0FF1;
    private final int MANAGER_CONTACT = 0x0FF2;
    private final int MANAGER_EXTERNAL = 0x0FF3;
    private final int MANAGER_LOCATION = 0x0FF4;
    private final int MANAGER_LOCATION_SERVICE = 0x0FF5;
    /**
     * Public permission codes paired with the arrays below; subclasses receive these codes in the
     * success and failure callbacks.
     */
    public final int contact = 0x01;
    public final String[] contacts = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    public final int camera = 0x02;
    public final String[] cameras = new String[]{Manifest.permission.CAMERA};
    public final int external = 0x03;
    public final String[] externals = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final int location = 0x04;
    /**
     * Selects the location-services dialog in permissionManager but is reported to subclasses as
     * location.
     */
    public final int locationService = 0x29;
    public final String[] locations = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public final int phoneState = 0x05;
    public final String[] phoneStates = new String[]{Manifest.permission.READ_PHONE_STATE};
    public final int recordAudio = 0x06;
    public final String[] recordAudios = new String[]{Manifest.permission.RECORD_AUDIO};
    protected final int no = -0x01;
    /**
     * Kept so detection can dismiss the settings dialog after a successful re-check.
     */
    private Alert2Dialog alertDialog;

    public void requestPermissions(int code, String... permissions) {
        // Same as the three-argument form with callbacks enabled.
        requestPermissions(code, true, permissions);
    }

    public void requestPermissions(final int code, final boolean isShow, String... permissions) {
        List<String> denied;
        // getDeniedPermissions returns null rather than an empty list when nothing is denied, so
        // both checks are needed; when everything is already granted, success is reported
        // synchronously with no prompt.
        if ((denied = getDeniedPermissions(permissions)) != null && denied.size() > 0) {
            final String[] perms = denied.toArray(new String[denied.size()]);
            // An array so the anonymous observer can write to it. A denial outranks a grant, and
            // denial without rationale outranks one with: 1 granted, -1 denied with
            // rationale, -2 denied without. An error sets 400, which matches no branch.
            final int[] isRequestSuccess = new int[]{0};
            RxPermissions rxPermissions = new RxPermissions(this);
            // requestEach emits one Permission per requested string and then completes, so
            // onComplete sees the folded verdict. Example: camera granted, then storage denied
            // with rationale, gives 1 then -1 and reports failure; if either had been denied
            // without rationale the verdict would be -2 and the settings dialog would open
            // instead.
            rxPermissions.requestEach(perms)
                    .subscribe(new Observer<Permission>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Permission permission) {
                            if (permission.granted) {//允许
                                if (isRequestSuccess[0] == 0) isRequestSuccess[0] = 1;
                            } else if (permission.shouldShowRequestPermissionRationale) {//失败
                                if (isRequestSuccess[0] != -2) isRequestSuccess[0] = -1;
                            } else {//管理
                                isRequestSuccess[0] = -2;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            isRequestSuccess[0] = 400;
                            // Under the RxJava contract onComplete does not follow an error, so
                            // this toast is the only report.
                            ToastUtils.show(getContext(), R.string.Grant_error);
                        }

                        @Override
                        public void onComplete() {
                            // Posted with a 100 ms delay through the base handler, so if the
                            // activity is torn down meanwhile the runnable is dropped and no
                            // callback fires. When a prompt was needed and isShow is false, no
                            // callback fires at all, not even for success.
                            postRunnable(() -> {
                                if (isShow) {
                                    if (isRequestSuccess[0] == 1) {//允许
                                        authorizationSuccess(reportedCode(code));
                                    } else if (isRequestSuccess[0] == -2) {//管理
                                        permissionManager(code);
                                    } else if (isRequestSuccess[0] == -1) {//失败
                                        authorizationFailure(reportedCode(code));
                                    }
                                }
                            }, 100);
                        }
                    });
        } else {
            authorizationSuccess(reportedCode(code));
        }
    }


    /**
     * Maps locationService to location so subclasses handle both with one code; permissionManager
     * still receives the raw code to choose its dialog.
     */
    private int reportedCode(int code) {
        return code == locationService ? location : code;
    }

    protected void permissionManager(int code) {
        // A new non-cancelable dialog is built on each call, and declining reports failure with
        // the mapped code. Codes with no branch below, such as phoneState or recordAudio, get no
        // dialog shown.
        alertDialog = new Alert2Dialog(getContext());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.Access_Request))
                .setNegativeButton("拒绝", v -> authorizationFailure(reportedCode(code)));
        if (code == camera) {
            alertDialog.setMessage(getString(R.string.Camera_permissions))
                    .setPositiveButton("同意", v -> {
                        startAppDetailSetting(MANAGER_CAMERA);
                        alertDialog.dismiss();
                    }).show();
        } else if (code == external) {
            alertDialog.setMessage(getString(R.string.Storage_permission))
                    .setPositiveButton("同意", v -> {
                        startAppDetailSetting(MANAGER_EXTERNAL);
                        alertDialog.dismiss();
                    }).show();
        } else if (code == location) {
            alertDialog.setMessage(getString(R.string.Targeting_permissions))
                    .setPositiveButton("同意", v -> {
                        startAppDetailSetting(MANAGER_LOCATION);
                        alertDialog.dismiss();
                    }).show();
        } else if (code == locationService) {
            // Location services set only the title and open the system location settings instead
            // of the app page, because the check on return is whether location is enabled rather
            // than a permission.
            alertDialog.setTitle(getString(R.string.Targeting_permissions2))
                    .setPositiveButton("同意", v -> {
                        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(locationIntent, MANAGER_LOCATION_SERVICE);
                        alertDialog.dismiss();
                    }).show();
        } else if (code == contact) {
            alertDialog.setMessage(getString(R.string.invited_bind_phone_tip_new))
                    .setPositiveButton("同意", v -> {
                        startAppDetailSetting(MANAGER_CONTACT);
                        alertDialog.dismiss();
                    }).show();
        }
    }


    protected void authorizationSuccess(int code) {
    }

    protected void authorizationFailure(int code) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings screens return no grant result, so each code re-checks its permissions
        // directly.
        if (requestCode == MANAGER_CONTACT) {
            detection(contact, contacts);
        } else if (requestCode == MANAGER_CAMERA) {
            detection(camera, cameras);
        } else if (requestCode == MANAGER_EXTERNAL) {
            detection(external, externals);
        } else if (requestCode == MANAGER_LOCATION) {
            detection(location, locations);
        } else if (requestCode == MANAGER_LOCATION_SERVICE) {//定位开启
            // Either GPS or general location being enabled counts as success, reported under the
            // location code.
            if (LocationUtils.isGpsEnabled(this) || LocationUtils.isLocationEnabled(this)) {
                ToastUtils.show(getContext(), R.string.Grant_success);
                authorizationSuccess(location);
            } else {
                ToastUtils.show(getContext(), R.string.Grant_failed);
                authorizationFailure(location);
            }
        }
    }

    /**
     * Any permission still denied means failure; on success the settings dialog, if one exists, is
     * also dismissed before the callback.
     */
    private void detection(int code, String... permissions) {
        List<String> denied;
        if ((denied = getDeniedPermissions(permissions)) != null && denied.size() > 0) {
            ToastUtils.show(getContext(), R.string.Grant_failed);
            authorizationFailure(code);
        } else {
            if (alertDialog != null) alertDialog.dismiss();
            ToastUtils.show(getContext(), R.string.Grant_success);
            authorizationSuccess(code);
        }
    }


    /**
     * 打开系统设置中本应用的详情页
     */
    public void startAppDetailSetting(int code) {
        // Points the intent at this package's details page so the user can change its permissions
        // there.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, code);
    }

    /**
     * Returns the permissions not currently granted, in input order, or null when none are, which
     * includes an empty argument list; callers must check for null before size.
     */
    public List<String> getDeniedPermissions(String... permissions) {
        List<String> deniedPermissions = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(perm);
            }
        }
        return deniedPermissions.isEmpty() ? null : deniedPermissions;
    }
}
