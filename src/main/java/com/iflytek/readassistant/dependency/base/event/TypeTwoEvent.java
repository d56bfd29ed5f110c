/*
 * Event whose mode is always 1, set in the constructor with no setter; both base-class arguments
 * are null.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 事件模型
 *
 */
public final class TypeTwoEvent extends EventBaseParam {
	private int mode;
	public TypeTwoEvent() {
		super(null, null);
		mode = 1;
	}
	public final int getMode(){
		return mode;
	}
}
