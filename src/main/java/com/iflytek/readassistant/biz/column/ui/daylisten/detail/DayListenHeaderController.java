/*
 * List controller for the day-listen page that keeps one header card above the fetched cards. The
 * header's title carries the article count set through showSelectedCount.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.holder.IndexedItem;

import java.util.List;

/**
 * fun: 每日听文章列表Presenter（带头部视图）
 */
public final class DayListenHeaderController extends
		ContentListController<ColumnPageType, CardsInfo> {

	// 头部视图
	private IndexedItem<CardsInfo> headerItem = new IndexedItem<CardsInfo>(1, new CardsInfo());

	/**
	 * fun：更新列表数据
	 */
	@Override
	protected final void onAfterUpdate(List<IndexedItem<CardsInfo>> addItems,
			boolean freshFlag) {
		// After each update the header item is inserted at position 0 so it comes first in
		// contents.
		super.onAfterUpdate(addItems, freshFlag);

		// 确保头部视图在列表顶部
		contents.insertAll(0, new IndexedItem[]{headerItem});
	}

	// 设置头部显示的精选文章数量
	public final void showSelectedCount(int count) {
		// For example, a count of 5 gives the title 已为您精选了5篇文章. The header holds a single
		// CardsInfo, so the title is changed in place.
		String custom = String.format("已为您精选了%s篇文章", String.valueOf(count));
		headerItem.content.setTitle(custom);
	}
}
