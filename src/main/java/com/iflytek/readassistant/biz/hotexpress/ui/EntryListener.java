/*
 * Callbacks for taps on the entry body and on its play button.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import com.iflytek.readassistant.route.data.model.ThemeInfo;

public interface EntryListener {
	
	void onEntryClicked(ThemeInfo themeInfo);
	
	void onPlayClicked();
}
