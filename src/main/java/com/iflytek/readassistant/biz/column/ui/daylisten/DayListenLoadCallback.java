/*
 * Turns the day-listen request result into view states for DayListenPresenter. Data goes into the
 * presenter's list controller and shows the content. An empty list shows a message without retry.
 * A null result or a request error shows an error with retry.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class DayListenLoadCallback implements Callback {

    final DayListenPresenter presenter;

    DayListenLoadCallback(DayListenPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object result, long requestId) {
        List<DayListenInfo> list = (List<DayListenInfo>) result;
        Logger.debug("DayListenPresenter", "onResult() | result = " + list);
        // If the list controller is gone, the result is dropped with no view change.
        if (presenter.listPresenter == null) {
            Logger.debug("DayListenPresenter", "onResult()| list view presenter is null");
            return;
        }

        // A null result goes through onError, so the user sees the retry message rather than the
        // empty-list one.
        if (list == null) {
            onError("800002", "数据为空", requestId);
            return;
        } else if (CollectionUtils.isEmpty(list)) {
            if (presenter.view != null) {
                presenter.view.showError(false, "啥文章都木有");
            }
        } else {
            if (presenter.view != null) {
                presenter.view.showContent();
            }
            presenter.listPresenter.updateData(list, false);
        }
        // Runs for both empty and non-empty lists, after updateData(list, false) has added any
        // items.
        presenter.listPresenter.loadMore();
    }

    @Override
    public final void onError(String errorId, String errorDesc, long requestId) {
        Logger.debug("DayListenPresenter", "onError() | errorCode = " + errorId + " , errorDesc = " + errorDesc);
        if (presenter.listPresenter == null) {
            Logger.debug("DayListenPresenter", "onError()| list view presenter is null");
            return;
        }
        // The view may already be detached, so every call on it is guarded.
        if (presenter.view != null) {
            presenter.view.showError(true, "获取数据失败，请稍后重试");
        }
    }
}
