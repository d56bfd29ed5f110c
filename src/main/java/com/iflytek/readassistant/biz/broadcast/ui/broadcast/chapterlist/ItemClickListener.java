/*
 * Forwards a tapped list row to the presenter as a chapter index. The presenter moves playback to
 * that index when it differs from the current one, and then dismisses the dialog.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final ChapterListDialog dialog;

	ItemClickListener(ChapterListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.presenter.onChapterSelected(position);
	}
}
