/*
 * Writes the start tab as a string under key_selected_home_page_v1. Home's onCreate maps that
 * string back to an index.
 */
package com.iflytek.readassistant.biz.home.main;

import com.iflytek.ys.core.settings.SettingsStore;

/**
 * 首页打开默认显示的主页面参数配置
 */
public final class HomePagePrefs {

    public static void setSelectedPage(int position) {
        String tag;
        switch (position) {
        case 0:
            tag = "document";
            break;
        case 1:
            tag = "content";
            break;
        case 2:
            tag = "novel";
            break;
        // Any other position, 3 included, is saved as document, meaning tab 0.
        default:
            tag = "document";
            break;
        }
        SettingsStore.getStore("FLYSETTING").putString("key_selected_home_page_v1", tag);
    }
}
