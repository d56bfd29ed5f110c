/*
 * Loads the ranking article list for the screen. It checks the network first, switches the view to
 * a loading or no-network state, and then sends the request with dataCallback receiving the
 * result. setView binds the inner RankArticleListPresenter to the view's content list, so the view
 * must already have its list by then. The expected order is setView, setColumnInfo, loadArticles.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.column.data.entity.RankArticleResult;
import com.iflytek.readassistant.biz.column.data.article.RankArticleRequestHelper;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 排行榜Presenter
 */
public final class RankArticlePresenter extends BasePresenter<RankArticleView> {
    /**
     * 栏目信息
     */
    ColumnInfo columnInfo;
    /**
     * 查询排行榜文章列表
     */
    private RankArticleRequestHelper columnInfoModel;
    /**
     * 排行榜文章列表回调
     */
    private Callback<RankArticleResult> dataCallback;
    /**
     * 数据、数据组装类
     */
    RankArticleListPresenter listPresenter;

    public RankArticlePresenter() {
        // All three collaborators are created here, so setView can bind the list presenter right
        // after construction.
        this.dataCallback = new RankArticleResultCallback(this);
        this.columnInfoModel = new RankArticleRequestHelper();
        listPresenter = new RankArticleListPresenter();
    }

    /**
     * The view's list must exist by now. The list presenter is bound to getContentListView and
     * starts with loading and refreshing cleared.
     */
    @Override
    public final void setView(RankArticleView view) {
        super.setView(view);
        // 绑定视图
        if (listPresenter == null) {
            Logger.debug(TAG, "setContentListView()| list view presenter is null");
        } else {
            listPresenter.setAdapter(view.getContentListView());
            // 设置loadingMore 和 Refreshing 为false
            listPresenter.setLoading(false);
            listPresenter.setRefreshing(false);
        }
    }

    /**
     * 外部传入数据
     *
     * @param info 栏目信息
     */
    public final void setColumnInfo(ColumnInfo info) {
        this.columnInfo = info;
    }

    /**
     * 加载查询数据
     */
    public final void loadArticles() {
        // Without a network no request is sent, and the view shows its no-network state through
        // hideLoading. With a network the loading state is shown first and then the request goes
        // out.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (view != null) {
                view.hideLoading();
            }
        } else {
            // When no view is set, the request is still sent; only the loading state is skipped.
            if (view != null) {
                view.showLoading("正在加载");
            }
            columnInfoModel.requestRankArticle(dataCallback);
        }
    }

    private static final String TAG = "RankArticlePresenter";
}
