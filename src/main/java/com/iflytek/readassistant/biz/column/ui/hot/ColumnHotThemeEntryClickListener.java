/*
 * Opens the theme detail screen when a theme entry is tapped. The entry's ThemeInfo goes into a
 * Bundle under EXTRA_THEME_INFO. The click is then recorded with the user action manager and as a
 * statistics event carrying the theme title and id. Taps before bindData has stored a theme do
 * nothing.
 */
package com.iflytek.readassistant.biz.column.ui.hot;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.column.ui.hot.theme.ColumnHotThemeDetailActivity;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

final class ColumnHotThemeEntryClickListener implements View.OnClickListener {

	final ColumnHotThemeEntryView entryView;

	final Context context;

	ColumnHotThemeEntryClickListener(ColumnHotThemeEntryView entryView, Context context) {
		this.entryView = entryView;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		// themeInfo is read at click time, so the most recently bound theme is the one opened.
		if (entryView.themeInfo != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("EXTRA_THEME_INFO", entryView.themeInfo);
			AndroidUtil.gotoActivity(context, ColumnHotThemeDetailActivity.class, bundle);
			UserActionManager.getInstance().recordClickThemeAction(entryView.themeInfo.getThemeId());
			//事件打点
			DataStatisticsHelper.recordOpEventWithBuilder("FT16002",
					EventExtraBuilder.newBuilder().putExtra("d_title",entryView.themeInfo.getTitle())
							.putExtra("d_theme_id",entryView.themeInfo.getThemeId()));
		}
	}
}
