/*
 * Maps a list of per-permission statuses to one CommonPermissionCallback call: onGranted when no
 * entry is denied or unrationale, and onDenied otherwise.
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
 * 权限申请监听器
 *
 */
final class CommonPermissionListener implements PermissionRequestCallback {

	final CommonPermissionCallback callback;

	CommonPermissionListener(CommonPermissionCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onPermissionResult(List<PermissionRequest> resultList) {
        Logger.debug("CommonPermissionHelper", "onRequestPermissionsResult() resultList = " + resultList);

		// Unlike the camera, location and read-storage listeners, an empty or null list reports
		// onDenied instead of returning silently.
		if (CollectionUtils.isEmpty(resultList)) {
			if (callback != null) {
				callback.onDenied();
			}
		} else {
			PermissionStatus result;
			// The lists are built lazily and only their emptiness matters. For example, [granted,
			// granted] leaves both null and gives onGranted, while [granted, denied] gives
			// onDenied.
			List<PermissionRequest> unrationaleList = null;
			List<PermissionRequest> deniedList = null;
			for (PermissionRequest resultItem : resultList) {
				result = resultItem.getStatus();
				if (result == PermissionStatus.unrationale) {
					if (unrationaleList == null) {
						unrationaleList = new ArrayList<PermissionRequest>();
					}
					unrationaleList.add(resultItem);
				} else if (result == PermissionStatus.denied) {
					if (deniedList == null) {
						deniedList = new ArrayList<PermissionRequest>();
					}
					deniedList.add(resultItem);
				}
			}

			if (CollectionUtils.isEmpty(unrationaleList) && CollectionUtils.isEmpty(deniedList)) {
				// Each branch checks callback for null, so a listener built with null simply drops
				// the result.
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
}
