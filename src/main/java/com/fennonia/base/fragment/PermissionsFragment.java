/*
 * Base fragment that asks for Android runtime permissions in groups and reports the outcome
 * through two overridable hooks, authorizationSuccess and authorizationFailure, keyed by an int
 * type code. requestPermissions first drops already granted permissions with getDeniedPermissions,
 * asks for the rest through RxPermissions, folds the answers into one status and, after a short
 * delay on mHandler, chooses success, failure or the settings dialog in permissionManager. That
 * dialog sends the user to a system settings screen with a request code. onActivityResult maps the
 * code back to a type and checks the permissions again through detection. onDestroyView clears the
 * handler so no delayed result runs after the view is gone.
 */
package com.fennonia.base.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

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

/***************************************************************************************
 * <p>描述： 动态权限基类</p>
 ***************************************************************************************/
public class PermissionsFragment extends Fragment {
    /**通讯录权限*/
    public final int contact = 1;
    /**
     * Group asked for under the contact type; onActivityResult checks this same array again when
     * the settings screen returns.
     */
    public final String[] contacts = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**拍照权限*/
    public final int camera = 2;
    public final String[] cameras = {Manifest.permission.CAMERA};
    /**访问存储权限*/
    public final int external = 3;
    public final String[] externals = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**定位权限*/
    public final int location = 4;
    /**
     * Type code for the device location switch rather than a runtime permission; permissionManager
     * opens the location source settings for it, and onActivityResult reports the outcome under
     * location, not under this code.
     */
    public final int locationService = 41;
    public final String[] locations = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**电话状态权限*/
    public final int phoneState = 5;
    /**
     * phoneState and recordAudio have no branch in permissionManager, so a never-ask-again denial
     * of either goes straight to authorizationFailure with no dialog.
     */
    public final String[] phoneStates = {Manifest.permission.READ_PHONE_STATE};
    /**录音权限*/
    public final int recordAudio=6;
    public final String[] recordAudios={Manifest.permission.RECORD_AUDIO};
    /**手动设置页面的请求码*/
    private final int MANAGER_CAMERA = 4081;
    /**
     * Request codes for the settings screens; onActivityResult uses them to tell which group to
     * check again, so each must stay distinct from any other request code this fragment starts.
     */
    private final int MANAGER_CONTACT = 4082;
    private final int MANAGER_EXTERNAL = 4083;
    private final int MANAGER_LOCATION = 4084;
    private final int MANAGER_LOCATION_SERVICE = 4085;
    /**不需要权限*/
    protected final int no = -1;
    /**
     * Kept as a field so that detection can dismiss the dialog after a successful check.
     */
    private Alert2Dialog alertDialog;
    /**全局handler*/
    private Handler mHandler = new Handler();

    /**
     * @param permissionType 申请权限类型
     * @param permissions    需要校检的权限
     */
    public void requestPermissions(int permissionType, String... permissions) {
        // Shorthand that always lets the result reach the hooks.
        requestPermissions(permissionType, true, permissions);
    }

