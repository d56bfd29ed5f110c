/*
 * Contract that the news channel view offers its presenter: besides the MvpView methods, it
 * exposes its article list view and whether the channel currently counts as visible.
 */
package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.biz.news.presenter.NewsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.content.CardsInfo;

import java.util.List;

public interface NewsChannelView extends MvpView<NewsView,List<CardsInfo>> {
    /**
     * 获取列表视图
     *
     * @return
     */
    ArticleListView getArticleListView();

    boolean isChannelVisible();
}
