/*
 * Builds document-list and play-list entries from MetaData, and looks up categories and documents
 * through the DocumentListController singleton. The ids "category_all" and "category_none" are
 * pseudo categories made here rather than stored. getCategoryList and getCategory create
 * DocumentSet objects for them, and getCategoryItems maps them to the controller's all-items and
 * all-category-items queries. Sorting uses the two comparators in this package, both descending by
 * order, and lookups by server id scan the controller's full lists one by one.
 */
package com.iflytek.readassistant.biz.data.convert;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文章转换工具类
 *
 */
public final class MetaDataHelper {

    /**
     * 构造稿件列表项
     *
     * @param md
     * @param source 稿件来源
     * @return
     */
    public static DocumentItem buildListItem(MetaData md, RouteSource source) {
        if (md == null || source == null) {
            return null;
        }
        DocumentItem item = new DocumentItem();
        // 项目更新时间
        long now = System.currentTimeMillis();
        item.setOriginId(md.getOriginId());
        item.setMetaData(md);
        item.setSource(source);
        item.setOrder(now);
        item.setUpdateTime(now);
        // Server ids start null. findItemById compares against the server id, so an item built
        // here cannot be found by it until a server id is set.
        item.setServerId(null);
        item.setExtraServerId(null);
        return item;
    }

    /**
     * 构造播放列表条目对象
     *
     * @param md
     * @param source
     * @return
     */
    public static PlayListItem buildEntry(MetaData md, RouteSource source) {
        if (md == null || source == null) {
            return null;
        }
        PlayListItem et = new PlayListItem();
        long now = System.currentTimeMillis();
        et.setOriginId(md.getOriginId());
        et.setMetaData(md);
        et.setSource(source);
        // Unlike buildListItem, no order is set here; only the update time is stamped.
        et.setUpdateTime(now);
        return et;
    }

    /**
     * 稿件集合排序
     *
     * @param categoryEntries
     * @return
     */
    public static List<DocumentSet> sortCategories(List<DocumentSet> categoryEntries) {
        if (!CollectionUtils.isEmpty(categoryEntries)) {
            // Sorts in place and returns the same list; a null or empty list is returned
            // unchanged.
            Collections.sort(categoryEntries, new ArticleEntryComparator());
        }
        return categoryEntries;
    }

    /**
     * 稿件列表项排序
     *
     * @param items
     * @return
     */
    public static List<DocumentItem> sortItems(List<DocumentItem> items) {
        if (!CollectionUtils.isEmpty(items)) {
            // Same in-place descending sort by DocumentItem order. Items with equal order keep
            // their relative position because Collections.sort is stable.
            Collections.sort(items, new MetaDataItemComparator());
        }
        return items;
    }

    /**
     * 获取对应id的稿件列表项
     *
     * @param categoryId
     * @return
     */
    public static List<DocumentItem> getCategoryItems(String categoryId) {
        List<DocumentItem> items;
        // The two pseudo-category ids are checked first so they never reach getItemsByCategoryId.
        if ("category_all".equals(categoryId)) {
            items = DocumentListController.getInstance().getAllItems();
        } else if ("category_none".equals(categoryId)) {
            items = DocumentListController.getInstance().getAllCategoryItems();
        } else {
            items = DocumentListController.getInstance().getItemsByCategoryId(categoryId);
        }
        return items;
    }

    /**
     * 获取全部或者未分类的分类列表
     *
     * @param includeAll
     * @return
     */
    public static List<DocumentSet> getCategoryList(boolean includeAll) {
        List<DocumentSet> categories = DocumentListController.getInstance().getAllCategories();
        // A null result from the controller becomes an empty list, so the pseudo entries can still
        // be added to it.
        if (categories == null) {
            categories = new ArrayList<>();
        }
        DocumentSet unclassifiedEntry = new DocumentSet();
        unclassifiedEntry.setDocumentId("category_none");
        unclassifiedEntry.setName("\u672a\u5206\u7c7b");
        // Inserted at index 0 of the list returned by the controller. When includeAll is true, the
        // all-articles entry is then also inserted at index 0, giving the order: all,
        // unclassified, then the stored categories.
        categories.add(0, unclassifiedEntry);
        if (includeAll) {
            DocumentSet allEntry = new DocumentSet();
            allEntry.setDocumentId("category_all");
            allEntry.setName("\u5168\u90e8\u6587\u7ae0");
            categories.add(0, allEntry);
        }
        return categories;
    }

