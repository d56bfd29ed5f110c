/*
 * Supplies the item count, the number of view types, and a View for each type.
 */
package com.iflytek.ys.common.ui;

import android.view.View;

/**
 * 为界面提供条目视图的数据源
 */
public interface DataSource {
	int getViewTypeCount();

	View getItemView(final int type);

	int getItemCount();
}
