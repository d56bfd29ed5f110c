package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;

/**
 * 订阅列表页面View层接口
 * 
 */
public interface ArticleListContract extends BaseView {
    /**
     * 获取订阅引导视图是否隐藏
     */
    boolean isGuideHidden();

    // 返回ArticleListView用于适配
    ArticleListView getArticleListView();
}
