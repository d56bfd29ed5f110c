/*
 * Bottom tab titles and icons. The arrays are index-aligned: entry i of each belongs to tab i.
 */
package com.iflytek.readassistant.biz.home.main;

import com.iflytek.readassistant.voicereader.R;

/**
 * 主页面底部标签的常量定义类
 */
public final class HomeTabs {
    /**
     * Four entries. TabAdapter takes its tab count from this array's length.
     */
    public static final String[] TAB_TITLES = new String[] { "首页", "发现", "听书", "账号" };
    public static final int[] TAB_ICONS = new int[] { R.drawable.ra_btn_state_mainpage_tab_document,
            R.drawable.ra_btn_state_mainpage_tab_content, R.drawable.ra_btn_state_mainpage_tab_novel,
            R.drawable.ra_btn_state_mainpage_tab_user };
}
