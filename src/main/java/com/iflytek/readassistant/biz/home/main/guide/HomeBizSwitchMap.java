/*
 * Holds a table from a 1-based home business type to the branch number that HomeBizProxy switches
 * on. Slots that are never set stay 0 and create no helper.
 */
package com.iflytek.readassistant.biz.home.main.guide;

/**
 * 将首页业务类型映射为创建业务时的分支序号
 */
final class HomeBizSwitchMap {
    static final int[] BIZ_TYPE_INDEX = new int[HomeBizType.values().length];

    static {
        // Each assignment sits in its own try block, so a missing HomeBizType field leaves only
        // that slot unset instead of failing the whole initializer.
        try {
            BIZ_TYPE_INDEX[HomeBizType.VERSION - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BIZ_TYPE_INDEX[HomeBizType.COMMON - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            BIZ_TYPE_INDEX[HomeBizType.INTENT - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            BIZ_TYPE_INDEX[HomeBizType.USER_GUIDE - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            BIZ_TYPE_INDEX[HomeBizType.CLIPBOARD - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            BIZ_TYPE_INDEX[HomeBizType.GLOBAL_CONFIG - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            BIZ_TYPE_INDEX[HomeBizType.ALERT_MESSAGE - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
