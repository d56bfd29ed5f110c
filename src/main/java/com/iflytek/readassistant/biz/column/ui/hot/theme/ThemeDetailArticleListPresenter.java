/*
 * Adapts HomeArticleListPresenter to the theme page. A single static IndexedItem acts as the
 * header row; after every data update it is removed and re-inserted at index 0, so it stays first
 * and appears once however many pages arrive. refreshThemeInfoView sets that item's theme list,
 * and classify items are turned off.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.biz.subscribe.ui.article.HomeArticleListPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题界面列表presenter
 */
public final class ThemeDetailArticleListPresenter extends
		HomeArticleListPresenter {

	/**
	 * 静态变量：保存头部详情信息
	 */
	private static IndexedItem<CardsInfo> indexedItem;
	static {
		// Created once per process and shared by every instance, so the header keeps whatever
		// theme was last passed to refreshThemeInfoView.
		indexedItem = new IndexedItem<CardsInfo>(
				11, new CardsInfo());
	}

	public final void setListType(ArticleSource listType) {
		super.setCategory(listType);
	}

	@Override
	protected final void onAfterUpdate(
			List<IndexedItem<CardsInfo>> newIndexItems,
			boolean isClearContents) {
		super.onAfterUpdate(newIndexItems, isClearContents);
		// 先移除头部详情项
		contents.remove(indexedItem);
		// 再插入到列表首位
		contents.insertAll(0, new IndexedItem[]{indexedItem});
	}

	@Override
	protected final boolean canAddClassifyItem() {
		return false;
	}

	/**
	 * 刷新主题详情
	 */
	public static void refreshThemeInfoView(ThemeInfo themeInfo) {
		if (themeInfo == null) {
			Logger.debug("ThemeDetailArticleListViewPresenter",
					"refreshThemeInfoView() | themeInfo is null");
			return;
		}
		List<ThemeInfo> themeInfoList = new ArrayList<ThemeInfo>();
		themeInfoList.add(themeInfo);
		if (null != indexedItem && null != indexedItem.content) {
			indexedItem.content.setThemeInfoList(themeInfoList);
		}
	}
}
