/*
 * Keeps the article card list for the column history page and pins one extra item, holding the
 * column's info, at index 0 after every update. setColumnInfo changes that pinned item's content
 * in place, so the header shows the column info that was set most recently.
 */
package com.iflytek.readassistant.biz.column.history;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 专栏历史栏目文章列表控制器。
 *
 */
public final class ColumnHistoryListViewPresenter extends
	ContentListController<ColumnPageType, CardsInfo> {

	/**
	 * One shared header item, created once with an empty CardsInfo; every update and every
	 * setColumnInfo call works on this same instance.
	 */
	private IndexedItem<CardsInfo> adapter2 = new IndexedItem<CardsInfo>(2, new CardsInfo());

	@Override
	protected final void onAfterUpdate(
		List<IndexedItem<CardsInfo>> indexedItems, boolean isAddMore) {
		super.onAfterUpdate(indexedItems, isAddMore);
		// 专栏信息项始终置于列表顶部
		this.contents.remove(this.adapter2);
		this.contents.insertAll(0, new IndexedItem[]{adapter2});
	}

	public final void setColumnInfo(ColumnInfo columnInfo) {
		if(columnInfo == null) {
			Logger.debug("ColumnHistoryListViewPresenter", "setColumnInfo() | columnInfo is null");
			return;
		}
		// A null argument returns early, so the header keeps the column info it already had.
		adapter2.content.setColumnInfo(columnInfo);
	}
}
