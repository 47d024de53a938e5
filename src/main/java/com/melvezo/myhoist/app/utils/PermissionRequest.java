package com.melvezo.myhoist.app.utils;

import android.Manifest;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.melvezo.myhoist.app.R;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permission checks. A missing permission is asked for through EasyPermissions; the
 * activity forwards the answer to EasyPermissions.
 */
public class PermissionRequest {

    public static final int RC_WRITE_STORAGE = 1;

    /**
     * Returns true when writing to storage is granted or not needed (from Android 10 images are
     * saved through MediaStore); otherwise asks for it and returns false.
     */
    public static boolean hasWriteStoragePermission(FragmentActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        EasyPermissions.requestPermissions(activity, activity.getString(R.string.write_storage_rationale),
                RC_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return false;
    }
}
