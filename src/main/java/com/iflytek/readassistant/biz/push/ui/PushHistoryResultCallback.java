/*
 * Handles each push-history response for the presenter: it appends the page to the list, updates
 * hasMore and lastTime, and turns failures into an error view or a toast. Whether a case counts as
 * the first page is judged by whether the list controller is still empty.
 */
package com.iflytek.readassistant.biz.push.ui;

import com.iflytek.readassistant.biz.data.model.PushMessage;
import com.iflytek.readassistant.biz.data.model.PushMessageList;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class PushHistoryResultCallback implements Callback<PushMessageList> {

    final PushHistoryPresenter presenter;


    PushHistoryResultCallback(PushHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(PushMessageList responseCardsResult, long query) {
        Logger.debug("PushHistoryPresenter", "onResult() | responseCardsResult = " + responseCardsResult);
        if (responseCardsResult == null) {
            Logger.debug("PushHistoryPresenter", "onResult()| result is null");
            // A null result returns without touching the view, so the loading state stays up.
            return;
        }
        if (presenter.listPresenter == null) {
            Logger.debug("PushHistoryPresenter", "onResult()| list view presenter is null");
            return;
        }
        List<PushMessage> pushMessageInfoList = responseCardsResult.getMessages();
        if (CollectionUtils.isEmpty(pushMessageInfoList)) {
            Logger.debug("PushHistoryPresenter", "onResult() | pushMessageInfoList is null");
            // An empty first page shows an error without retry; an empty later page falls through
            // and is still passed to updateData.
            if (presenter.view != null && presenter.listPresenter.isEmpty()) {
                presenter.view.showError(false, "啥文章都木有");
                return;
            }
            presenter.hasMore = false;
        }
        if(presenter.view != null) {
            presenter.view.showContentList();
        }
        presenter.listPresenter.updateData(pushMessageInfoList, false);
        // The response's own flag decides hasMore, whatever the empty-list check set above.
        presenter.hasMore = responseCardsResult.isHasMore();
        // 取消息中updateTime最小值
        long minUpdateTime = Long.MAX_VALUE;
        // For updates 300, 120 and 250, lastTime becomes 120; an empty page leaves it at
        // Long.MAX_VALUE.
        if (!CollectionUtils.isEmpty(pushMessageInfoList)) {
            for (PushMessage messageInfo : pushMessageInfoList) {
                minUpdateTime = minUpdateTime > messageInfo.getUpdateTime() ? messageInfo.getUpdateTime() : minUpdateTime;
            }
        }
        presenter.lastTime = minUpdateTime;
        presenter.listPresenter.loadMore();
    }

    @Override
    public final void onError(String errorId, String message, long query) {
        Logger.debug("PushHistoryPresenter", "onError() | errorCode = " + errorId + " , errorDesc = " + message);
        if (presenter.listPresenter == null) {
            Logger.debug("PushHistoryPresenter", "onError()| list view presenter is null");
            return;
        }

        // Only an empty list gets the retry button; otherwise loadMore is called on the controller
        // and a toast is shown, so the loaded rows stay visible.
        if (presenter.view != null && presenter.listPresenter.isEmpty()) {
            // 如果是第一页数据，展示失败状态，提供重试按钮
            presenter.view.showError(true, "获取数据失败，请稍后重试");
        } else {
            // 如果不是第一页数据，显示提示
            presenter.listPresenter.loadMore();
            presenter.showMessage("获取数据失败，请稍后重试");
        }
    }
}
