/*
 * Settings row for recommending the app to friends. Its title comes from ShareMessages. A tap
 * hands the sharing to the ShareService module and records two statistics events. Its 10dp padding
 * starts a new group on the settings page.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.share.text.ShareMessages;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 设置视图，推荐好友设置项
 */

public final class ShareSettingView extends CommonSettingView {

	public ShareSettingView(Context context) {
		super(context);
	}

	@Override
	protected final int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_share;
	}

	@Override
	protected final String getTitle() {
		return ShareMessages.friendRecommendText;
	}

	@Override
	protected final SettingItemType getType() {
		return SettingItemType.SHARE_APP;
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected final void onItemClick() {
		// The service is looked up on every tap, and shareApp is given the context with both other
		// arguments null.
		ShareService service = ModuleFactory.getModule(ShareService.class);
		service.shareApp(context, null, null);

		DefaultUmengEventHelper.recordEvent("homeMore_share_click");
		// 增加统计
		//统计项：分享
		DataStatisticsHelper.recordOpEvent("FT09002");
	}

	@Override
	public final int getPadding() {
		// Positive, so the page adds a 10dp top margin and hides the divider of the row above.
		return DimenUtils.dip2px(context, 10.0);
	}

}
