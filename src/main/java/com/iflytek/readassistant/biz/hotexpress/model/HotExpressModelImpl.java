/*
 * Drives the hot express feed. requestHotExpress sends a refresh anchored on the first cached
 * article. A background handler on the broadcast bus sends a load-more request when playback of
 * the hot express list nears its end. The two callbacks write back into the package fields hasMore
 * and isRequesting and feed articles into the shared readable list helper and cache. Reads of the
 * card and the update count go straight to HotExpressCacheHelper.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadBeginEvent;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final public class HotExpressModelImpl implements HotExpressModel {
    HotExpressCacheHelper cache = HotExpressCacheHelper.getInstance();
    protected DocumentManager broadcastManager = DocumentManager.getInstance();

    HotExpressReadableListHelper readableListHelper = HotExpressReadableListHelper.getInstance();
    /**
     * Set from each reply. When it is false, the load-more path stops until requestHotExpress sets
     * it back to true.
     */
    boolean hasMore = true;
    /**
     * Set only just before a load-more request and cleared by ExpressLoadMoreCallback, so events
     * arriving while a request is pending send nothing.
     */
    boolean isRequesting = false;

    public HotExpressModelImpl(){
        // Registering on the broadcast bus is what makes onEventBackgroundThread receive events.
        EventBusManager.register(this, EventBusKeys.BROADCAST);
    }

    @Override
    public CardsInfo getCardsInfo(){
        return cache.loadCache();
    }

    @Override
    public int getCardCount(){
        return HotExpressCacheHelper.getUpdateCount();
    }

    @Override
    public void requestHotExpress(){
        Logger.info(TAG, "requestHotExpress()");
        // Reset so a refresh reopens loading more after an earlier reply reported no more pages.
        hasMore = true;
        CardsInfo cardsInfo = cache.loadCache();
        // Stays 0 when there is no cache or no first article. Otherwise the first cached article's
        // sort value anchors the refresh.
        long lastTime = 0;
        if (cardsInfo != null) {
            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if (articleInfo != null) {
                lastTime = articleInfo.getSort();
            }
        }
        HotExpressRequestHelper requestHelper = new HotExpressRequestHelper();

        requestHelper.sendRequest("1", lastTime, new ExpressRefreshCallback(HotExpressModelImpl.this));
    }

    public void onEventBackgroundThread(EventBaseParam event){
        // Only ReadBeginEvent starts a prefetch check; other broadcast events are ignored.
        if (event instanceof ReadBeginEvent) {
        if (DocumentManager.getInstance().getCurrentType() != DocumentType.HOT_EXPRESS_ALL) {
            Logger.info(TAG, "prepareReadableList() | currentBroadcastType is not hot express, do nothing");
            return;
        }
        if (!hasMore) {
            Logger.info(TAG, "prepareReadableList()| hasMore is false, do nothing");
            return;
        }
        {
            List<ReadableItem> list = broadcastManager.getReadableList();
            if (CollectionUtils.isEmpty(list)) {
                Logger.info(TAG, "prepareReadableList()| list is empty");
                return;
            }
            int i = broadcastManager.getCurrentIndex();
            Logger.info(TAG, "prepareReadableList()| currentIndex= " + i);
            // Prefetch starts only near the end of the list. With 20 items, index 14 leaves 6 and
            // returns, while index 15 leaves 5 and goes on.
            if (list.size() - i > 5) {
                Logger.info(TAG, "prepareReadableList()| currentIndex is not need prepare");
                return;
            }
            // The last item, not the current one, supplies the anchor, because the next page must
            // follow the end of the list.
            ReadableItem readable = list.get(list.size() - 1);
            if (!(readable instanceof CommonReadable)) {
                Logger.info(TAG, "prepareReadableList()| it is not CommonReadable");
                return;
            }
            ArticleInfo articleInfo = MetaDataUtils.extractArticle(((CommonReadable) readable).getPlayListItem().getMetaData());
            if (articleInfo == null) {
                Logger.info(TAG, "prepareReadableList()| articleInfo is null");
                return;
            }
            if (isRequesting) {
                Logger.info(TAG, "prepareReadableList()| is requesting, do nothing");
                return;
            }
            isRequesting = true;
            // The last article's sort value is sent as lastTime, so the reply starts after what is
            // already queued.
            long lastTime = articleInfo.getSort();
            HotExpressRequestHelper requestHelper = new HotExpressRequestHelper();
            requestHelper.sendRequest("2", lastTime, new ExpressLoadMoreCallback(HotExpressModelImpl.this));
        }
    }
    }

    /**
     * Shared log tag; the callbacks log under the same text.
     */
    private static final String TAG = "HotExpressModelImpl";
}