    /**
     * @param permissionType 申请权限类型
     * @param isShowMsg      控制申请结束后是否回调结果
     * @param permissions    需要校检的权限
     */
    public void requestPermissions(int permissionType, boolean isShowMsg, String... permissions) {
        // onDestroyView sets the handler to null, so it is rebuilt here for a request made after
        // the view was recreated.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        List<String> permissionList = getDeniedPermissions(permissions);
        // A null or empty list means nothing is left to ask for, so success is reported at once
        // with no system dialog, even when isShowMsg is false.
        if (permissionList == null || permissionList.size() <= 0) {
            authorizationSuccess(permissionType);
        } else {
            // Only the denied names are passed on, so the system dialog never asks for a
            // permission the app already holds.
            String[] permissionArrays = permissionList.toArray(new String[permissionList.size()]);
            // A one-element array lets the observer write to it. A later grant does not
            // overwrite an earlier denial, so success needs every permission in the
            // request: 1 granted, -1 denied, -2 denied with never ask again, 400 error.
            final int[] isRequestSuccess = {0};
            new RxPermissions(getActivity()).requestEach(permissionArrays)
                    .subscribe(new Observer<Permission>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        // Example: contacts with READ denied with never ask again and then WRITE
                        // denied with rationale gives status -2 and then -1, so
                        // authorizationFailure runs and no settings dialog appears; the last
                        // denial decides between -1 and -2.
                        @Override
                        public void onNext(Permission permission) {
                            // 判断申请的权限
                            if (permission.granted) {
                                // 用户已经同意该权限
                                if (isRequestSuccess[0] == 0) {
                                    isRequestSuccess[0] = 1;
                                }
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                isRequestSuccess[0] = -1;
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                isRequestSuccess[0] = -2;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Under the Rx contract onComplete does not follow onError, so status
                            // 400 never reaches the delayed branch: the user sees only the toast
                            // and neither hook runs.
                            isRequestSuccess[0] = 400;
                            ToastUtils.show(getContext(), R.string.Grant_error);
                            // 无法处理权限请求
                        }

                        @Override
                        public void onComplete() {
                            // 延迟处理申请结果
                            if(mHandler != null) {
                                // The outcome is posted 100 ms later on mHandler; if onDestroyView
                                // has already nulled the handler, nothing is posted and no hook
                                // runs.
                                mHandler.postDelayed(() -> {
                                    // With isShowMsg false, a request that reached the system
                                    // dialog reports nothing, whatever its status.
                                    if (isShowMsg) {
                                        if (isRequestSuccess[0] == 1) {
                                            authorizationSuccess(permissionType);
                                        } else if (isRequestSuccess[0] == -2) {
                                            // After never ask again the system dialog will not
                                            // appear again, so the user is offered a settings
                                            // screen instead.
                                            permissionManager(permissionType);
                                        } else if (isRequestSuccess[0] == -1) {
                                            authorizationFailure(permissionType);
                                        }
                                    }
                                }, 100);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        if(mHandler != null) {
            // Dropping pending callbacks discards any outcome already posted by onComplete;
            // nulling the handler stops requests still in flight from posting one.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    /**
     *  手动权限控制
     */
    @CallSuper
    protected void permissionManager(int permissionType){
        // A new dialog is built on each call and replaces the field. It cannot be cancelled, so
        // the user must pick a button, and the negative button reports failure.
        alertDialog = new Alert2Dialog(getContext());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.Access_Request))
                .setNegativeButton("拒绝", view -> {
                    authorizationFailure(permissionType);
                });

        if(permissionType==camera) {
            alertDialog.setMessage(getString(R.string.Camera_permissions))
                    .setPositiveButton("同意", view -> {
                        // Opens this app's details page; the result returns through
                        // onActivityResult with MANAGER_CAMERA, which checks cameras again.
                        startAppDetailSetting(MANAGER_CAMERA);
                        alertDialog.dismiss();
                    }).show();
        }else if(permissionType==external) {
            alertDialog.setMessage(getString(R.string.Storage_permission))
                    .setPositiveButton("同意", view -> {
                        startAppDetailSetting(MANAGER_EXTERNAL);
                        alertDialog.dismiss();
                    }).show();
        }else if(permissionType==location) {
            alertDialog.setMessage(getString(R.string.Targeting_permissions))
                    .setPositiveButton("同意", view -> {
                        startAppDetailSetting(MANAGER_LOCATION);
                        alertDialog.dismiss();
                    }).show();
        }else if(permissionType==locationService) {
            // This branch sets a second title instead of a message and opens the system location
            // settings rather than the app page.
            alertDialog.setTitle(getString(R.string.Targeting_permissions2))
                    .setPositiveButton("同意", view -> {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, MANAGER_LOCATION_SERVICE);
                        alertDialog.dismiss();
                    }).show();
        }else if(permissionType==contact){
            alertDialog.setMessage(getString(R.string.invited_bind_phone_tip_new))
                    .setPositiveButton("同意", view -> {
                        startAppDetailSetting(MANAGER_CONTACT);
                        alertDialog.dismiss();
                    }).show();
        }else {
            // Types with no branch get no dialog and fail at once.
            authorizationFailure(permissionType);
        }
    }

    /**
     * Empty hooks for subclasses, called with the type passed to requestPermissions, or with
     * location after the location service check.
     */
    protected void authorizationFailure(int permissionType){
    }

    protected void authorizationSuccess(int permissionType){
    }

    /**
     * 手动返回校检
     */
    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request codes not listed here are ignored by this class.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MANAGER_CONTACT) {
            detection(contact, contacts);
        } else if (requestCode == MANAGER_CAMERA) {
            detection(camera, cameras);
        } else if (requestCode == MANAGER_EXTERNAL) {
            detection(external, externals);
        } else if (requestCode == MANAGER_LOCATION) {
            detection(location, locations);
        } else if (requestCode == MANAGER_LOCATION_SERVICE) {
            // Success needs only one of GPS or general location to be on; with both off, failure
            // is reported.
            if (!LocationUtils.isGpsEnabled(getContext()) && !LocationUtils.isLocationEnabled(getContext())) {
                ToastUtils.show(getContext(), R.string.Grant_failed);
                authorizationFailure(location);
            } else {
                ToastUtils.show(getContext(), R.string.Grant_success);
                authorizationSuccess(location);
            }
        }
    }

    /**
     * 结果检查
     */
    private void detection(int permissionType, String... permissions) {
        // Checks the grant state again instead of reading resultCode or data.
        List<String> permissionList = getDeniedPermissions(permissions);
        if (permissionList != null && permissionList.size() > 0) {
            ToastUtils.show(getContext(), R.string.Grant_failed);
            authorizationFailure(permissionType);
        } else {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            ToastUtils.show(getContext(), R.string.Grant_success);
            authorizationSuccess(permissionType);
        }
    }

    /**
     * 跳转到应用详情页面
     */
    public void startAppDetailSetting(int code) {
        //启动已安装应用详情
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the settings screen at this app's own details page; getContext()
        // must be non-null, so the fragment must be attached.
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, code);
    }

    /**
     * 权限检查，返回未授予的权限，全部已授予时返回null
     */
    public List<String> getDeniedPermissions(String... permissions) {
        // Example: cameras with CAMERA held gives an empty list and so null; externals with only
        // READ held gives a list holding WRITE.
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            // With no activity nothing is added, so a detached fragment gets null, the same answer
            // as when every permission is granted.
            if (getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            return permissionList;
        }
        // Null, not an empty list, means nothing is denied, which is why requestPermissions and
        // detection test for null as well as size.
        return null;
    }
}
