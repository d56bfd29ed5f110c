/*
 * Binds one item's data, with its position and a tag, onto a given View.
 */
package com.iflytek.ys.common.ui;

import android.view.View;

/**
 * 表示单条数据的呈现
 */
public interface ItemRenderer<CONTENT> {
	void render(View view, int position, CONTENT data, Object tag);
}
