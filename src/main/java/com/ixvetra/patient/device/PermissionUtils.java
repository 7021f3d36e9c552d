/*
 * Checks and requests Android runtime permissions for a caller passed as Object, which must be an
 * Activity or an androidx Fragment; any other type makes the helpers throw RuntimeException.
 * checkAndRequestPermissions filters the array down to ungranted entries and requests only those,
 * so the system's answer arrives later through the caller's onRequestPermissionsResult with the
 * given requestCode.
 */
package com.ixvetra.patient.device;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PermissionUtils {
    // Requests the permissions that are not granted yet; returns true when all of them already are
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkAndRequestPermissions(Object cxt, String[] permissions,int requestCode) {
        boolean success = true;
        String[] deniedPermission = filterDeniedPermissions(cxt,permissions);

        // Example: with three permissions of which only CAMERA is missing, only CAMERA is
        // requested and false is returned; an empty or fully granted array returns true with no
        // request.
        if(deniedPermission.length > 0){
            requestPermissions(cxt,deniedPermission,requestCode);
            success = false;
        }
        return success;
    }
    private static String[] filterDeniedPermissions(Object cxt,String[] permissions) {
        ArrayList<String> deniedPermissionArray = new ArrayList<>();
        for (String permission : permissions) {
            if(!isPermissionGranted(cxt,permission)){
                deniedPermissionArray.add(permission);
            }
        }
        // Sizing the array to the list lets toArray fill it in place, keeping the input order.
        String[] deniedPermission = new String[deniedPermissionArray.size()];
        deniedPermissionArray.toArray(deniedPermission);
        return deniedPermission;
    }
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean isPermissionGranted(Object cxt , String permission) {
        boolean granted;

        if (cxt instanceof Activity) {
            granted = ContextCompat.checkSelfPermission((Activity) cxt, permission) == PackageManager.PERMISSION_GRANTED;
        } else if (cxt instanceof Fragment) {
            // requireContext throws IllegalStateException if the fragment is not attached, and
            // Context.checkSelfPermission exists only from API 23, matching the M target.
            granted = ((Fragment) cxt).requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            throw new RuntimeException("cxt is net a activity or fragment");
        }
        return granted;
    }
    private static void requestPermissions(Object cxt, String[] deniedPermission, int requestCode) {
        if (cxt instanceof Activity) {
            ActivityCompat.requestPermissions((Activity)cxt, deniedPermission, requestCode);
        } else if (cxt instanceof Fragment) {
            ((Fragment)cxt).requestPermissions( deniedPermission, requestCode);
        } else {
            throw new RuntimeException("cxt is net a activity or fragment");
        }
    }
}
