/*
 * Opens SubscribeManageActivity when the add-more text in the followed-accounts title bar is
 * tapped, passing SearchCategory.subscribe under EXTRA_SEARCH_TYPE, and records an operation
 * statistics event.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.explore.ui.manage.SubscribeManageActivity;
import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 点击添加更多公众号
 */
final class AddSubscribeClickListener implements View.OnClickListener {

	/** 当前页面 */
	final UserSubscribeActivity activity;

	AddSubscribeClickListener(UserSubscribeActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchCategory.subscribe);
		AndroidUtil.gotoActivity(activity, SubscribeManageActivity.class, bundle);
		// The event is recorded after the navigation call, once per click.
		DataStatisticsHelper.recordOpEvent("FT02017");
	}
	
}
