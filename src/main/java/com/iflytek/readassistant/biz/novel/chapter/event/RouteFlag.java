/*
 * Event parameter that carries one boolean flag. The flag starts false, and both base constructor
 * arguments are null.
 */
package com.iflytek.readassistant.biz.novel.chapter.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class RouteFlag extends EventBaseParam {
	
	private boolean enabled;
	
	public RouteFlag() {
		super(null, null);
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
		
}
