/*
 * Handles the reply to a load-more request for the hot express list. It clears the model's
 * in-flight flag, records whether the server has more pages, and appends the first card's articles
 * to the shared readable list helper, asking the helper to rebuild the playlist.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenPageInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ExpressLoadMoreCallback implements Callback {
    final HotExpressModelImpl model;
    ExpressLoadMoreCallback(HotExpressModelImpl hotexpressmodelimpl) {
        model = hotexpressmodelimpl;
    }

    @Override
    public final void onResult(Object obj, long l) {
        ListenPageInfo listenpageinfo = (ListenPageInfo) obj;
        // This is cleared before any check, so a null or empty reply still lets the next
        // ReadBeginEvent send a new request.
        model.isRequesting = false;
        if (listenpageinfo == null) {
            Logger.info("HotExpressModelImpl", "onResult() | result is null");
        } else {
            model.hasMore = listenpageinfo.isHasMore();
            List list = listenpageinfo.getItems();
            Logger.info("HotExpressModelImpl", (new StringBuilder()).append("onResult() | hasMore = ").append(model.hasMore).append(", cardsInfos = ").append(list).toString());
            // Only the first card is used. Passing true means the helper rebuilds the playlist,
            // but only while hot express is the current document type.
            if (!CollectionUtils.isEmpty(list)) {
                CardsInfo cardsinfo = (CardsInfo) list.get(0);
                if (cardsinfo != null)
                    model.readableListHelper.addArticleInfos(cardsinfo.getArticleList(), true);
            }
        }
    }

    @Override
    public final void onError(String s, String s1, long l) {
        Logger.info("HotExpressModelImpl", (new StringBuilder()).append("onError() | s = ").append(s).append(", s1 = ").append(s1).toString());
        // Errors also clear the flag, so later prefetch checks are not blocked.
        model.isRequesting = false;
    }
}
