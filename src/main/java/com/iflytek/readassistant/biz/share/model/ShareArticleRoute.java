/*
 * Marker event parameter for article sharing, whose only constructor passes null for both
 * EventBaseParam arguments.
 */
package com.iflytek.readassistant.biz.share.model;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 文章分享路由参数
 *
 */
public final class ShareArticleRoute extends EventBaseParam {
	public ShareArticleRoute() {
		super(null, null);
	}
}
