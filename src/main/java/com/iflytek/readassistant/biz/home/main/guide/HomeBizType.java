/*
 * Integer ids 1 to 7 for the helpers Home can run. values() returns a copy of all seven in
 * declaration order, so callers cannot change the shared array.
 */
package com.iflytek.readassistant.biz.home.main.guide;

/**
 * The helpers HomeBizProxy can run on Home's lifecycle (1-based; see HomeBizSwitchMap).
 */
public final class HomeBizType {
    public static final int VERSION = 1;
    public static final int COMMON = 2;
    public static final int INTENT = 3;
    public static final int USER_GUIDE = 4;
    public static final int CLIPBOARD = 5;
    public static final int GLOBAL_CONFIG = 6;
    public static final int ALERT_MESSAGE = 7;

    private static final int[] VALUES = {VERSION, COMMON, INTENT, USER_GUIDE, CLIPBOARD, GLOBAL_CONFIG,
            ALERT_MESSAGE};

    private HomeBizType() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
