/*
 * Scrolls the list later: when run from the list's message queue, it selects the given row of the
 * dialog's inner ListView.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

final class ScrollRunnable implements Runnable {
	final int position;
	final ChapterListDialog dialog;

	ScrollRunnable(ChapterListDialog dialog, int position) {
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public final void run() {
		dialog.listView.getListView().setSelection(position);
	}
}
