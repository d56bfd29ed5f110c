/*
 * List controller for novel search that marks where local results end and online ones begin. On
 * each update it strips its two marker rows and checks whether a local-novel card sits in the
 * first two positions. It then re-inserts the markers depending on whether online results exist,
 * before the base class adds its recommend row. The marker rows are static, so every instance
 * shares them.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 本地小说类别
 */

public final class LocalNovelCategory<CATEGORY> extends BaseSearchPresenter<CATEGORY> {

    private static IndexedItem<CardsInfo> headerItem = new IndexedItem<>(8, null);
    private static IndexedItem<CardsInfo> localNovelItem = new IndexedItem<>(10, null);

    @Override
    protected final void onAfterUpdate(List<IndexedItem<CardsInfo>> itemList, boolean isLoadMore) {
        // Removing first keeps repeated updates from stacking duplicate markers.
        contents.remove(localNovelItem);
        contents.remove(headerItem);

        boolean hasLocal = false;
        List<IndexedItem<CardsInfo>> contentList = contents.snapshot();
        if (!CollectionUtils.isEmpty(contentList)) {
            // Only indexes 0 and 1 are inspected; a local card further down is not detected.
            for (int i = 0; i < contentList.size() && i <= 1; i++) {
                if (contentList.get(i) != null) {
                    CardsInfo info = contentList.get(i).content;
                    if (null != info && ContentType.local_novel == info.getCardsType()) {
                        hasLocal = true;
                        break;
                    }
                }
            }
        }

        // 是否有在线小说
        boolean hasOline = !CollectionUtils.isEmpty(itemList)
                && !(hasLocal && !CollectionUtils.isEmpty(itemList) && itemList.size() == 1);
        // itemList counts as online results unless a local card was found and itemList has exactly
        // one item; in that case the single item is treated as the local one. Example: with the
        // local card at 0 and three items, inserting headerItem at 1 and then localNovelItem at 1
        // gives [local, localNovelItem, headerItem, ...]. With no local card and some items, only
        // headerItem goes to 0. With only the local card, no markers are added.
        if (hasLocal && hasOline) {
            contents.insertAll(1, headerItem);
            contents.insertAll(1, localNovelItem);
        } else if (hasOline) {
            contents.insertAll(0, headerItem);
        }

        // The base runs last so its recommend row lands after these markers.
        super.onAfterUpdate(itemList, isLoadMore);
    }
}
