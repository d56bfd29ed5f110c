/*
 * Forwards entry taps to the presenter attached to the holder, either opening the theme detail
 * with the stored context or playing all. The presenter is read at tap time, not when the callback
 * is built.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;

import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressActions;
import com.iflytek.readassistant.route.data.model.ThemeInfo;

/**
 * 入口回调。
 */
final class EntryPlayCallback implements EntryListener {
	
	final HotExpressEntryHolder holder;
	
	private Context context;
	
	public EntryPlayCallback(HotExpressEntryHolder holder, Context context) {
		this.holder = holder;
		this.context = context;
	}
	
	@Override
	public void onEntryClicked(ThemeInfo themeInfo) {
		holder.presenter.openThemeDetail(context, themeInfo);
	}
	
	@Override
	public void onPlayClicked() {
		holder.presenter.playAll();
	}
}
