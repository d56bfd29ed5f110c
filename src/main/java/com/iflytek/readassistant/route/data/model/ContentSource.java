/*
 * Maps article content sources to their string codes and back.
 */
package com.iflytek.readassistant.route.data.model;

/**
 * 文章内容来源
 */
public enum ContentSource {
    // 分享
    share("00"),
    // 每日早报
    morning_news("01"),
    // 订阅
    subscribe("02"),
    // 普通文章
    common_news("article"),
    // 优知文章
    uc_news("03");

    private final String code;

    ContentSource(final String code) {
        this.code = code;
    }

    /**
     * Unknown codes, null included, fall through to common_news, the same result as "article"; for
     * example fromCode("04") gives common_news. Each comparison puts the literal on the left, so a
     * null code never throws.
     */
    public static ContentSource fromCode(final String code) {
        return "00".equals(code) ? share :
                "01".equals(code) ? morning_news :
                        "02".equals(code) ? subscribe :
                                "03".equals(code) ? uc_news :
                                        "article".equals(code) ? common_news :
                                                common_news;
    }

    public final String getCode() {
        return code;
    }

}
