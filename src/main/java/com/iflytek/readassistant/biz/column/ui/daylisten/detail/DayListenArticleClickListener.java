/*
 * Forwards clicks inside a day-listen article item to the item view's listener. The root view
 * reports an article open, the play part reports a play request, and any other id is ignored.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * fun: 列表项按钮点击回调
 */
final class DayListenArticleClickListener implements View.OnClickListener {

	final DayListenArticleView view;

	DayListenArticleClickListener(DayListenArticleView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.day_listen_article_item_root:
				// The listener may be unset, so each branch checks it before passing on the item's
				// current article.
				if (this.view.listener != null) {
					this.view.listener.onArticleClick(this.view.article);
				}
				break;
			case R.id.day_listen_article_item_play_part:
				if (this.view.listener != null) {
					this.view.listener.onArticlePlayClick(this.view.article);
				}
				break;
		}
	}
}
