/*
 * Event parameter bean for switching the home panel. It exposes its content page number through
 * getCurrentContentPage and passes null base-class arguments.
 */
package com.iflytek.readassistant.biz.explore.ui;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 首页切换面板事件参数bean
 * 
 */
public final class HomeResumePageEvent extends EventBaseParam {

	private int currentContentPage;

	protected HomeResumePageEvent() {
		super(null, null);
	}

	public int getCurrentContentPage() {
		return currentContentPage;
	}

	@Override
	public String toString() {
		return "EventHomeResumeContentPage{" + "mCurrentContentPage="
				+ currentContentPage + "}";
	}

}
