package com.iflytek.readassistant.dependency.permission;

/**
 * 位置信息权限结果回调
 */
public interface LocationPermissionCallback {

	/**
	 * 授权成功
	 */
	void onGranted();

	/**
	 * 允许拒绝
	 */
	void onDenied();
}
