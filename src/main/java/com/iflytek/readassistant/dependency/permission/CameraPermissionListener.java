/*
 * Reduces a list of permission results to one outcome for a CameraPermissionCallback. It calls
 * onGranted when no entry is denied or unrationale and onDenied otherwise, so any other status
 * counts as granted.
 */
package com.iflytek.readassistant.dependency.permission;

import com.iflytek.readassistant.dependency.permission.interceptor.PermissionRequestCallback;
import com.iflytek.readassistant.dependency.permission.entities.PermissionRequest;
import com.iflytek.readassistant.dependency.permission.entities.PermissionStatus;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头权限申请结果监听
 */

final class CameraPermissionListener implements PermissionRequestCallback {

	//摄像头权限执行结果回调
	final CameraPermissionCallback callback;

	CameraPermissionListener(CameraPermissionCallback callback) {
		this.callback = callback;
	}

	/**
	 * 监听系统的权限申请结果
	 * @param resultList
	 */
	@Override
	public final void onPermissionResult(List<PermissionRequest> resultList) {
		String tag = "CameraPermissionHelper";
		Logger.debug(tag, "request.onRequestPermissionsResult" + " | threadId = " + Thread.currentThread().getId() );
		// A null or empty result list returns with neither callback called.
		if (CollectionUtils.isEmpty(resultList)) {
			return;
		}
		PermissionStatus result;
		// The lists are created only on the first match, and only their emptiness is used
		// afterwards. For example, statuses [granted, unrationale] fill unrationaleList and lead
		// to onDenied.
		List<PermissionRequest> unrationaleList = null;
		List<PermissionRequest> deniedList = null;
		for (PermissionRequest resultItem : resultList) {
			result = resultItem.getStatus();
			if (result == PermissionStatus.unrationale) {
				if (unrationaleList == null) {
					unrationaleList = new ArrayList<>();
				}
				unrationaleList.add(resultItem);
			} else if (result == PermissionStatus.denied) {
				if (deniedList == null) {
					deniedList = new ArrayList<>();
				}
				deniedList.add(resultItem);
			}
		}
		if (CollectionUtils.isEmpty(unrationaleList) && CollectionUtils.isEmpty(deniedList)) {
			// With a null callback the result is dropped.
			if (callback != null) {
				callback.onGranted();
			}
		} else {
			if (callback != null) {
				callback.onDenied();
			}
		}
	}

}
