/*
 * Builds lists of image templates for article cards. Each template has a string id, and a width
 * and height stored as decimal strings of the values DimenUtils.dp returns. buildDefaultList
 * returns only template "1". buildFullList returns templates "1" through "9" in id order. Ids 4, 7
 * and 8 use 660 by 370, and the rest use 210 by 136. Each call creates new template objects and a
 * new list.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.util;

import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴图模板工具类
 */
public final class ArticleTemplates {

    /**
     * 只有单图片模板的贴图模板列表
     */
    public static List<ImageTemplate> buildDefaultList() {

        ArrayList<ImageTemplate> articleImageTemplateList = new ArrayList<>();

        // 定义template id
        ImageTemplate template1 = new ImageTemplate();
        template1.setTemplateId("1");
        // Width and height are converted at call time and kept as strings, so the stored numbers
        // depend on what DimenUtils.dp returns when the list is built.
        template1.setTemplateWidth(String.valueOf(DimenUtils.dp(210)));
        template1.setTemplateHeight(String.valueOf(DimenUtils.dp(136)));

        // 添加到贴图数据集合
        articleImageTemplateList.add(template1);

        // A fresh mutable list is returned on each call, so a caller may change it without
        // affecting later calls.
        return articleImageTemplateList;
    }

    /**
     * 包含所有贴图模板的贴图模板列表
     */
    public static List<ImageTemplate> buildFullList() {
        // Starts with the same template "1" as buildDefaultList and adds eight more.
        ArrayList<ImageTemplate> articleImageTemplateList = new ArrayList<>();

        // 定义template id
        ImageTemplate template1 = new ImageTemplate();
        template1.setTemplateId("1");
        template1.setTemplateWidth(String.valueOf(DimenUtils.dp(210)));
        template1.setTemplateHeight(String.valueOf(DimenUtils.dp(136)));

        ImageTemplate template2 = new ImageTemplate();
        template2.setTemplateId("2");
        template2.setTemplateWidth(String.valueOf(DimenUtils.dp(210)));
        template2.setTemplateHeight(String.valueOf(DimenUtils.dp(136)));

        ImageTemplate template3 = new ImageTemplate();
        template3.setTemplateId("3");
        template3.setTemplateWidth(String.valueOf(DimenUtils.dp(210)));
        template3.setTemplateHeight(String.valueOf(DimenUtils.dp(136)));

        ImageTemplate template4 = new ImageTemplate();
        template4.setTemplateId("4");
        // Templates 4, 7 and 8 are the only large 660 by 370 entries; all others share 210 by 136.
        template4.setTemplateWidth(String.valueOf(DimenUtils.dp(660)));
        template4.setTemplateHeight(String.valueOf(DimenUtils.dp(370)));

        ImageTemplate template5 = new ImageTemplate();
        template5.setTemplateId("5");
        template5.setTemplateWidth(String.valueOf(DimenUtils.dp(210)));
        template5.setTemplateHeight(String.valueOf(DimenUtils.dp(136)));

        ImageTemplate template6 = new ImageTemplate();
        template6.setTemplateId("6");
        template6.setTemplateWidth(String.valueOf(DimenUtils.dp(210)));
        template6.setTemplateHeight(String.valueOf(DimenUtils.dp(136)));

        ImageTemplate template7 = new ImageTemplate();
        template7.setTemplateId("7");
        template7.setTemplateWidth(String.valueOf(DimenUtils.dp(660)));
        template7.setTemplateHeight(String.valueOf(DimenUtils.dp(370)));

        ImageTemplate template8 = new ImageTemplate();
        template8.setTemplateId("8");
        template8.setTemplateWidth(String.valueOf(DimenUtils.dp(660)));
        template8.setTemplateHeight(String.valueOf(DimenUtils.dp(370)));

        ImageTemplate template9 = new ImageTemplate();
        template9.setTemplateId("9");
        template9.setTemplateWidth(String.valueOf(DimenUtils.dp(210)));
        template9.setTemplateHeight(String.valueOf(DimenUtils.dp(136)));

        // 添加到贴图数据集合
        articleImageTemplateList.add(template1);
        // The add order fixes the list order: index i holds template id i+1, for example index 3
        // holds id "4".
        articleImageTemplateList.add(template2);
        articleImageTemplateList.add(template3);
        articleImageTemplateList.add(template4);
        articleImageTemplateList.add(template5);
        articleImageTemplateList.add(template6);
        articleImageTemplateList.add(template7);
        articleImageTemplateList.add(template8);
        articleImageTemplateList.add(template9);

        return articleImageTemplateList;
    }

}
