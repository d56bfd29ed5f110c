/*
 * Requests the camera permission alone through PermissionManager. The caller's callback is wrapped
 * in a CameraPermissionListener, which turns the per-permission statuses into a single granted or
 * denied call.
 */
package com.iflytek.readassistant.dependency.permission;

import android.Manifest;
import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头权限帮助类
 */

public final class CameraPermissionHelper {

    /**
     * 请求执行摄像头权限操作
     * @param activity
     * @param cameraPermissionCallback
     */
    public static void requestCameraPermission(Context activity, CameraPermissionCallback cameraPermissionCallback) {
    	String tag = "CameraPermissionHelper";
    	Logger.debug(tag, "request" + " | threadId = " + Thread.currentThread().getId());
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
       	PermissionManager.requestPermissions(activity,permissions, new CameraPermissionListener(cameraPermissionCallback));
    }
}
