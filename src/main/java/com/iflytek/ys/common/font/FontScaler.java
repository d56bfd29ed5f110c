/*
 * Applies font scaling to a view, or by a scale change to a FontSizeTarget.
 */
package com.iflytek.ys.common.font;

import android.view.View;

public interface FontScaler {
	void applyToView(View v);
	void applyScale(float scaleChange, FontSizeTarget target);
}
