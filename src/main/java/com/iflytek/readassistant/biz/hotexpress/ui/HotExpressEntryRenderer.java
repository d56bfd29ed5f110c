/*
 * Contract for drawing the hot express entry in a list: creating the view, recognizing it among
 * other views, binding an entry with its update count, and showing play state.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressActions;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.content.CardsInfo;

/**
 * Function: 热点新闻入口视图渲染器。
 */
public interface HotExpressEntryRenderer extends MvpView<HotExpressActions, Void> {
	
	View createView(Context context);
	
	boolean isEntryView(View view);
	
	void bindView(View view, CardsInfo RaEntry, int updateCount);
	
	void updatePlayState(int playState);
}
