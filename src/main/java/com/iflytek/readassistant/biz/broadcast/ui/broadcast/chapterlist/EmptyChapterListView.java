/*
 * A ChapterListView in which every method does nothing. Whenever no view is attached,
 * PlaylistDialogPresenter.currentView returns a new instance of this class. This lets the
 * presenter's event-bus and chapter-list callbacks call view methods without null checks, even
 * after the dialog is dismissed.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;

import java.util.List;

final class EmptyChapterListView implements ChapterListView {
	/**
	 * Holds no state, so creating a new instance on each call has no lasting effect.
	 */
	EmptyChapterListView() {

	}

	@Override
	public final void scrollToPosition(int position) {

	}

	@Override
	public final void dismiss() {

	}

	@Override
	public final void setModeFlagVisible(boolean visible) {

	}

	@Override
	public final void setTitle(String title) {

	}

	@Override
	public final void setModeLevel(int level) {

	}

	@Override
	public final void showChapters(List<ReadableItem> chapters) {

	}

	@Override
	public final void enableLoadMore() {

	}

	@Override
	public final void finishLoading() {

	}

	@Override
	public final void showToast(String message) {

	}

	@Override
	public final void showError(String message) {

	}

	@Override
	public final void hideLoading() {

	}
}
