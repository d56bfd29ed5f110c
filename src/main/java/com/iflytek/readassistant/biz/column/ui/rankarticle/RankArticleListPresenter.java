/*
 * Keeps the ranking list's two synthetic header rows, column info at index 1 and guide at index 2,
 * at the top of the content list. After every update it moves them back to positions 0 and 1. It
 * also copies the first column info found in newly added items into the column header.
 * setColumnInfo and setUpdateTime fill the headers' CardsInfo, which the adapter reads when it
 * binds those rows.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * 排行榜文章展示Presenter
 */
public final class RankArticleListPresenter extends ContentListController<ColumnPageType, CardsInfo> {
    /**
     * 栏目信息
     */
    private IndexedItem<CardsInfo> columnInfoHeader;
    /**
     * 指引信息
     */
    private IndexedItem<CardsInfo> guideHeader;

    public RankArticleListPresenter() {
        // The indexes 1 and 2 mark the header rows that the adapter and both play handlers
        // recognize. Their CardsInfo objects start empty.
        this.columnInfoHeader = new IndexedItem<>(1, new CardsInfo());
        this.guideHeader = new IndexedItem<>(2, new CardsInfo());
    }

    /**
     * 数据更新后
     *
     * @param addedContent 更新的数据
     * @param refresh      是否为刷新操作
     */
    @Override
    protected final void onAfterUpdate(List<IndexedItem<CardsInfo>> addedContent, boolean refresh) {
        super.onAfterUpdate(addedContent, refresh);
        // 将栏目信息、引导信息放到列表头部
        contents.remove(columnInfoHeader);
        contents.insertAll(0, columnInfoHeader);
        contents.remove(guideHeader);
        contents.insertAll(1, guideHeader);
        // 从返回结果获取栏目信息
        if (addedContent != null) {
            // Only the first added item that carries column info is copied into the header,
            // because the method returns right there. item.content is dereferenced without a null
            // check.
            Iterator<IndexedItem<CardsInfo>> it = addedContent.iterator();
            while (it.hasNext()) {
                IndexedItem<CardsInfo> item = it.next();
                if (item.content.getColumnInfo() != null) {
                    setColumnInfo(item.content.getColumnInfo());
                    return;
                }
            }
        }
    }

    /**
     * 设置栏目信息
     *
     * @param info 栏目信息
     */
    public final void setColumnInfo(ColumnInfo info) {
        if (info == null) {
            Logger.debug(TAG, "setColumnInfo() | columnInfo is null");
        } else {
            // A null info is only logged, so the header keeps whatever column info it had before.
            columnInfoHeader.content.setColumnInfo(info);
        }
    }

    /**
     * 设置栏目更新时间
     *
     * @param updateTime 栏目更新时间
     */
    public final void setUpdateTime(long updateTime) {
        // The guide row reads this value through getUpdateTime when the adapter binds it.
        guideHeader.content.setUpdateTime(updateTime);
    }

    private static final String TAG = "ColumnHistoryListViewPresenter";
}
