/*
 * Presenter for the recommend page that extends NewsPresenter with column and hot-express data.
 * PullRefreshListener calls onRecycle after a networked pull-down, and each call requests columns
 * through ColumnInfosRequestListener and requests hot express. The list controller it creates is a
 * RecommendListPresenter, which shows items for both.
 */
package com.iflytek.readassistant.biz.news.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.column.service.GetColumnsRequestHelper;
import com.iflytek.readassistant.biz.hotexpress.event.HotExpressInfo;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressServiceHolder;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 推荐(首页)界面Presenter
 */
public final class RecommendFragmentPresenter extends NewsPresenter {
    /**
     * 栏目请求帮助类
     */
    private GetColumnsRequestHelper columnManager;
    /**
     * 栏目请求监听器
     */
    Callback<List<ColumnInfo>> onColumnsListener;

    public RecommendFragmentPresenter(Context context, Channel channel) {
        super(context, channel);
        this.onColumnsListener = new ColumnInfosRequestListener(this);
        this.columnManager = new GetColumnsRequestHelper();
    }

    @Override
    protected final void onRecycle() {
        super.onRecycle();
        //请求栏目列表
        columnManager.requestColumns(onColumnsListener);
        //请求热点速递
        HotExpressServiceHolder.getInstance().requestHotExpress();
    }

    /**
     * 创建列表Presenter对象
     */
    @Override
    protected final NewsListPresenter createArticleListController() {
        return new RecommendListPresenter();
    }

    @Override
    public final void onEventMainThread(EventBaseParam msg) {
        super.onEventMainThread(msg);
        Logger.debug("RecommendFragmentPresenter", "onEventMainThread()| event = " + msg);
        //收到HotExpressInfo的EventParam，更新数据
        if (msg instanceof HotExpressInfo && articleListController != null) {
            // A hot-express event re-runs the list update hooks as a top update with no new data.
            // RecommendListPresenter then re-inserts the hot-express item now that its data may
            // have arrived, and the banner and weather cards are recomputed. Theme cleanup is
            // skipped because there is no data.
            articleListController.updateData(null, true);
        }
    }
}
