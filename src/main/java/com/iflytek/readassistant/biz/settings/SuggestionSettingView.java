/*
 * Settings row that records a statistic and opens ProductSuggestActivity when tapped.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 设置视图，回复与反馈设置项
 */

public final class SuggestionSettingView extends CommonSettingView {

	public SuggestionSettingView(Context context) {
		super(context);
	}

	@Override
	protected final int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_feedback;
	}

	@Override
	protected final String getTitle() {
		return "意见反馈";
	}

	@Override
	protected final SettingItemType getType() {
		return SettingItemType.SUGGESTION_SETTING;
	}

	@Override
	protected final void onItemClick() {
		DataStatisticsHelper.recordOpEvent("FT04004");
		AndroidUtil.gotoActivity(this.getContext(),
				ProductSuggestActivity.class, null);
	}

	@Override
	public final int getPadding() {
		// dip2px of 0.0 gives 0, which fails the page's padding > 0 test. So this row gets no top
		// margin and the row above keeps its divider.
		return DimenUtils.dip2px(context, 0.0);
	}

}
