/*
 * Reduces a list of permission results to one outcome for a ReadStoragePermissionCallback. It
 * calls onGranted when no entry is denied or unrationale and onDenied otherwise, so other statuses
 * count as granted.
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
 * 读sd卡权限监听器
 */

final class ReadStoragePermissionListener implements PermissionRequestCallback {

	//读sd卡权限回调
	final ReadStoragePermissionCallback callback;

	ReadStoragePermissionListener(ReadStoragePermissionCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onPermissionResult(List<PermissionRequest> resultList) {
		String tag = "ReadStoragePermissionHelper";
		Logger.debug(tag,  "request.onRequestPermissionsResult" + " | threadId = " + Thread.currentThread().getId() );
		// A null or empty result list returns with neither callback called.
		if (CollectionUtils.isEmpty(resultList)) {
			return;
		}
		PermissionStatus result;
		// The lists are created lazily and only their emptiness is checked. For example, a single
		// unrationale entry fills unrationaleList and leads to onDenied.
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
			// With a null callback the outcome is dropped.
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
