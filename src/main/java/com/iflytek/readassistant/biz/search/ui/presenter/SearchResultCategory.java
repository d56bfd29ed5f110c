/*
 * List controller for article search results that places marker rows around the result cards after
 * each update: a top row, a header after the first block, and footer and no-more rows. The rows
 * are static and shared by all instances, as is the header title set through setSearchKey.
 * itemCount, passed in by setItemCount, decides positions. Once markFirstSearch is called, only
 * the top row is managed.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 搜索结果类别
 */

public final class SearchResultCategory<CATEGORY> extends BaseSearchPresenter<CATEGORY> {

    private static IndexedItem<CardsInfo> emptyItem = new IndexedItem<>(7, null);
    private static IndexedItem<CardsInfo> headerItem = new IndexedItem<>(9, new CardsInfo());
    private static IndexedItem<CardsInfo> footerItem = new IndexedItem<>(8, null);
    private static IndexedItem<CardsInfo> noMoreItem = new IndexedItem<>(10, null);

    private int itemCount;

    private boolean firstSearch = false;

    @Override
    public final boolean isEmpty() {
        // Empty contents, or contents where no row passes ItemFilter, count as empty, so marker
        // rows alone do not make the list non-empty.
        if (contents.isEmpty()) {
            return true;
        }
        IndexedItem filedItem = contents.findFirst(new ItemFilter(this));
        return null == filedItem;
    }

    @Override
    protected final void onAfterUpdate(List<IndexedItem<CardsInfo>> itemList, boolean isLoadMore) {
        // In first-search mode the top row is shown whenever any content exists, and the header
        // and footer rows are not touched.
        if (firstSearch) {
            contents.remove(emptyItem);
            if (contents.size() > 0) {
                contents.insertAll(0, emptyItem);
            }
        } else {
            // Each marker is removed before it may be re-inserted, so repeated updates don't
            // duplicate it.
            contents.remove(emptyItem);
            if (itemCount > 0) {
                contents.insertAll(0, emptyItem);
            }

            contents.remove(headerItem);
            if (itemCount > 3) {
                // With the top row at 0, index 4 places the header after the three rows that
                // follow it.
                contents.insertAll(4, headerItem);
            }

            contents.remove(footerItem);
            contents.remove(noMoreItem);
            if (!CollectionUtils.isEmpty(itemList)) {
                // loadMoreIndex is 0 when itemCount is 0, itemCount + 1 for 1 to 3, and 5 above 3.
                // Example: itemCount 2 gives 3; with [top, a, b, c, d] the footer goes to 3, and
                // the no-more row is then inserted at 3 ahead of it, giving [top, a, b, noMore,
                // footer, c, d].
                int loadMoreIndex = 0;
                if (itemCount > 0) {
                    loadMoreIndex = itemCount + 1;
                }
                if (itemCount > 3) {
                    loadMoreIndex = 5;
                }

                // Nothing is inserted unless the index falls before the end, so a short list gets
                // no footer.
                if (loadMoreIndex < contents.size()) {
                    contents.insertAll(loadMoreIndex, footerItem);
                    if (itemCount > 0) {
                        contents.insertAll(loadMoreIndex, noMoreItem);
                    }
                }
            }
        }
        // The base runs last, appending its recommend row after these markers.
        super.onAfterUpdate(itemList, isLoadMore);
    }

    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public final void markFirstSearch() {
        // Nothing in this class clears the flag once it is set.
        this.firstSearch = true;
    }

    public static void setSearchKey(String keyWords) {
        // Writes into the static header card, so the title changes for every instance.
        headerItem.content.setTitle(keyWords);
    }
}
