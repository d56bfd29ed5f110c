package com.iflytek.readassistant.dependency.permission;

/**
 * 摄像头权限结果回调
 */
public interface CameraPermissionCallback {

	/**
	 * 授权成功
	 */
	void onGranted();

	/**
	 * 授权拒绝
	 */
	void onDenied();
}
