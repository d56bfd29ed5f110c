/*
 * Settings row that records a click statistic and opens the copy-read settings screen. It has no
 * tip text and keeps no state of its own.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 复制朗读入口按钮
 */
public final class CopyReadSettingView extends CommonSettingView {

    public CopyReadSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_copy;
    }

    @Override
    protected String getTitle() {
        return "复制朗读";
    }

    @Override
    protected SettingItemType getType() {
        return SettingItemType.COPY_READ;
    }

    @Override
    protected void onItemClick() {
        // 统计
        DefaultUmengEventHelper.recordEvent("homeArticle_copyRead_click");
        // Passing null sends no extras to the started screen.
        AndroidUtil.gotoActivity(getContext(), CopyReadSettingActivity.class, null);
    }

    @Override
    public int getPadding() {
        // Ten dp of padding, converted to pixels for the current screen density.
        return DimenUtils.dipToPx(context, 10.0);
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
