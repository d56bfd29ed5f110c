package com.iflytek.readassistant.dependency.permission;

/**
 * 权限申请结果回调
 *
 */
public interface CommonPermissionCallback {

	/**
	 * 获取权限成功
	 */
	void onGranted();

	/**
	 * 权限申请被拒绝
	 */
	void onDenied();
}
