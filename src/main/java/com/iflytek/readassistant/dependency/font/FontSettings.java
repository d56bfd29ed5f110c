/*
 * Singleton that holds the current font-size mode, loads it from the FLYSETTING store and turns it
 * into a scale for the view font scaler. setFontMode stores the mode, raises fontChanging and
 * calls applyFontScale. applyFontScale hands the scale and a new FontChangeListener to the scaler,
 * and that listener saves the mode and clears the flag when the scaler answers.
 */
package com.iflytek.readassistant.dependency.font;

import com.iflytek.ys.common.font.FontScaler;
import com.iflytek.ys.common.font.ViewStyler;
import com.iflytek.ys.core.settings.SettingsStore;

/**
 * 字体设置
 * 
 *
 */
public class FontSettings {

    private static volatile FontSettings instance = null;

    /**
     * 当前字体大小模式，目前只支持三种模式
     */
    private volatile String fontMode = "font_standard";

    /**
     * True from setFontMode until the scaler calls setScale or reset back. It is written by
     * FontChangeListener, hence package-private and volatile.
     */
    volatile boolean fontChanging = false;
    
    private FontSettings() {
        fontMode = SettingsStore.getStore("FLYSETTING")
                .getString("com.iflytek.readassistant.voicereader.CUSTOM_FONT_MODE",
                		"font_standard");
    }

    public static FontSettings getInstance() {
        if (null == instance) {
            synchronized (FontSettings.class) {
                if (null == instance) {
                    instance = new FontSettings();
                    return instance;
                }
                return instance;
            }
        }
        return instance;
    }

    public final void setFontMode(String mode) {
        this.fontChanging = true;
        this.fontMode = mode;
        applyFontScale();
    }

    /**
     * 应用字体缩放比例
     */
    public final void applyFontScale() {
        FontScaler fontScaler = ViewStyler.getFontScaler();
        String mode = fontMode;
        float scale = 1.0f;
        // Mode to scale: font_standard gives 1.0, font_big 1.3125 and font_huge 1.5625. An unknown
        // string keeps the default of 1.0.
        if (!"font_standard".equals(mode)) {
            if ("font_big".equals(mode)) {
                scale = 1.3125f;
            } else if ("font_huge".equals(mode)) {
                scale = 1.5625f;
            }
        }
        fontScaler.applyScale(scale, new FontChangeListener(this));
    }

    public final String getFontMode() {
        return fontMode;
    }
}
