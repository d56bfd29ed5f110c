/*
 * Settings row that opens the push history screen and shows whether news push is on, read from the
 * FLYSETTING store. While it is attached to a window it listens on the SETTING bus and re-reads
 * the flag on each SettingChangeEvent.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.push.ui.PushHistoryActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingsStore;

public final class PushHistorySettingView extends CommonSettingView {
	
	public PushHistorySettingView(Context context) {
		super(context);
	}

	@Override
	protected final int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_push;
	}

	@Override
	protected final String getTitle() {
		return "推送消息";
	}

	@Override
	protected final SettingItemType getType() {
		return SettingItemType.PUSH_HISTORY;
	}

	@Override
	protected final void onItemClick() {
		DataStatisticsHelper.recordOpEvent("FT04007");
		AndroidUtil.gotoActivity(this.getContext(),
				PushHistoryActivity.class, null);
	}

	@Override
	protected final void onAttachedToWindow() {
		// The flag is re-read on every attach. Registering here is paired with unregistering on
		// detach, so a detached row receives no events.
		super.onAttachedToWindow();
		refreshSwitchState();
		EventBusManager.register(this, EventBusKeys.SETTING);
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusManager.unregister(this, EventBusKeys.SETTING);
	}

	public final void onEventMainThread(EventBaseParam event) {
		if (event instanceof SettingChangeEvent) {
			refreshSwitchState();
		}
	}

	private void refreshSwitchState() {
		// Defaults to true, so a flag that was never saved shows the on text.
		boolean isOpen = SettingsStore
				.getSettings("FLYSETTING")
				.getBoolean("SETTING_NEWS_PUSH", true);

		if (isOpen) {
			setTipText("已开启");
		} else {
			setTipText("未开启");
		}
	}
}
