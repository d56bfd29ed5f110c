/*
 * Handles taps on the hot express entry. The body and the play button both first hide the update
 * count badge. The body then calls onEntryClicked with the entry's theme, and the play button
 * calls onPlayClicked.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 栏目点击。
 */
final class EntryClickListener implements View.OnClickListener {
	
	final HotExpressEntryView entryView;
	
	EntryClickListener(HotExpressEntryView entryView) {
		this.entryView = entryView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// 进入栏目阅读页
			case R.id.hot_express_entry_root_part:
				// The badge is hidden even when no listener is set.
				entryView.updateCountView.setVisibility(View.GONE);
				if (entryView.listener != null) {
					entryView.listener.onEntryClicked(entryView.themeInfo);
				}
				break;
			case R.id.hot_express_entry_play_btn:
				entryView.updateCountView.setVisibility(View.GONE);
				if (entryView.listener != null) {
					entryView.listener.onPlayClicked();
				}
				break;
		}
	}
}
