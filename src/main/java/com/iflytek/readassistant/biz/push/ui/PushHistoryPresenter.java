/*
 * Loads push history page by page and feeds it into a ContentListController bound to the view's
 * list. The first request sends a lastTime of 0. The result callback then sets lastTime to the
 * oldest updateTime received and updates hasMore, which the pull-up listener reads before asking
 * for the next page. Releasing the presenter nulls the list controller, and both the callback and
 * the listener treat that as a signal to stop.
 */
package com.iflytek.readassistant.biz.push.ui;

import com.iflytek.readassistant.biz.data.model.PushMessage;
import com.iflytek.readassistant.biz.data.model.PushMessageList;
import com.iflytek.readassistant.biz.push.GetPushHistoryRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleTemplates;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * @Description: 推送历史页面Presenter
 */
public final class PushHistoryPresenter extends BasePresenter<PushHistoryView> {

    /**
     * Starts true so the first pull-up can request; afterwards it follows the server's hasMore
     * flag.
     */
    boolean hasMore = true;
    // 最后一条数据的updatetime
    long lastTime = 0L;
    ContentListController<Object, PushMessage> listPresenter;
    private GetPushHistoryRequestHelper requestHelper;
    private Callback<PushMessageList> responseCallback;
    private CategoryListener<Object> listViewHook;

    public PushHistoryPresenter(){
        // 上拉刷新监听
        listViewHook = new PullRefreshListener(this);
        // 数据回调
        responseCallback = new PushHistoryResultCallback(this);
        listPresenter = new ContentListController<>();
        requestHelper = new GetPushHistoryRequestHelper();
    }

    @Override
    public final void attachView(final PushHistoryView view) {
        super.attachView(view);
        if (listPresenter == null) {
            Logger.debug("PushHistoryPresenter", "setContentListView()| list view presenter is null");
            return;
        }
        final ContentListView<Object, PushMessage> list = view.getListView();
        // attachView must run before any request so the controller has a list to update and a
        // listener for pull-ups.
        listPresenter.setAdapter(list);
        listPresenter.setLoading(false);
        listPresenter.setRefreshing(true);
        listPresenter.setCategoryListener(listViewHook);
    }

    public final void loadData() {
        // Being offline on the first load shows the network error view instead of sending a
        // request.
        if (!NetworkUtils.isConnected()) {
            if (view != null) {
                view.showNetworkError();
            }
            return;
        }
        requestPushHistory();
    }

    final void requestPushHistory() {
        // Every request, first page or later, goes through here with the current lastTime as the
        // cursor.
        GetPushHistoryRequestHelper.sendRequest(lastTime, ArticleTemplates.buildDefaultList(), responseCallback);
    }

    protected final void release() {
        if(listPresenter != null) {
            listPresenter.release();
            listPresenter = null;
        }
        responseCallback = null;
        requestHelper = null;
    }

    /**
     * 提示一条消息
     */
    public void showMessage(String msg) {
        showToast(msg);
    }
}
