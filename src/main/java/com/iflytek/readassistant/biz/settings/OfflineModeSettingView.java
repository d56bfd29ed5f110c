/*
 * Offline-mode row; a click opens the offline voice list through the OfflineVoiceHandler module.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceHandler;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 离线模式：进入离线发音人列表
 */
public final class OfflineModeSettingView extends CommonSettingView {

	public OfflineModeSettingView(Context context) {
		super(context);
	}

	@Override
	protected int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_offline;
	}

	@Override
	protected String getTitle() {
		return "离线模式";
	}

	@Override
	protected SettingItemType getType() {
		return SettingItemType.OFFLINE_MODE;
	}

	@Override
	protected void onItemClick() {
		ModuleFactory.getModule(OfflineVoiceHandler.class).startOfflineVoiceListActivity(getContext());
	}

	@Override
	public int getPadding() {
		// 0 dp converts to 0 px, the same as the base default, so no gap is added above this row.
		return DimenUtils.dip2px(context, 0.0);
	}
}
