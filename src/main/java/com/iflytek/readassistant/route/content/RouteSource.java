/*
 * Lists the sources a routed item can come from, each tied to a string code. getValue gives the
 * code, and fromValue maps a code back to its constant.
 */
package com.iflytek.readassistant.route.content;

import com.iflytek.ys.core.util.StringUtils;

/**
 * 路由数据来源定义
 */

public enum RouteSource {

    /**
     * 未知来源, 用于不能识别来源的情况
     */
    unknown("0"),

    /**
     * Declaration order differs from code order, so ordinal() does not match the code: embed is
     * declared second but carries "4".
     */
    embed("4"),
    /**
     * 订阅
     */
    subscribe("1"),

    /**
     * 网址解析
     */
    url_parse("2"),

    /**
     * 复制朗读
     */
    copy_read("5"),

    /**
     * 用户编辑
     */
    user_edit("3"),

    /**
     * 合辑
     */
    column("7"),

    /**
     * 一级文章合辑
     */
    column_hot("8"),

    /**
     * 二级文章合辑
     */
    column_article_list("9"),

    column_hist_tts("10"),

    column_day_listen("11"),

    /**
     * 主题文章详情页
     */
    column_theme_article("12"),

    /**
     * 相关文章
     */
    related_article("13"),

    news("14"),

    hot_express("15"),

    uc_news("16");



    private String value;

    RouteSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Matching is an exact string comparison through a chain of branches. fromValue("10") returns
     * column_hist_tts, while null or empty input, "0", "6", " 1" or any other unlisted code
     * returns unknown. A new constant needs its own branch here, or it will decode as unknown.
     */
    public static RouteSource fromValue(String value) {
        if (StringUtils.isEmpty(value)) {
            return unknown;
        } else if ("1".equals(value)) {
            return subscribe;
        } else if ("2".equals(value)) {
            return url_parse;
        } else if ("3".equals(value)) {
            return user_edit;
        } else if ("4".equals(value)) {
            return embed;
        } else if ("5".equals(value)) {
            return copy_read;
        } else if ("7".equals(value)) {
            return column;
        } else if ("8".equals(value)) {
            return column_hot;
        } else if ("9".equals(value)) {
            return column_article_list;
        } else if ("10".equals(value)) {
            return column_hist_tts;
        } else if ("11".equals(value)) {
            return column_day_listen;
        } else if ("12".equals(value)) {
            return column_theme_article;
        } else if ("13".equals(value)) {
            return related_article;
        } else if ("14".equals(value)) {
            return news;
        } else if ("15".equals(value)) {
            return hot_express;
        } else if ("16".equals(value)) {
            return uc_news;
        }
        return unknown;
    }

}
