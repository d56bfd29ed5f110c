/*
 * Maps the reading page-turn direction to its string code and back.
 */
package com.iflytek.readassistant.route.data.model;

import com.iflytek.ys.core.util.StringUtils;

/**
 * 文章翻页方式
 */
public enum PageDirection {
    // 上下
    vertical("1"),
    // 左右
    horizontal("2");

    private final String code;

    PageDirection(final String code) {
        this.code = code;
    }

    /**
     * Only "2" gives horizontal; null, empty and any other code give vertical.
     */
    public static PageDirection fromCode(final String code) {
        return StringUtils.isEmpty(code) ? vertical :
                "2".equals(code) ? horizontal :
                        vertical;
    }

    public final String getCode() {
        return code;
    }

}
