/*
 * Declares a one-method callback with no arguments or result, so a lambda can implement it.
 */
package com.iflytek.drip.photoview;

/**
 * 点击图片
 */
public interface PhotoViewTapListener {
	void onTap();
}
