/*
 * Requests fine and coarse location together in one call through PermissionManager. The
 * LocationPermissionListener reports granted only when neither permission comes back denied or
 * unrationale, so refusing either one yields onDenied.
 */
package com.iflytek.readassistant.dependency.permission;

import android.Manifest;
import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置信息权限帮助类
 */

public final class LocationPermissionHelper {

	/**
	 * 执行acces location请求
	 * @param activity
	 * @param locationPermissionCallback
	 */
    public static void requestLocationPermission(Context activity, LocationPermissionCallback locationPermissionCallback) {
    	String tag = "LocationPermissionHelper";
    	Logger.debug(tag,  "handleDownload" + " | threadId = " + Thread.currentThread().getId());
    	List<String> permissions = new ArrayList<>();
    	permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
    	permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionManager.requestPermissions(activity, permissions, new LocationPermissionListener(locationPermissionCallback));
    }


}
