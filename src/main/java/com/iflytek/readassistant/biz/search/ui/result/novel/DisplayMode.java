/*
 * Integer display modes for the local novel adapter: normal opens a novel for playback, and select
 * opens its detail page.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

/**
 * 显示模式
 * 
 */
public final class DisplayMode {
    /**
     * 常规模式
     */
    public static final int MODE_NORMAL = 1;
    /**
     * 选择模式
     */
    public static final int MODE_SELECT = 2;

    private static final int[] MODES = new int[] { MODE_NORMAL, MODE_SELECT };

    protected DisplayMode() {
    }
}
