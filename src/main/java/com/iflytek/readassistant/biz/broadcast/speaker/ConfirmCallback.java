/*
 * Single-method hook run once a speaker resource download is confirmed, either directly on wifi or
 * through the dialog.
 */
package com.iflytek.readassistant.biz.broadcast.speaker;

public interface ConfirmCallback {
	/**
	 * 确认下载的回调
	 */
	public void onConfirm();
}
