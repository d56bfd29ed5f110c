/*
 * Carries out the hot express entry actions. Both actions first reset the cached update count and
 * record an event. One then starts the detail activity with the theme; the other hands the
 * readable list to the document player.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressCacheHelper;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModel;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressReadableListHelper;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressDetailActivity;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryRenderer;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.data.model.ThemeInfo;

import java.util.List;

/**
 * Function: 热点快讯入口控制器。
 */
public final class HotExpressPresenter
		extends BasePresenter<HotExpressModel, HotExpressEntryRenderer>
		implements HotExpressActions {
	
	@Override
	public void openThemeDetail(Context context, ThemeInfo themeInfo) {
		HotExpressCacheHelper.getInstance().resetUpdateCount();
		DataStatisticsHelper.recordOpEvent("FT03041");

		// The key "EXTRA_THEME_INFO" must match the one HotExpressDetailActivity reads in
		// onCreate, or the detail page opens without its theme.
		Bundle data = new Bundle();
		data.putSerializable("EXTRA_THEME_INFO", themeInfo);
		AndroidUtil.gotoActivity(context, HotExpressDetailActivity.class, data);
	}
	
	@Override
    public void playAll() {
        HotExpressCacheHelper.getInstance().resetUpdateCount();
        DataStatisticsHelper.recordOpEvent("FT03046");

        List<ReadableItem> list = HotExpressReadableListHelper.getInstance()
                .toReadableList(true);
        // An empty list shows a failure message and returns, so the player is never asked to play
        // nothing.
        if (list.isEmpty()) {
            showMessage("播放失败");
            return;
        }

        // Playback starts at index 0, the first readable item, and is tagged with the
        // HOT_EXPRESS_ALL document type.
        DocumentManager.getInstance().play(list, 0, DocumentType.HOT_EXPRESS_ALL);
    }
}
