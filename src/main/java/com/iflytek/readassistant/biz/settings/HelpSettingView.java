/*
 * Settings row that records a statistic and opens the help screen. It has no tip text and keeps no
 * state.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 帮助设置条目
 */
public final class HelpSettingView extends CommonSettingView {

    public HelpSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_help;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.help_name);
    }

    @Override
    protected SettingItemType getType() {
        return SettingItemType.HELP;
    }

    @Override
    protected void onItemClick() {
        // The statistic is recorded before navigation, so it is logged even if starting the screen
        // fails.
        DataStatisticsHelper.recordOpEvent("FT04012");
        AndroidUtil.gotoActivity(getContext(), HelpSettingActivity.class, null);
    }

    @Override
    public int getPadding() {
        // Zero padding, unlike the rows that use ten dp.
        return DimenUtils.dipToPx(context, 0.0);
    }

    /**
     * Only defers to the parent; this row subscribes to no events.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
