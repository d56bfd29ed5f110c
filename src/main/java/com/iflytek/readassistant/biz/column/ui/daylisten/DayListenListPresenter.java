/*
 * List controller for day-listen items. Its only override passes straight to the base class, so
 * updates, loading and refresh behave as in ContentListController. DayListenPresenter owns one
 * instance.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.holder.IndexedItem;

import java.util.List;

public final class DayListenListPresenter extends ContentListController<ColumnPageType, DayListenInfo> {

    /**
     * 重写此方法实现数据更新后要执行的任务
     */
    @Override
    protected final void onAfterUpdate(List<IndexedItem<DayListenInfo>> loadedContents,
            boolean isRefresh) {
        super.onAfterUpdate(loadedContents, isRefresh);
    }
}
