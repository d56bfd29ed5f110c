/*
 * Event posted on the main-thread event bus after received global config values are stored.
 */
package com.iflytek.readassistant.biz.globalconfig;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class GlobalConfigRoute extends EventBaseParam {
	public GlobalConfigRoute() {
		super("", "");
	}
}
