/*
 * Settings row whose tip shows the current font size mode, with a tap opening the font size
 * dialog. The label is set in the constructor and refreshed on each FontChangedEvent received
 * while the view is attached. The dialog itself changes the font mode, and its event is what
 * updates this row.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.font.FontChangedEvent;
import com.iflytek.readassistant.dependency.font.FontSettings;
import com.iflytek.readassistant.dependency.font.FontSizeSettingsDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 字体大小设置条目
 */
public final class FontSizeSettingView extends CommonSettingView {

    public FontSizeSettingView(Context context) {
        super(context);
        // Sets the label before any event can arrive, because the bus subscription only starts on
        // attach.
        refreshFontSizeLabel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscription on the font-changed key lasts from attach to detach; the
        // IfNotRegistered / IfRegistered variants tolerate repeated calls.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.FONT_CHANGED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.FONT_CHANGED);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FontChangedEvent param) {
        refreshFontSizeLabel();
    }

    // 更新屏显字号的文本
    private void refreshFontSizeLabel() {
        // Calling equals on the literal keeps a null mode from throwing, and any unmatched mode,
        // null included, falls back to the standard label. For example "font_big" gives 大, while
        // an unknown "font_x" gives 正常.
        String fontLabel = "正常";
        String mode = FontSettings.getInstance().getFontMode();
        if ("font_standard".equals(mode)) {
            fontLabel = "正常";
        } else if ("font_big".equals(mode)) {
            fontLabel = "大";
        } else if ("font_huge".equals(mode)) {
            fontLabel = "特大";
        }
        setTipText(fontLabel);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_setting_icon_font_size;
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.font_size);
    }

    @Override
    protected SettingItemType getType() {
        return SettingItemType.FONT_SIZE;
    }

    @Override
    protected void onItemClick() {
        // 弹出字号对话框
        FontSizeSettingsDialog dialog = new FontSizeSettingsDialog(context);
        // The dialog is shown before the statistic is recorded; the row's tip changes only when a
        // font change event arrives.
        dialog.showFontSizeDialog();
        // 打点
        DataStatisticsHelper.recordOpEvent("FT04014");
    }

    @Override
    public int getPadding() {
        // Zero padding, unlike the rows that use ten dp.
        return DimenUtils.dipToPx(context, 0.0);
    }
}
