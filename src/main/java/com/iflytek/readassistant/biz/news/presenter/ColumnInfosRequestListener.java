/*
 * Receives the column list that RecommendFragmentPresenter.onRecycle requests and stores it in
 * ColumnsCacheHelper. RecommendListPresenter.onAfterUpdate later reads that cache to decide
 * whether to show its column item, and failures are only logged.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.column.service.ColumnsCacheHelper;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ColumnInfosRequestListener implements Callback<List<ColumnInfo>> {
    final RecommendFragmentPresenter presenter;

    ColumnInfosRequestListener(RecommendFragmentPresenter recommendFragmentPresenter) {
        presenter = recommendFragmentPresenter;
    }

    @Override
    public final void onResult(List<ColumnInfo> infos, long time) {
        Logger.debug("RecommendFragmentPresenter", "ColumnInfosRequestListener | onResult()"  + infos);
        // An empty result leaves the cached columns as they were instead of replacing them with
        // nothing.
        if (!CollectionUtils.isEmpty(infos)) {
            ColumnsCacheHelper.getInstance().saveColumns(infos);
        }
    }

    @Override
    public final void onError(String s1, String s2, long time) {
        Logger.debug("RecommendFragmentPresenter", "ColumnInfosRequestListener | onError() " + s1);
    }
}
