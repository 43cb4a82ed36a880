/*
 * Checks whether an activity holds the external storage write permission and, when it does not,
 * asks the system for both read and write storage permissions. verifyStoragePermissions is the
 * entry point: it returns true when the permission is already granted, and otherwise starts the
 * request and returns false. It also records the outcome in a static flag, where true means the
 * permission was missing at the last check.
 */
package com.lannelor.androidpws.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.lannelor.androidpws.activity.core.MIBaseActivity;

import app.guard.NativeHelper;

@TargetApi(16)
public class MIPermissionHelper {

    static {
        NativeHelper.verifyClass(MIPermissionHelper.class);
    }

    /**
     * The request below passes the literal 1 as its request code, so the activity's result
     * callback receives 1.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 0;
    /**
     * PERMISSIONS_STORAGE contains the permissions
     * for asking the external storage permission.
     */
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Status for the external storage permission.
     */
    private static boolean externalStoragePermission;

    public static boolean isExternalStoragePermission() {
        return MIPermissionHelper.externalStoragePermission;
    }

    public static void setExternalStoragePermission(boolean externalStoragePermission) {
        MIPermissionHelper.externalStoragePermission = externalStoragePermission;
    }

    public static boolean verifyStoragePermissions(MIBaseActivity activity) {
        // Stores true when WRITE_EXTERNAL_STORAGE is not granted, so the flag reads true while
        // permission is missing.
        MIPermissionHelper.setExternalStoragePermission(ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
        if (MIPermissionHelper.isExternalStoragePermission()) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, MIPermissionHelper.PERMISSIONS_STORAGE, 1);
            return false;
        } else {
            return true;
        }

    }
}
