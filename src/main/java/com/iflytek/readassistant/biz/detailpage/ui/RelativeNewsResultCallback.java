/*
 * Receives the related-articles response for RelativeNewsPresenter and updates its shared state.
 * On a result it clears loading and sets hasLoaded. Non-empty items get a group id, are recorded
 * by ArticleRecommender, cached, and shown only if the presenter is visible and has a view. An
 * error clears only loading.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.data.model.ContentIds;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.common.font.base.log.FontLog;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.List;

/**
 *  相关资讯请求回调
 */
final class RelativeNewsResultCallback implements Callback<ListenPageData> {
    final RelativeNewsPresenter presenter;

    RelativeNewsResultCallback(RelativeNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ListenPageData result, long tradeId) {
        FontLog.debug("RelativeNewsPresenter", "onResult() | result = " + result);
        this.presenter.loading = false;
        // Set even when the result is null or empty, which stops the presenter from requesting
        // again.
        this.presenter.hasLoaded = true;
        if (result != null) {
            List<CardsInfo> items = result.getItems();
            if (!CollectionUtils.isEmpty(items)) {
                String id = this.presenter.browserData == null ? null :
                        this.presenter.browserData.getId();
                // Example: id "123" gives group "relative_123"; an empty id or missing BrowserData
                // gives a null group.
                String groupId = StringUtils.isEmpty(id) ? null : "relative_" + id;
                ContentIds.applyToGroups(items, groupId);
                ArticleRecommender.getInstance().record(items);
                this.presenter.relativeNews = items;
                // When the module is not visible yet, the items stay cached until showRelativeNews
                // displays them.
                if (this.presenter.visible && this.presenter.view != null) {
                    this.presenter.view.showRelativeNews(this.presenter.relativeNews);
                }
            }
        }
    }

    @Override
    public void onError(String errorType, String description, long tradeId) {
        FontLog.debug("RelativeNewsPresenter", "onError() | error = " + errorType);
        // hasLoaded stays false on error, so a later showRelativeNews can retry.
        this.presenter.loading = false;
    }
}
