/*
 * A per-row cache kept in the row view's tag, so the adapter can reuse a row's title TextView
 * without looking it up again.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import android.widget.TextView;

final class ViewHolder {
	final ChapterListAdapter adapter;
	TextView titleView;

	ViewHolder(ChapterListAdapter adapter) {
		this.adapter = adapter;
	}
}
