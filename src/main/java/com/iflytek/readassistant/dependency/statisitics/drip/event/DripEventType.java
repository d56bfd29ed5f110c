/*
 * Enumerates statistics event types, each paired with a string value that getValue passes out.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.event;

public enum DripEventType {
    broacast("broacast"), // 广播
    copy_read("copy_read"), // 粘贴朗读
    notifybar_click("notifybar_click"), // 通知栏点击
    notifybar_play_pause("notifybar_play_pause"), // 通知栏播放暂停
    notifybar_next("notifybar_next"), // 通知栏下一个
    notifybar_finish("notifybar_finish"), // 通知栏关闭
    activity_resume("activity_resume"); // Activity恢复

    private final String value;

    private DripEventType(final String newValue) {
        value = newValue;
    }

    /**
     * Each constant's value is identical to its name, so getValue and name() return the same text.
     */
    public final String getValue() {
        return value;
    }
}
