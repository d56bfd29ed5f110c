package com.iflytek.readassistant.dependency.base.ui.view.immerse.callback;

/**
 * Progress listener interface 进度监听器
 * 
 */
public interface ProgressListener {
	/**
	 * Called with the progress of the current operation
	 * 
	 * @param progress
	 *            current progress
	 */
	public void onProgress(float progress);
}
