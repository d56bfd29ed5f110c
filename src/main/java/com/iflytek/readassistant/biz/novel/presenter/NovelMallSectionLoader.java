/*
 * Rebuilds the fixed header and placeholder entries of the novel mall list after every data
 * update. Old header entries and all type-6 entries are removed first. Positions 0 and 1 then get
 * sections 1 and 4 when the data source has no top cards, or 3 and 5 when it does, and section 2
 * goes at position 2. Four type-6 placeholders are appended while the book list is empty. Without
 * a data source set, only the base update runs.
 */
package com.iflytek.readassistant.biz.novel.presenter;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

public final class NovelMallSectionLoader extends ContentListController<Object, CardsInfo> {

    private IndexedItem<CardsInfo> typeOneAdapter = new IndexedItem<CardsInfo>(1, null);

    private IndexedItem<CardsInfo> typeThreeAdapter = new IndexedItem<CardsInfo>(3, null);

    private IndexedItem<CardsInfo> typeFiveAdapter = new IndexedItem<CardsInfo>(5, null);

    private IndexedItem<CardsInfo> typeTwoAdapter = new IndexedItem<CardsInfo>(2, null);

    private IndexedItem<CardsInfo> typeFourAdapter = new IndexedItem<CardsInfo>(4, null);

    private IndexedItem<CardsInfo> typeSixAdapter = new IndexedItem<CardsInfo>(6, null);

    private NovelMallDataSource dataSource;

    @Override
    protected void onAfterUpdate(List<IndexedItem<CardsInfo>> newData, boolean refresh) {
        super.onAfterUpdate(newData, refresh);
        if (dataSource == null) {
            return;
        }
        // Headers added by an earlier update are removed before being re-inserted, so repeated
        // updates do not pile them up.
        contents.remove(typeOneAdapter);
        contents.remove(typeThreeAdapter);
        contents.remove(typeFiveAdapter);
        contents.remove(typeFourAdapter);
        contents.remove(typeTwoAdapter);
        // The same type-6 object may be present up to four times, so those entries are removed by
        // index match instead of one remove call.
        contents.removeMatching(6, new SectionTypeMatcher(this));
        if (CollectionUtils.isEmpty(dataSource.getTopList())) {
            contents.insertAll(0, typeOneAdapter);
            contents.insertAll(1, typeFourAdapter);
        } else {
            contents.insertAll(0, typeThreeAdapter);
            contents.insertAll(1, typeFiveAdapter);
        }
        contents.insertAll(2, typeTwoAdapter);
        if (CollectionUtils.isEmpty(dataSource.getBookList())) {
            // Example: with no books loaded, four copies of the type-6 entry follow the headers as
            // placeholders.
            for (int i = 0; i < 4; i++) {
                contents.add(typeSixAdapter);
            }
        }
    }

    public void setDataSource (NovelMallDataSource source) {
        this.dataSource = source;
    }
}
