/*
 * Handles a choice in the font-size radio dialog. It maps the chosen item id to a mode, applies
 * the mode through FontSettings and then posts a FontChangedEvent on the font-setting bus.
 */
package com.iflytek.readassistant.dependency.font;

import com.iflytek.readassistant.dependency.base.ui.radiosettings.OnItemSelectedListener;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;

/**
 * 字号选择监听
 */
final class FontSizeSelectListener implements OnItemSelectedListener {
    
    final FontSizeSettingsDialog owner;

    FontSizeSelectListener(FontSizeSettingsDialog fontsizesettingsdialog) {
        super();
        owner = fontsizesettingsdialog;
    }

    @Override
    public final void onItemSelected(RadioSettingItem item) {
        if (null != item) {
            int id = item.getId();
            String mode = "font_standard";
            // Ids 1, 2 and 3 match the items built in FontSizeSettingsDialog, and any other id
            // falls back to font_standard. A null item is ignored and posts nothing.
            if (1 == id) {
                mode = "font_standard";
            } else if (2 == id) {
                mode = "font_big";
            } else if (3 == id) {
                mode = "font_huge";
            }
            FontSettings.getInstance().setFontMode(mode);
            EventBusManager.getBus(EventBusKeys.FONT_SETTING).post(
                    new FontChangedEvent());
        }
    }
}
