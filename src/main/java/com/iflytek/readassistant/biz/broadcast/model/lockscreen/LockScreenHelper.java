/*
 * Lock-screen helpers: lazily hands out one shared KeyguardLock built from the app context, reads
 * the lock-screen switch from the "FLYSETTING" settings store, and shows a one-time dialog whose
 * positive button opens a permission settings page through OpenSettingsAction.
 */
package com.iflytek.readassistant.biz.broadcast.model.lockscreen;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.SystemUtils;

/**
 * 锁屏相关工具类
 * 
 */
public final class LockScreenHelper {
	
	/**
	 * 屏锁
	 */
	private static KeyguardManager.KeyguardLock keyguardLock = null;
	
	/**
	 * 获取屏锁
	 */
	public static KeyguardManager.KeyguardLock getKeyguardLock(){
		// Created on the first call and kept in the static field, so every later caller gets the
		// same lock object.
		if (keyguardLock == null) {
			KeyguardManager keyguardManager = (KeyguardManager) ReadAssistantApp.getAppContext().getSystemService(
					Context.KEYGUARD_SERVICE);
			keyguardLock = keyguardManager.newKeyguardLock("unLock");
		}
		return keyguardLock;
	}
	

	/**
	 * 获取锁屏设置状态
	 */
	public static boolean getLockScreenState() {
		// 未设置时的默认值
		boolean screenState = !SystemUtils.isLockScreenOffByDefault();
		// The stored value wins once written; until then the default is the inverse of
		// SystemUtils.isLockScreenOffByDefault().
		boolean lockScreenState = SettingsStore.getStore(
				"FLYSETTING").getBoolean("com.iflytek.readassistant.voicereader.KEY_LOCK_SCREEN_STATE",
				screenState);
		return lockScreenState;
	}
	
	
	
	/**
	 * 处理锁屏快捷操作广播
	 */
	public static void handleBroadcast(Activity activity){
		boolean alerted = SettingsStore.getStore(
				"FLYSETTING").getBoolean(
				"com.iflytek.readassistant.voicereader.KEY_LOCK_SCREEN_PERMISSION_ALERTED", 
				false);
		// The flag is written before the dialog is shown, so later calls only log, even if the
		// user dismissed the dialog without choosing.
		if(alerted){
			Logger.d("LockScreenHelper", "handleBroadcast() already alerted");
		}else{
			SettingsStore.getStore(
					"FLYSETTING").putBoolean(
					"com.iflytek.readassistant.voicereader.KEY_LOCK_SCREEN_PERMISSION_ALERTED", 
					true);
			String msg = "朗读时，手机锁屏支持快捷操作，"+
					"点击下方 \"去开启\"，授予应用权限";
			
			new CommonDialogBuilder()
			.setMessage(msg)
			.setNegativeText("知道了")
			.setPositiveText("去开启")
			.setButtonPolicy(new OpenSettingsAction())
			.build()
			.show(activity);
		}
	}
}
