/*
 * Fragment for a news channel list that connects the article list view, a scroll listener and a
 * presenter, and owns the AdsShowTracker for ad exposure. setPresenter must be called before
 * initContent, because initContent calls presenter.setView and requestFirst without a null check.
 * Scroll events reach the tracker through NewsScrollListener, and lazyLoad runs a full exposure
 * pass on the loaded list. After onDestroy the presenter is null, and every other presenter call
 * is then skipped.
 */
package com.iflytek.readassistant.biz.news.channel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.biz.explore.header.TimedChannelFragment;
import com.iflytek.readassistant.biz.news.ads.AdsShowTracker;
import com.iflytek.readassistant.biz.news.presenter.NewsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * [新闻]推荐频道展示界面
 *
 */
public final class NewsChannelFragment extends TimedChannelFragment implements NewsChannelView {
    private ArticleListView articleListView;
    private NewsView presenter;

    /**
     * Package-private; NewsScrollListener reads this field directly, and one tracker per fragment
     * keeps its gate state tied to this list.
     */
    AdsShowTracker adsTracker =new AdsShowTracker();

    @Override
    public void setData(java.util.List<com.iflytek.readassistant.route.content.CardsInfo> data) {

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initContent(View contentView) {
        //初始化数据列表view
        articleListView = (ArticleListView) contentView.findViewById(R.id.news_channel_article_list_view);
        //设置滑动监听器
        articleListView.setOnScrollListener(new NewsScrollListener(this));

        // presenter must already be set through setPresenter; it only becomes null again in
        // onDestroy.
        presenter.setView(this);
        presenter.requestFirst();
        SkinBuilder.with(contentView).apply(true);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.ra_fragment_channel_news;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is null before setPresenter and after onDestroy, so visibility changes are
        // ignored at those times.
        if (presenter != null) {
            presenter.refreshLocalChannel(isVisibleToUser);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            // Once the presenter is cleared, refresh and setUserVisibleHint become no-ops for the
            // rest of this fragment's life.
            presenter = null;
        }
    }

    @Override
    public void refresh(int mode) {
        if (presenter != null) {
            // The mode argument is not read; every refresh is a pull-down refresh.
            presenter.pullDownRefresh();
        }
    }

    @Override
    public final void setPresenter(NewsView presenter) {
        // The presenter is dereferenced for the log message, so a null argument throws here.
        Logger.debug("NewsFragment", "setPresenter()| presenter = " + presenter
                + " channel = " + presenter.getChannel());
        this.presenter = presenter;
        setChannel(this.presenter.getChannel());
    }

    @Override
    public final void refreshView() {
    }


    @Override
    public ArticleListView getArticleListView() {
        return articleListView;
    }

    @Override
    public boolean isChannelVisible() {
        // Uses the base class's loaded state as the visibility test that NewsScrollListener checks
        // before forwarding scrolls.
        return isLoaded();
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // articleListView is null until initContent has run, so no exposure pass happens before
        // then.
        if (articleListView != null) {
            ListView listView = articleListView.getListView();
            if (adsTracker != null) {
                adsTracker.reportOnVisible(listView);
            }
        }
    }
}
