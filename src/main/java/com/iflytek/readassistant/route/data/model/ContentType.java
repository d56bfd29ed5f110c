/*
 * Maps article content types to their numeric string codes and back.
 */
package com.iflytek.readassistant.route.data.model;

import com.iflytek.ys.core.util.StringUtils;

/**
 * 文章内容类型
 */
public enum ContentType {
    // 普通文章
    article("1"),
    // 订阅
    subscribe("2"),
    // 专栏
    column("3"),
    // 听听
    listen("4"),
    // 本地小说
    local_novel("100"),
    // 主题
    theme("6");

    private final String code;

    ContentType(final String code) {
        this.code = code;
    }

    /**
     * A null or empty code gives article, as does "1". "1" has no branch of its own and reaches
     * the default like any unknown code, for example "5".
     */
    public static ContentType fromCode(final String code) {
        return StringUtils.isEmpty(code) ? article :
                "2".equals(code) ? subscribe :
                        "3".equals(code) ? column :
                                "4".equals(code) ? listen :
                                        "100".equals(code) ? local_novel :
                                                "6".equals(code) ? theme :
                                                        article;
    }

    public final String getCode() {
        return code;
    }

}
