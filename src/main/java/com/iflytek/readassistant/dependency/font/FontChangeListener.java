/*
 * Receives the result of a font-scale request from the font scaler. On setScale it maps the
 * applied scale back to a mode name, saves it to the FLYSETTING store and posts
 * FontSizeChangedTask to the main thread. On reset it posts FontResetTask instead. Both paths
 * clear the fontChanging flag that FontSettings.setFontMode raises.
 */
package com.iflytek.readassistant.dependency.font;

import com.iflytek.ys.common.font.FontSizeTarget;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.TaskHandlers;

/**
 * 字体设置监听类
 * 
 *
 */
final class FontChangeListener implements FontSizeTarget {
    final FontSettings settings;
    private final FontSettingCallback callback;

    public FontChangeListener(FontSettings fontSettings) {
        this.settings = fontSettings;
        this.callback = null;
    }
    
    @Override
    public final void setScale(float scale) {
        settings.fontChanging = false;
        String mode = "font_standard";
        // Exact float match against the scales FontSettings.applyFontScale uses; any other value,
        // such as 1.2f, is saved as font_standard.
        if (1.0f != scale) {
            if (1.3125f == scale) {
                mode = "font_big";
            } else if (1.5625f == scale) {
                mode = "font_huge";
            }
        }

        SettingsStore.getStore("FLYSETTING").putString(
        		"com.iflytek.readassistant.voicereader.CUSTOM_FONT_MODE", mode);

        TaskHandlers.getMainHandler().post(new FontSizeChangedTask(this));
    }

    @Override
    public final void reset() {
        settings.fontChanging = false;
        TaskHandlers.getMainHandler().post(new FontResetTask(this));
    }
}
