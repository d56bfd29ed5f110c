/*
 * Event parameter bean holding a content page number; it passes null for both base-class
 * arguments, and toString shows the number.
 */
package com.iflytek.readassistant.biz.explore.ui;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 首页刷新面板事件参数bean
 * 
 */
public final class HomeResumeEvent extends EventBaseParam {

	private int currentContentPage;

	protected HomeResumeEvent() {
		super(null, null);
	}

	@Override
	public String toString() {
		return "EventHomeResumeContentPage{" + "mCurrentContentPage="
				+ currentContentPage + "}";
	}

}
