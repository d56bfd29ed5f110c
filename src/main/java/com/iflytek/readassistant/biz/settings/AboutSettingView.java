/*
 * Settings row for the About entry: it gives CommonSettingView its icon, title and type, and opens
 * AboutActivity when tapped.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 设置界面，关于设置项
 */
public final class AboutSettingView extends CommonSettingView {

	public AboutSettingView(Context context) {
		super(context);
	}

	@Override
	protected final int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_about;
	}

	@Override
	protected final String getTitle() {
		return "关于";
	}

	@Override
	protected final SettingItemType getType() {
		return SettingItemType.ABOUT;
	}

	@Override
	protected final void onItemClick() {
		AndroidUtil.gotoActivity(context, AboutActivity.class, null);
	}

	/**
	 * Returns 10dp, which is positive, so the settings page gives this row a top margin and hides
	 * the divider of the row above it.
	 */
	@Override
	public final int getPadding() {
		return DimenUtils.dip2px(context, 10.0);
	}

}
