package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.readassistant.route.content.ArticleInfo;

/**
 * 精品栏目文章项操作监听接口
 *
 */
public interface ColumnArticleActionListener {

    /**
     * 响应文章项播放按钮点击
     * @param article 文章对象
     */
    void playArticle(ArticleInfo article);

    /**
     * 响应文章项打开详情按钮点击
     * @param article 文章对象
     */
    void openArticleDetail(ArticleInfo article);
}