    /**
     * 根据id获取对应的分类
     *
     * @param categoryId
     * @return
     */
    public static DocumentSet getCategory(String categoryId) {
        DocumentSet entry = null;
        // A null or empty id falls through with entry left null.
        if (StringUtils.isEmpty(categoryId)) {
            // 空id返回null
        } else if (categoryId.equals("category_none")) {
            entry = new DocumentSet();
            entry.setDocumentId("category_none");
            entry.setName("\u672a\u5206\u7c7b");
        } else if (categoryId.equals("category_all")) {
            entry = new DocumentSet();
            entry.setDocumentId("category_all");
            entry.setName("\u5168\u90e8\u6587\u7ae0");
        } else {
            // Any other id goes to the controller's stored record, which may be null if nothing
            // matches.
            entry = DocumentListController.getInstance().getRecord(categoryId);
        }
        return entry;
    }

    /**
     * 根据url查找对应的列表项
     *
     * @param url
     * @return
     */
    public static DocumentItem createItemFromUrl(String url) {
        ArticleInfo article = new ArticleInfo();
        article.setContentUrl(url);

        // 生成id
        String originId = ArticleIdUtil.buildSourceId(article,
                ContentOrigin.URL_PARSE);
        DocumentListController controller = DocumentListController.getInstance();
        return controller.getItem(originId);
    }

    /**
     * 添加列表提示
     *
     * @param context
     */
    public static void showAddToListToast(Context context) {
        // The flag defaults to true, so the first call shows the first-time message and then
        // stores false; every later call shows the regular message.
        boolean firstAdd = SettingsStore.getStore("FLYSETTING").getBoolean(
                "com.iflytek.readassistant.voicereader.KEY_FIRST_ADD_TO_LIST", true);
        if (firstAdd) {
            ToastUtils.showResId(context, R.string.already_add_to_list_first);
            SettingsStore.getStore("FLYSETTING").putBoolean(
                    "com.iflytek.readassistant.voicereader.KEY_FIRST_ADD_TO_LIST", false);
        } else {
            ToastUtils.showResId(context, R.string.already_add_to_list);
        }
    }

    /**
     * 根据分类id查找分类
     *
     * @param categoryId
     * @return
     */
    public static DocumentSet findCategoryById(String categoryId) {
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        }
        List<DocumentSet> categories = DocumentListController
                .getInstance().getAllCategories();
        if (!CollectionUtils.isEmpty(categories)) {
            for (DocumentSet entry : categories) {
                // Matches on the server id, not on the local document id that getCategory uses.
                // Null entries are skipped and the first match is returned.
                if (entry != null && categoryId.equals(entry.getServerId())) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * 根据文章id查找具体文章
     *
     * @param articleId
     * @return
     */
    public static DocumentItem findItemById(String articleId) {
        if (TextUtils.isEmpty(articleId)) {
            return null;
        }
        List<DocumentItem> items = DocumentListController
                .getInstance().getAllItems();
        if (!CollectionUtils.isEmpty(items)) {
            for (DocumentItem item : items) {
                // Also matched by server id; if several items share one, the first in the
                // controller's list wins.
                if (item != null && articleId.equals(item.getServerId())) {
                    return item;
                }
            }
        }
        return null;
    }

    public static PlayListItem createEntryForSource(ArticleInfo article,
                                                    String source) {
        // These defaults apply to a null or unknown source code: subscribe routing with a server
        // TTS id.
        ContentOrigin type = ContentOrigin.SERVER_TTS;
        RouteSource routeSource = RouteSource.subscribe;
        if ("1".equals(source)) {
            routeSource = RouteSource.url_parse;
        } else if ("2".equals(source)) {
            // 订阅
            routeSource = RouteSource.subscribe;
        } else if ("3".equals(source)) {
            routeSource = RouteSource.user_edit;
        } else if ("4".equals(source)) {
            routeSource = RouteSource.column;
            // Code "4" is the only one that also changes the id type, to server audio.
            type = ContentOrigin.SERVER_AUDIO;
        } else if ("5".equals(source)) {
            // 新闻
            routeSource = RouteSource.uc_news;
        }
        // generateMetaData returns null for a null article, so the article must not be null here.
        MetaData metaData = MetaDataUtils.generateMetaData(article, type);
        PlayListItem entry = new PlayListItem();
        // The raw source code string is kept as the remark.
        entry.setRemark(source);
        entry.setOriginId(metaData.getOriginId());
        entry.setMetaData(metaData);
        entry.setUpdateTime(System.currentTimeMillis());
        entry.setSource(routeSource);
        return entry;
    }

    public static String stripPageTags(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Removes page markers made of "[p", digits and "]". For example, "a[p12]b" becomes
            // "ab". Null or empty input is returned unchanged.
            content = content.replaceAll("\\[p\\d+\\]", "");
        }
        return content;
    }
}
