package com.iflytek.readassistant.biz.subscribe.ui.article.model;

/**
 * 文章或搜索结果列表的来源，标识是从哪个页面打开的列表
 */
public enum ArticleSource {
    /**
     * The listeners compare owner.source against these constants by identity, so renaming one
     * changes which statistics and search branches run.
     */
    home_subscribe,// 首页-订阅
    home_news,// 首页-要闻
    search,// 搜索结果
    subscribe_detail,// 频道详情
    theme_detail,// 主题详情
}
