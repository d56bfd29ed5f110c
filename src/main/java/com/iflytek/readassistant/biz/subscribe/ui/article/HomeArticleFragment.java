/*
 * Hosts the home subscription article list and wires it to a HomeArticlePresenter created in
 * onCreate. initContent finds the list and guide views, attaches itself, hands the presenter a
 * SubscribeGuideBinder, asks for the first load and applies the skin. Lazy loading, explore-page
 * foreground and refresh requests all forward to the presenter, which onDestroy releases and
 * clears.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.iflytek.readassistant.biz.explore.header.TimedChannelFragment;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeGuideView;
import com.iflytek.readassistant.route.common.entities.RefreshMode;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

/**
 * 首页订阅文章列表
 */
public final class HomeArticleFragment extends TimedChannelFragment implements ArticleListContract {

    private ArticleListView articleListView;
    private HomeArticlePresenter homeArticlePresenter;

    /**
     * 订阅内容引导视图
     */
    SubscribeGuideView subscribeGuideView;

    /**
     * 订阅引导控制器
     */
    private SubscribeGuideController guideController = new SubscribeGuideBinder(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeArticlePresenter = new HomeArticlePresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ra_fragment_article_home;
    }

    @Override
    public void initContent(View contentView) {
        articleListView = (ArticleListView) contentView.findViewById(R.id.suggest_article_list_view);
        subscribeGuideView = (SubscribeGuideView) contentView.findViewById(R.id.subscribe_guide_view);
        // attachView calls getArticleListView, so both findViewById lookups must run before it.
        homeArticlePresenter.attachView(this);
        homeArticlePresenter.setGuideController(guideController);
        homeArticlePresenter.requestFirst();

        SkinBuilder.with(contentView).apply(true);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The presenter is null before onCreate and after onDestroy, and these guards skip
        // forwarding in those windows.
        if (homeArticlePresenter != null) {
            homeArticlePresenter.handleResume();
        }
    }

    @Override
    public void onExplorePageForeground() {
        super.onExplorePageForeground();
        if (homeArticlePresenter != null) {
            homeArticlePresenter.handleResume();
        }
    }

    @Override
    public void refresh(int refreshMode) {
        // Only REFRESH and FORCE_REFRESH trigger a reload; any other mode is ignored.
        if ((refreshMode == RefreshMode.REFRESH || refreshMode == RefreshMode.FORCE_REFRESH)
                && homeArticlePresenter != null) {
            homeArticlePresenter.handleRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homeArticlePresenter != null) {
            homeArticlePresenter.release();
            // Nulling it makes the guards in later callbacks skip a released presenter.
            homeArticlePresenter = null;
        }
    }

    @Override
    public void showToast(String toast) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public boolean isGuideHidden() {
        // A guide view not yet found counts as hidden, which lets the presenter's page-resume
        // refresh go ahead.
        return subscribeGuideView == null || subscribeGuideView.getVisibility() != View.VISIBLE;
    }

    @Override
    public ArticleListView getArticleListView() {
        return articleListView;
    }
}
