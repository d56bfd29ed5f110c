/*
 * The operations the presenter uses to drive the chapter list screen. ChapterListDialog implements
 * them, and EmptyChapterListView implements them as no-ops.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

import java.util.List;

public interface ChapterListView extends BaseView {
	/**
	 * The position is a list row index that the presenter has already clamped to zero or above.
	 */
	void scrollToPosition(int position);

	void showChapters(List<ReadableItem> chapters);

	void setModeFlagVisible(boolean visible);

	/**
	 * The level passed is the ordinal of the current PlayMode.
	 */
	void setModeLevel(int level);

	void setTitle(String title);

	void dismiss();

	// 启用更多加载
	void enableLoadMore();

	// 加载完成（加载更多+没有更多）
	void finishLoading();
}
