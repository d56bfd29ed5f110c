package com.veldaro.sdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * help app to request permission.
 * <p>
 * helper & wrapper of ActivityCompat
 */
final public class PermissionHelper {
    // callbacks keyed by request code
    private Map<Integer, PermissionCallback> callbacks = new HashMap<>();

    /**
     * request a group of permission, only those not granted yet are requested.
     *
     * @param context     activity to request from
     * @param callback    callback bound to the request code
     * @param permissions permissions to request
     * @return true if a request was made, false if all permissions were already granted
     */
    public boolean requestPermissions(Context context, PermissionCallback callback, String... permissions) {
        int requestCode = 10001;
        callbacks.put(requestCode, callback);

        String[] permissionToRequest = filterDeniedPermissions(context, permissions);
        if (permissionToRequest.length > 0) {
            ActivityCompat.requestPermissions((Activity) context, permissionToRequest, requestCode);
        }
        return permissionToRequest.length > 0;
    }

    /**
     * return list of permission that has not granted
     *
     * @param context     context to check against
     * @param permissions permissions to check
     * @return permissions not granted yet
     */
    public static String[] filterDeniedPermissions(Context context, String... permissions) {
        List list = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
