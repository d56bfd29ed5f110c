/*
 * Positive-button policy for the lock-screen dialog that launches the chosen permission settings
 * page from the application context and returns true.
 */
package com.iflytek.readassistant.biz.broadcast.model.lockscreen;

import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;

/**
 * 打开设置页面
 */
final class OpenSettingsAction extends ButtonPolicy {
	OpenSettingsAction() {
	}

	@Override
	public boolean isPositiveEnabled() {

		try {
			// Launched from the application context, not an activity, so NEW_TASK is needed; if
			// launching throws, the app details page is started instead.
			Intent permissionSettingsIntent = PermissionSettingsIntents.getPermissionSettingsIntent();
			permissionSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ReadAssistantApp.getAppContext().startActivity(permissionSettingsIntent);
		} catch (Exception e) {
			// 厂商权限页打不开时退回到系统应用详情页
			ReadAssistantApp.getAppContext().startActivity(
					PermissionSettingsIntents.getAppDetailsIntent());
		}

		return true;
	}
}
