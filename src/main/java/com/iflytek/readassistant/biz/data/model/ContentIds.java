/*
 * Static helpers that prefix raw ids with their content kind and stamp a source page onto every
 * article of one or more card groups.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.List;

public final class ContentIds {
    public static String newsId(String newsId) {
        // For example newsId("42") gives "news_42"; an empty id, as judged by StringUtils.isEmpty,
        // gives null rather than a bare prefix.
        return StringUtils.isEmpty(newsId) ? null : ("news_" + newsId);
    }

    public static String columnId(String columnId) {
        return StringUtils.isEmpty(columnId) ? null : ("column_" + columnId);
    }

    public static String themeId(String themeId) {
        return StringUtils.isEmpty(themeId) ? null : ("theme_" + themeId);
    }

    /**
     * Returns without change for an empty refType, a null group or a group without articles; null
     * articles are skipped.
     */
    public static void applyToItems(CardsInfo items, String refType) {
        if (StringUtils.isEmpty(refType) || items == null) {
            return;
        }

        List<ArticleInfo> newsItems = items.getArticleList();
        if (CollectionUtils.isEmpty(newsItems)) {
            return;
        }

        for (ArticleInfo item : newsItems) {
            if (item == null) {
                continue;
            }

            item.setSourcePage(refType);
        }
    }

    public static void applyToGroups(List<CardsInfo> itemsList, String refType) {
        if (StringUtils.isEmpty(refType) || CollectionUtils.isEmpty(itemsList)) {
            return;
        }

        // Null groups are passed on and skipped inside applyToItems.
        for (CardsInfo items : itemsList) {
            applyToItems(items, refType);
        }
    }
}
