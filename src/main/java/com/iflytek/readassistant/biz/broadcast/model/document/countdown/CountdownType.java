/*
 * Lists the sleep-timer choices, each with a display label and a duration in milliseconds. NONE
 * uses 0 and AFTER_CURRENT_ARTICLE uses -1; CountdownManager and CountdownPresenter compare
 * against these markers, while the other entries are real delays.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

/**
 * 倒计时类型
 */

public enum CountdownType {
    NONE("不开启", 0),
    AFTER_CURRENT_ARTICLE("播完当前文章后", -1),
    TEN_MINUTE("10分钟后", 10 * 60 * 1000),
    FIFTEEN_MINUTE("20分钟后", 20 * 60 * 1000),
    THIRTY_MINUTE("30分钟后", 30 * 60 * 1000),
    SIXTY_MINUTE("60分钟后", 60 * 60 * 1000),
    NINETY_MINUTE("90分钟后", 90 * 60 * 1000);

    private int durationMillis;
    private String label;

    CountdownType(String label, int durationMillis) {
        this.label = label;
        this.durationMillis = durationMillis;
    }

    /**
     * 获取倒计时时长
     *
     * @return 倒计时时长，单位：毫秒
     */
    public final int getDurationMillis() {
        return durationMillis;
    }

    public final String getLabel() {
        return label;
    }
}
