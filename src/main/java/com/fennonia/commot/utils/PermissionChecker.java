/*
 * Checks the camera and microphone permissions for the given activity, plus external-storage write
 * below Android 13, and requests all missing ones in one call. checkPermission returns true only
 * when nothing is missing. Otherwise it starts the system dialog and returns false, and the answer
 * arrives later in the activity's onRequestPermissionsResult with request code 0.
 */
package com.fennonia.commot.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 录音录像所需权限检查，缺少时发起申请
 */
public class PermissionChecker {

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private final Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean checkPermission() {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            // The storage permission is neither checked nor requested on Android 13 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) return true;
        // Only the missing permissions are requested; because the request code is fixed at 0,
        // callers that use 0 elsewhere must tell results apart by permission name.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 0);
        return false;
    }

}
