/*
 * Interface for building routes. One method takes an existing DocumentItem with metadata and a
 * route source, one builds a DocumentItem from metadata with a replace flag, and one builds a
 * NovelItem from a route id and a speaker.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis.api;

import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.content.SpeakerInfo;

/** 
 * 小说路由构造者 
 */
public interface RouteBuilder {
	
	DocumentItem buildRoute(DocumentItem doc, MetaData metadata,
			RouteSource routeSource);
	
	DocumentItem buildRouteWithFlag(MetaData metadata, RouteSource routeSource,
			boolean replace);
	
	NovelItem buildNamedRoute(String routeId, SpeakerInfo speaker);
}
