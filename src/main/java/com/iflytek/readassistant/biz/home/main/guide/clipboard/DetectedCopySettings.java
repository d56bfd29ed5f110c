/*
 * Persists one integer, the copy-content detection value, in the FLYSETTING settings store under
 * detected_copy_content_key, returning 0 when nothing was saved. The accessors are static, so they
 * work without getInstance.
 */
package com.iflytek.readassistant.biz.home.main.guide.clipboard;

import com.iflytek.ys.core.settings.SettingsStore;

/**
 * 剪切板监听设置
 */
public class DetectedCopySettings {

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile DetectedCopySettings instance = null;
	
	private DetectedCopySettings(){
		
	}
	
	public static DetectedCopySettings getInstance(){
		if(null == instance){
			synchronized (DetectedCopySettings.class) {
				if(null == instance){
					instance  = new DetectedCopySettings();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 获取已保存的复制内容检测值，默认 0
	 */
	public static int getDetectedCopyContent(){
		return SettingsStore.getInstance("FLYSETTING").getInt("detected_copy_content_key", 0);
	}

	/**
	 * 保存复制内容检测值
	 * 
	 * @param copyContent
	 *            检测值
	 */
	public static void setDetectedCopyContent(int copyContent){
		SettingsStore.getInstance("FLYSETTING").putInt("detected_copy_content_key", copyContent);
	}


}
