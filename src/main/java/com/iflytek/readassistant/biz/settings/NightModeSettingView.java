/*
 * Night-mode switch row. NightModeManager holds the state, and the switch is set from it when the
 * row is built and after each toggle.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.voicereader.R;

/**
 * 夜间模式开关
 */
public final class NightModeSettingView extends CommonSwitchSettingView {

	public NightModeSettingView(Context context) {
		super(context);
	}

	@Override
	protected void initViews(Context context) {
		super.initViews(context);
		// This must come after super.initViews, because setChecked needs the switch view found
		// there.
		setChecked(NightModeManager.getInstance(context).isNightMode());
	}

	@Override
	protected int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_night;
	}

	@Override
	protected String getTitle() {
		return "夜间模式";
	}

	@Override
	protected SettingItemType getType() {
		return SettingItemType.NIGHT_MODE;
	}

	@Override
	protected void initSwitch() {
	}

	@Override
	protected void toggleLockScreen() {
		NightModeManager manager = NightModeManager.getInstance(getContext());
		manager.toggleNightMode();
		// Reads the state back from the manager instead of flipping checked, so the switch shows
		// the manager's actual value.
		setChecked(manager.isNightMode());
	}
}
