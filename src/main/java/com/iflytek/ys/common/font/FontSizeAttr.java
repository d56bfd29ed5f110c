/*
 * Holds a base text size and sets a TextView's size to that base times a scale.
 */
package com.iflytek.ys.common.font;

import android.widget.TextView;

public final class FontSizeAttr {
	int textSize;
	
	public final void applyTextSize(TextView view, float scale) {
		if (view == null) {
			return;
		}
		// For example, textSize 14 at scale 1.5 sets 21.
		view.setTextSize(this.textSize * scale);
	}

	@Override
	public String toString() {
		return "FontSizeAttr{textSize=" + textSize + '}';
	}

}
