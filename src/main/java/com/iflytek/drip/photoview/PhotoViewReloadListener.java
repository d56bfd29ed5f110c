/*
 * Declares a one-method callback, so a lambda or method reference can implement it.
 */
package com.iflytek.drip.photoview;

/**
 * 点击图片以外区域（或图片未加载时点击）
 */
public interface PhotoViewReloadListener {
	void onReload();
}
