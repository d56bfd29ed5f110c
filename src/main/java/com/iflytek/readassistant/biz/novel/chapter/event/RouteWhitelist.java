/*
 * Event parameter that holds a fixed-size list of NovelItem routes, built from the constructor's
 * varargs, and answers membership queries against it.
 */
package com.iflytek.readassistant.biz.novel.chapter.event;

import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.NovelItem;

import java.util.Arrays;
import java.util.List;

/**
 * 小说章节白名单
 */
public final class RouteWhitelist extends EventBaseParam {
	
	private List<NovelItem> routes;
	
	public RouteWhitelist(NovelItem ... routes) {
		super(null, null);
		this.routes = Arrays.asList(routes);
	}
	
	/**
	 * Matching uses List.contains, so it depends on NovelItem equality. With no varargs the list
	 * is empty and this returns false.
	 */
	public final boolean containsRoute(NovelItem router) {
		return routes != null && routes.contains(router);
	}
}
