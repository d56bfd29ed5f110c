/*
 * Requests read access to external storage through PermissionManager. The caller's callback is
 * wrapped in a ReadStoragePermissionListener, which collapses the result into a single granted or
 * denied call.
 */
package com.iflytek.readassistant.dependency.permission;

import android.Manifest;
import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 读存储空间权限帮助类
 */

public final class ReadStoragePermissionHelper {

    /**
     * 请求读sd卡权限
     * @param context
     * @param readStoragePermissionCallback
     */
    public static void requestReadStoragePermission(Context context, ReadStoragePermissionCallback readStoragePermissionCallback) {
        String tag = "ReadStoragePermissionHelper";
        Logger.debug(tag,  "handleDownload" + " | threadId = " + Thread.currentThread().getId());
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionManager.requestPermissions(context, permissions, new ReadStoragePermissionListener(readStoragePermissionCallback));
    }

}
