/*
 * Contact-customer-service row with a fixed icon and title; a click is forwarded to a new
 * CustomServiceClickListener.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.voicereader.R;

/**
 * 联系客服条目
 */
public final class CustomServiceSettingView extends CommonSettingView {

	public CustomServiceSettingView(Context context) {
		super(context);
	}

	@Override
	protected int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_custom_service;
	}

	@Override
	protected String getTitle() {
		return "联系客服";
	}

	@Override
	protected SettingItemType getType() {
		return SettingItemType.CUSTOM_SERVICE;
	}

	@Override
	protected void onItemClick() {
		// A new listener is made on each click, and the row root is passed to it as the clicked
		// view.
		new CustomServiceClickListener(this, context).onClick(rootLayout);
	}
}
