/*
 * Looks up display text and type codes for the four known column ids in fixed tables filled once
 * in a static block. The title and description lookups fall back to default text when the id is
 * unknown or its text is empty.
 */
package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 栏目文本的帮助类
 *
 */
public final class ColumnTextHelper {

    private static HashMap<String, String> titles = new HashMap<>();

    private static HashMap<String, String> descriptions = new HashMap<>();

    private static HashMap<String, String> types = new HashMap<>();

    /**
     * Holds type codes, not column ids, so isValidId("200001") is false while
     * isValidId(getType("200001")), that is "1", is true.
     */
    private static List<String> validIds = new ArrayList<>();

    static {
        // map-栏目标题
        titles.put("200001", "听头条");
        titles.put("200002", "夜听");
        titles.put("200003", "收听榜");
        titles.put("200004", "随时听");

        // map-栏目描述
        descriptions.put("200001", "整合最优新闻资讯，只需一键收听！");
        descriptions.put("200002", "治愈孤单心事，温暖漫漫岁月，守候都市夜归人。");
        descriptions.put("200003", "24小时最新文章收听排行榜。");
        // With this empty description, getDescription("200004") returns the fallback text, the
        // same as for an unknown id.
        descriptions.put("200004", "");

        // map-栏目类型
        types.put("200001", "1");
        types.put("200002", "1");
        types.put("200003", "2");
        types.put("200004", "3");

        // list-Id的有效性
        validIds.add("1");
        validIds.add("2");
        validIds.add("3");
    }

    /**
     * 根据id返回栏目名称title
     *
     * @return 栏目名称
     */
    public static String getTitle(String id) {
        String title = titles.get(id);
        return StringUtils.isEmpty(title) ? "精品栏目" : title;
    }

    /**
     * 根据id返回栏目描述description
     *
     * @return 栏目描述
     */
    public static String getDescription(String id) {
        String description = descriptions.get(id);
        return StringUtils.isEmpty(description) ? "栏目描述。" : description;
    }

    /**
     * 根据id返回栏目类型type
     *
     * @return 栏目类型
     */
    public static String getType(String id) {
        // An unknown id gives null, with no fallback.
        return types.get(id);
    }

    /**
     * 判断id是否有效
     *
     * @return 是否有效
     */
    public static boolean isValidId(String id) {
        // An empty or null id is rejected before the list lookup.
        return StringUtils.isEmpty(id) ? false : validIds.contains(id);
    }
}
