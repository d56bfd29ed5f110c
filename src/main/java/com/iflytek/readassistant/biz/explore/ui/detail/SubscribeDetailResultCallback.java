/*
 * Handles each article page response for the detail presenter and writes state back into the
 * presenter's package-visible fields. An empty first page gets an empty-state error. Otherwise
 * onResult groups the cards, hands them to the recommender, shows the list, refreshes the
 * placeholder banner and updates the data. It then advances hasMore, loadStage and lastUpdateTime
 * for the next request. onError shows a full-screen error while the list is empty, else a toast
 * plus loadMore.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.model.ContentIds;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.dependency.base.convert.ErrorMessages;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.List;

/**
 * 处理请求的回调
 */
final class SubscribeDetailResultCallback implements Callback<ListenPageData> {

    SubscribeDetailPresenter presenter;

    SubscribeDetailResultCallback(SubscribeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ListenPageData responseCardsResult, long userTag) {
        Logger.debug("SubscribeDetailPresenter", "onResult() | responseCardsResult = " + responseCardsResult);
        // A null response or a released list presenter is only logged, and no state changes.
        if (responseCardsResult == null) {
            Logger.debug("SubscribeDetailPresenter", "onResult()| result is null");
            return;
        }
        if (presenter.listPresenter == null) {
            Logger.debug("SubscribeDetailPresenter", "onResult()| list view presenter is null");
            return;
        }
        //解析请求到的集合
        List<CardsInfo> cardsInfos = responseCardsResult.getItems();
        // An empty page on an empty list with a view callback shows the no-articles error, binds
        // the banner if present and stops. Any other empty page sets hasMore to false and carries
        // on.
        if (CollectionUtils.isEmpty(cardsInfos)) {
            Logger.debug("SubscribeDetailPresenter", "onResult() | cardsInfoList is null");
            if (presenter.viewCallback != null && presenter.listPresenter.isEmpty()) {
                presenter.viewCallback.showError(false, "啥文章都木有");
                if (responseCardsResult.getBanner() != null) {
                    presenter.viewCallback.updateSubscribeInfo(responseCardsResult.getBanner());
                }
                return;
            } else {
                presenter.hasMore = false;
            }
        }
        // The group name is "sub_" plus the source id, so id 42 gives "sub_42"; with no id the
        // group is null.
        String subId = presenter.subscribeInfo == null ? null : presenter.subscribeInfo.getSubId();
        //应用组名规则
        ContentIds.applyToGroups(cardsInfos, StringUtils.isEmpty(subId) ? null : "sub_" + subId);
        // 处理推荐文章
        ArticleRecommender.getInstance().handleArticles(cardsInfos);
        if (presenter.viewCallback != null) {
            presenter.viewCallback.showContent();
        }
        // 更新订阅源信息
        SubscribeArticleListPresenter.refreshSubscribeInfo(responseCardsResult.getBanner());
        // 更新数据项
        presenter.listPresenter.updateData(cardsInfos, false);
        // 判断是否还有更多数据
        presenter.hasMore = !CollectionUtils.isEmpty(cardsInfos) && responseCardsResult.isHasMore();
        // Every later request uses stage "2" once any response reaches this point.
        presenter.loadStage = "2";
        //取所有卡片中最早的文章时间
        long lastUpdateTime = Long.MAX_VALUE;
        if (!CollectionUtils.isEmpty(cardsInfos)) {
            for (CardsInfo item : cardsInfos) {
                lastUpdateTime = lastUpdateTime <= item.getEarliestArticleTime() ?
                        lastUpdateTime : item.getEarliestArticleTime();
            }
        }
        // An empty page keeps the previous lastUpdateTime, so Long.MAX_VALUE is never stored.
        if (!CollectionUtils.isEmpty(cardsInfos)) {
            presenter.lastUpdateTime = lastUpdateTime;
        }
        presenter.listPresenter.loadMore();
    }

    @Override
    public void onError(String errNo, String errDesc, long userTag) {
        Logger.debug("SubscribeDetailPresenter", "onError() | errorCode = " + errNo + " , errorDesc = " + errDesc);
        if (presenter.listPresenter == null) {
            Logger.debug("SubscribeDetailPresenter", "onError()| list view presenter is null");
        } else if (presenter.viewCallback != null && presenter.listPresenter.isEmpty()) {
            // The retry listener is attached only when ErrorMessages.isNotCancelled accepts the
            // code. Code "999998" gets its own message instead of the retry prompt.
            presenter.viewCallback.showError(ErrorMessages.isNotCancelled(errNo),
                    "999998".equals(errNo) ?
                            "数据升级中，敬请期待" : "获取文章失败，点击页面重试");
        } else {
            presenter.listPresenter.loadMore();
            ToastUtils.show(ReadAssistantApp.getAppContext(), "数据加载失败");
        }
    }
}
