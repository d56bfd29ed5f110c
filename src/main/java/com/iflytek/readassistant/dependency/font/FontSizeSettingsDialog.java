/*
 * Builds and shows the font-size radio dialog, preselecting the row for the current mode and
 * routing the user's choice to FontSizeSelectListener.
 */
package com.iflytek.readassistant.dependency.font;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.ui.radiosettings.OnItemSelectedListener;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingDialog;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingItem;

import java.util.ArrayList;

/**
 * 字号设置对话框
 * 
 *
 */
public final class FontSizeSettingsDialog {
    
    private Context context;

    private OnItemSelectedListener listener = new FontSizeSelectListener(this);

    public FontSizeSettingsDialog(Context context) {
        super();
        this.context = context;
    }

    /**
     * 显示单选弹窗口
     */
    public final void showFontSizeDialog() {
        String mode = FontSettings.getInstance().getFontMode();
        // index is the zero-based row to preselect, while item ids start at 1: font_big preselects
        // row 1, whose item id is 2. An unknown mode preselects row 0.
        int index = 0;
        if ("font_standard".equals(mode)) {
            index = 0;
        } else if ("font_big".equals(mode)) {
            index = 1;
        } else if ("font_huge".equals(mode)) {
            index = 2;
        }
        ArrayList<RadioSettingItem> items = new ArrayList<RadioSettingItem>();
        // These three items must stay in the same order as the index mapping above and the id
        // mapping in FontSizeSelectListener.
        items.add(new RadioSettingItem(1, 0, "正常"));
        items.add(new RadioSettingItem(2, 0, "大"));
        items.add(new RadioSettingItem(3, 0, "特大"));
        new RadioSettingDialog(context, "正文字号", items, index, listener).show();
    }
}
