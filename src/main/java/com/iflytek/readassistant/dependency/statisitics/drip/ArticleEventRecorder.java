/*
 * A stateless static pass-through. record hands the event id, article and route source unchanged
 * to ArticleStatisticsHelper.recordArticleAction, which does the reporting.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.RouteSource;

/**
 * 文章相关事件统计（见ArticleStatisticsHelper）
 */
public final class ArticleEventRecorder {

    private ArticleEventRecorder() {
    }

    public static void record(String eventId, ArticleInfo articleInfo, RouteSource routeSource) {
        ArticleStatisticsHelper.recordArticleAction(eventId, articleInfo, routeSource);
    }
}
