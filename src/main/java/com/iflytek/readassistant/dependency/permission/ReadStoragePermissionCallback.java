package com.iflytek.readassistant.dependency.permission;

/**
 * 读sd卡权限申请结果回调
 */
public interface ReadStoragePermissionCallback {

	/**
	 * 授权成功
	 */
	void onGranted();

	/**
	 * 允许拒绝
	 */
	void onDenied();
}
