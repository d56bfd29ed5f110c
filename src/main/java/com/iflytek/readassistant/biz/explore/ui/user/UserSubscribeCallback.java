/*
 * Handles each page of the user's followed-subscription list for UserSubscribePresenter, reading
 * and writing the presenter's package-level fields directly. On success it records hasMore,
 * appends the page to the presenter's accumulated list, and refreshes the adapter and list footer.
 * It then rewrites the cached id list in UserSubscribeManager from every item loaded so far. On
 * error it shows the full error page when nothing is displayed yet, or a toast and an ended
 * load-more when earlier pages are visible.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetUserSubscribeListener;
import com.iflytek.readassistant.dependency.base.convert.ErrorMessages;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 处理关注的公众号列表的回调
 *
 */
final class UserSubscribeCallback implements GetUserSubscribeListener {

    /**
     * 持有的presenter
     */
    final UserSubscribePresenter presenter;

    UserSubscribeCallback(UserSubscribePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(List<SubscribeInfo> subscribeInfoList,
                                 boolean hasMore) {
        Logger.d("UserSubscribePresenter", "onSuccess() | hasMore = " + hasMore
                + ", subscribeInfoList" + subscribeInfoList);

        // Without a view the page is dropped before hasMore or the accumulated list is changed.
        if (presenter.view == null) {
            Logger.d("UserSubscribePresenter", "updataUserSubListView() | PageChangeListener is null");
            return;
        }

        // 是否有更多
        presenter.hasMore = hasMore;

        // An empty or null page adds nothing: with nothing loaded before, it shows an empty
        // message without retry; after earlier pages it only shows a toast. hasMore has already
        // been updated in both cases.
        if (subscribeInfoList == null || subscribeInfoList.isEmpty()) {
            if (presenter.subscribeInfoList.isEmpty()) {
                presenter.view.showErrorState(false, "\u6682\u65e0\u5173\u6ce8");
            } else {
                presenter.showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        } else {
            // Pages are appended, so loadMore's next offset is the running total: after pages of
            // 20 and 15 items, the next request uses offset 35.
            presenter.subscribeInfoList.addAll(subscribeInfoList);
            // 首先需要判断空引用
            if (null != presenter.listView && null != presenter.adapter) {
                presenter.adapter.setSubscribeInfoList(presenter.subscribeInfoList);
                presenter.adapter.notifyDataSetChanged();
                presenter.listView.setHasMore(presenter.hasMore); // 设置是否有更多
                presenter.listView.stopLoadMore(); // 加载完毕
                presenter.view.showContent();
            }

            // 保存订阅的公众号 id
            List<String> subIds = new ArrayList<String>();
            // Null entries and empty ids are skipped. The ids from all loaded pages are passed to
            // saveSubscribeIdList.
            for (SubscribeInfo info : presenter.subscribeInfoList) {
                if (info != null) {
                    if (!StringUtils.isEmpty(info.getSubId())) {
                        subIds.add(info.getSubId());
                    }
                }
            }
            // The whole cached id list is replaced on every successful page, not merged with the
            // previous one.
            UserSubscribeManager.getInstance().saveSubscribeIdList(subIds);
        }
    }

    @Override
    public final void onError(String errorCode, long requestId) {
        Logger.d("UserSubscribePresenter", "onError() | errorCode = " + errorCode
                + ", requestId = " + requestId);

        // The adapter's emptiness, not the presenter's list, decides between the error page and a
        // toast; without an adapter or view only a log line is written.
        if (presenter.view != null && presenter.adapter != null) {
            // 获取数据失败
            if (presenter.adapter.isEmpty()) {
                String info = "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                if ("999998".equals(errorCode)) {
                    info = "\u6570\u636e\u5347\u7ea7\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85";
                }
                // Retry is offered unless ErrorMessages reports the error code as a cancelled
                // request.
                presenter.view.showErrorState(ErrorMessages.isNotCancelled(errorCode), info);
            } else {
                String info = "\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                if ("999998".equals(errorCode)) {
                    info = "\u6570\u636e\u5347\u7ea7\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85";
                }
                presenter.showToast(info);
                if (null != presenter.listView) {
                    presenter.listView.stopLoadMore(); // 加载完毕
                }
            }
        } else {
            Logger.d("UserSubscribePresenter", "onError() | PageChangeListener is null");
        }

    }

}
