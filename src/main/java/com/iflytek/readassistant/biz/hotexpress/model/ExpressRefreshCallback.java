/*
 * Handles the reply to a refresh request for the hot express list. When the reply's first card
 * holds articles, it saves that card in the cache. It then replaces the readable list helper's
 * articles with the card's articles without rebuilding the playlist. Finally it posts a
 * HotExpressInfo on the HOT_EXPRESS bus so listeners can reload. The reply's total is added to the
 * update count kept by HotExpressCacheHelper. Unlike the load-more callback, this one does not
 * read or write isRequesting.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.hotexpress.event.HotExpressInfo;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenPageInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ExpressRefreshCallback implements Callback {
    final HotExpressModelImpl model;
    ExpressRefreshCallback(HotExpressModelImpl hotexpressmodelimpl) {
        model = hotexpressmodelimpl;
    }

    @Override
    public final void onResult(Object obj, long l) {
        ListenPageInfo listenpageinfo = (ListenPageInfo) obj;
        if (listenpageinfo == null) {
            Logger.info("HotExpressModelImpl", "onResult() | result is null");
        } else {
            model.hasMore = listenpageinfo.isHasMore();
            int i = listenpageinfo.getTotal();
            // The total is added before the items are checked, so it is counted even when the
            // items turn out empty.
            HotExpressCacheHelper.addUpdateCount(i);
            List list = listenpageinfo.getItems();
            Logger.info("HotExpressModelImpl", (new StringBuilder()).append("onResult() | updateCount = ").append(i).append(", hasMore = ").append(model.hasMore).append(", cardsInfos = ").append(list).toString());
            if (!CollectionUtils.isEmpty(list)) {
                CardsInfo cardsinfo = (CardsInfo) list.get(0);
                if (cardsinfo == null) {
                    Logger.info("HotExpressModelImpl", "onResult() | cardsInfo is null");
                } else {
                    List<ArticleInfo> list1 = cardsinfo.getArticleList();
                    // A card with no articles leaves the cache, the article list and listeners
                    // untouched.
                    if (CollectionUtils.isEmpty(list1)) {
                        Logger.info("HotExpressModelImpl", "onResult() | articleInfoList is null");
                    } else {
                        // The cache is saved before the event is posted, so anything reading the
                        // cache when the event arrives sees the new card. Clear followed by add
                        // swaps the list instead of appending to it.
                        model.cache.saveCache(cardsinfo);
                        model.readableListHelper.clearArticleInfos();
                        // Passing false leaves the current playlist as it is; only appended pages
                        // rebuild it.
                        model.readableListHelper.addArticleInfos(list1, false);
                        EventBusManager.getBus(EventBusKeys.HOT_EXPRESS).post(new HotExpressInfo("0", ""));
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onError(String s, String s1, long l) {
        Logger.info("HotExpressModelImpl", (new StringBuilder()).append("onError() | errorCode = ").append(s).toString());
        // Only this one error code clears the cache and notifies listeners. Any other error is
        // just logged.
        if ("999998".equals(s)) {
            model.cache.clearCache();
            EventBusManager.getBus(EventBusKeys.HOT_EXPRESS).post(new HotExpressInfo("0", ""));
        }
    }
}
