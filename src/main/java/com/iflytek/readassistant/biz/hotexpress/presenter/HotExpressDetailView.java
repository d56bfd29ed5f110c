/*
 * View contract for the detail page: it shows the theme, an error state and loading, and supplies
 * the content list view that the list presenter drives.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.data.model.ThemeInfo;

public interface HotExpressDetailView extends BaseView{

	public abstract void setThemeInfo(ThemeInfo themeinfo);

	/**
	 * HotExpressDetailCallback passes true for a failed request and false for an empty result.
	 */
	abstract void showError(boolean flag, String s);

	abstract ContentListView<ColumnPageType, CardsInfo> getContentListView();

	abstract void hideLoading();
	
}
