/*
 * Requests an arbitrary array of permissions and reports one granted or denied result through a
 * CommonPermissionListener.
 */
package com.iflytek.readassistant.dependency.permission;

import android.content.Context;

import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * 跟权限相关的帮助类
 *
 */
public final class CommonPermissionHelper {

	public static void requestPermissions(Context context, String[] permissions, CommonPermissionCallback callback) {
		List<String> permissionList = permissions == null ? null : Arrays.asList(permissions);
		Logger.debug("CommonPermissionHelper", "request() permissionList = " + permissionList);

		// A null or empty array counts as granted immediately with no request made. Callback must
		// not be null here because it is called directly.
		if (CollectionUtils.isEmpty(permissionList)) {
			callback.onGranted();
		} else {
			PermissionManager.requestPermissions(context, permissionList,
					new CommonPermissionListener(callback));
		}
	}
}
