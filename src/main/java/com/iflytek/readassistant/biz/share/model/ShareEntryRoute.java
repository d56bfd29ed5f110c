/*
 * Marker event parameter for the share entry, whose only constructor passes null for both
 * EventBaseParam arguments.
 */
package com.iflytek.readassistant.biz.share.model;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 分享入口路由参数
 *
 */
public final class ShareEntryRoute extends EventBaseParam {
	public ShareEntryRoute() {
		super(null, null);
	}
}
