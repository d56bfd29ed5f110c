/*
 * Article categories; ShowViewConfig defaults to wx_article.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

/**
 * 文章分类
 */
public enum ArticleCategory {
    wx_article,
    cl_article
}
