/*
 * Records an "oplog" statistics event describing an article. It validates the inputs, chooses
 * article id and channel by route source, packs them with the content type code and title through
 * EventExtraBuilder, and sends the map via DataStatisticsHelper.recordOpEventWithParams.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 文章打点
 */
public final class ArticleStatisticsHelper {

    private static final String TAG = "ArticleStatisticsHelper";

    /**
     * 记录打点事件
     *
     * @param eventId 事件ID
     * @param articleInfo 事件ArticleInfo
     * @param routeSource 事件RouteSource
     */
    public static void recordArticleAction(String eventId,ArticleInfo articleInfo,RouteSource routeSource) {
        // Any missing input drops the event, leaving only a debug log line.
        if (StringUtils.isEmpty(eventId)
                || articleInfo == null
                || routeSource == null) {
            Logger.d(TAG, "recordArticleActionEvent()| param is null");
            return;
        }
        String articleId = null;
        String channelName = null;
        // Server content carries both an id and a channel, with the channel falling back from
        // subscription name to source name. Local URL parsing carries a channel only, and any
        // other source carries neither.
        if (ContentTypeUtils.isServerContent(routeSource)) {//服务端来源
            articleId = articleInfo.getArticleId();
            channelName = articleInfo.getSubscribeInfoName();
            if (TextUtils.isEmpty(channelName)) {
                channelName = articleInfo.getSourceName();
            }
        }else if(routeSource == RouteSource.url_parse){//本地解析
            //本地解析没有articleID，但可以有频道
            channelName = articleInfo.getSubscribeInfoName();
        }

        // putExtra turns null values into "", so for url_parse d_article_id is sent as "" and
        // d_url is "" for every source.
        EventExtraBuilder builder = EventExtraBuilder.newBuilder()
                .putExtra("d_type", ContentTypeUtils.getTypeCode(routeSource))//内容类型
                .putExtra("d_source",channelName)//内容来源
                .putExtra("d_article_id", articleId)//内容ID
                .putExtra("d_title", articleInfo.getTitle())//内容标题（文章标题）
                .putExtra("d_url", "");//内容URL
        DataStatisticsHelper.recordOpEventWithParams(eventId, builder.getExtraMap());
    }

    /** Same as recordArticleAction. */
    public static void recordArticleEvent(String eventId, ArticleInfo articleInfo, RouteSource routeSource) {
        // Delegates unchanged to recordArticleAction.
        recordArticleAction(eventId, articleInfo, routeSource);
    }
}
