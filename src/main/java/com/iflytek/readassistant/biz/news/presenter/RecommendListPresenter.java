/*
 * Adds a column item and a hot-express item to the news list before NewsListPresenter's update
 * step runs, so the banner and weather cards that step inserts at position 0 end up above them.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.column.service.ColumnsCacheHelper;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressServiceHolder;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class RecommendListPresenter extends NewsListPresenter {
    private static IndexedItem<CardsInfo> columnItem = new IndexedItem(14, null);
    private static IndexedItem<CardsInfo> hotExpressItem = new IndexedItem(18, null);

    /**
     * 显示空状态
     */
    @Override
    protected final void showEmptyState() {
        // 空列表的占位数据已在onAfterUpdate中添加
    }

    @Override
    protected final void onAfterUpdate(List<IndexedItem<CardsInfo>> addedData, boolean fromTop) {
        if (!isEmpty()) {
            // Each item is removed, then re-added at position 0 only while its data is cached; the
            // column item goes in last and sits above hot express.
            this.contents.remove(hotExpressItem);
            Object hotExpress = HotExpressServiceHolder.getInstance().getCardsInfo();
            if (hotExpress != null) {
                this.contents.insertAll(0, hotExpressItem);
            }
            this.contents.remove(columnItem);
            List<ColumnInfo> columnList = ColumnsCacheHelper.getInstance().loadColumns();
            if (!CollectionUtils.isEmpty(columnList)) {
                this.contents.insertAll(0, columnItem);
            }
        } else {
            Logger.debug("RecommendListViewPresenter", "addNewsList()| not need add divider data");

            // With no articles it builds its own empty state of four dividers and the column item;
            // if super still finds no article, its overridden showEmptyState leaves these in
            // place.
            this.contents.clear();
            for (int i = 0; i < 4; i++) {
                this.contents.add(dividerItem);
            }
            this.contents.insertAll(0, columnItem);
        }
        super.onAfterUpdate(addedData, fromTop);
    }
}
