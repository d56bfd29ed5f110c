package com.iflytek.readassistant.biz.home.main.guide;

/**
 * The order in which Home creates its helpers: version check first, the alert message last.
 */
public final class HomeModuleIds {
    public static final int FIRST = HomeBizType.VERSION;
    public static final int SECOND = HomeBizType.COMMON;
    public static final int THIRD = HomeBizType.INTENT;
    public static final int FOURTH = HomeBizType.USER_GUIDE;
    public static final int FIFTH = HomeBizType.CLIPBOARD;
    public static final int SIXTH = HomeBizType.GLOBAL_CONFIG;
    public static final int SEVENTH = HomeBizType.ALERT_MESSAGE;

    private HomeModuleIds() {
    }
}
