/*
 * Forwards a tap on the dialog's title header to the presenter's switchPlayMode, which does
 * nothing while the current readable is an article.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import android.view.View;

final class HeaderClickListener implements View.OnClickListener {
	final ChapterListDialog dialog;

	HeaderClickListener(ChapterListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.presenter.switchPlayMode();
	}
}
