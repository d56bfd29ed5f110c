/*
 * Declares the two user actions of the hot express entry, opening one theme's detail page and
 * playing every item, for a presenter tied to its model and entry renderer.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModel;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryRenderer;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.data.model.ThemeInfo;

/**
 * Function: 热点快讯入口操作。
 */
public interface HotExpressActions extends Presenter<HotExpressModel, HotExpressEntryRenderer> {
	
	void openThemeDetail(Context context, ThemeInfo themeInfo);

	void playAll();
}
