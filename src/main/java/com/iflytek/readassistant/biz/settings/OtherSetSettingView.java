/*
 * Settings entry on the account page. Its title comes from a string resource, a click opens
 * OtherSetActivity with null as the third argument, and it asks for a 10 dp gap above it.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 账号页的“设置”条目，进入其他设置页面
 */
public final class OtherSetSettingView extends CommonSettingView {

	public OtherSetSettingView(Context context) {
		super(context);
	}

	@Override
	protected int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_setting;
	}

	@Override
	protected String getTitle() {
		// getContext works here even though this runs during construction, because the View
		// constructor has already stored the context.
		return getContext().getString(R.string.set_name);
	}

	@Override
	protected SettingItemType getType() {
		return SettingItemType.OTHER_SET;
	}

	@Override
	protected void onItemClick() {
		AndroidUtil.gotoActivity(getContext(), OtherSetActivity.class, null);
	}

	@Override
	public int getPadding() {
		return DimenUtils.dip2px(context, 10.0);
	}
}
