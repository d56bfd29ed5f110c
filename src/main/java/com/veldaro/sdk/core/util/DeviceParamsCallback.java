package com.veldaro.sdk.core.util;

/**
 * PermissionCallback bound to a DeviceParams instance
 */
final class DeviceParamsCallback implements PermissionCallback {
	final DeviceParams params;

	DeviceParamsCallback(DeviceParams deviceParams) {
		this.params = deviceParams;
	}
}
