/*
 * Receives a font scale to apply, and can be reset.
 */
package com.iflytek.ys.common.font;

public interface FontSizeTarget {
	void setScale(float scale);
	void reset();
}
