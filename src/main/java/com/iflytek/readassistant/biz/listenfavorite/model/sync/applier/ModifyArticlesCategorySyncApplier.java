/*
 * Moves the event's articles into the category named by its first category entry. When the event
 * has no categories, each found article is re-keyed with a null parent. If the first category's
 * server id is empty, or no local category has that id, the whole event is dropped. Articles with
 * an empty server id, or none found locally, are skipped one at a time. For each article that is
 * found, the key under its client id is deleted and rewritten with the category's document id.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenCategory;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 修改文章分类同步事件
 *
 */
final class ModifyArticlesCategorySyncApplier implements SyncApplier {
    @Override
    public final void apply(ListenEventInfo eventInfo) {
        // articleList is looped over below without a null check, so the event must supply a list,
        // even an empty one.
        List<ListenItem> articleList = eventInfo.getListenItemList();
        List<ListenCategory> categoryList = eventInfo.getListenCategoryList();

        String parentDocumentSetId = null;
        String categorySwrverId = null;
        if (!CollectionUtils.isEmpty(categoryList)) {
            // Only the first category is used; the others in the list are ignored.
            categorySwrverId = categoryList.get(0).getCategorySid();
            if (TextUtils.isEmpty(categorySwrverId)) {
                Logger.d(ModifyArticlesCategorySyncApplier.class.getSimpleName(),
                        "apply() category sid is empty");
                return;
            }
        }

        // Skipped when the event has no categories, which leaves parentDocumentSetId null for
        // every article.
        if (!TextUtils.isEmpty(categorySwrverId)) {
            DocumentSet parentCategory = MetaDataHelper.findCategoryById(categorySwrverId);
            if (parentCategory == null) {
                Logger.d(ModifyArticlesCategorySyncApplier.class.getSimpleName(),
                        "apply() category is deleted in local");
                return;

            } else {
                parentDocumentSetId = parentCategory.getDocumentId();
            }
        }

        for (ListenItem article : articleList) {
            String articleServerId = article.getItemSid();
            if (TextUtils.isEmpty(articleServerId)) {
                Logger.d(ModifyArticlesCategorySyncApplier.class.getSimpleName(),
                        "apply() article sid is empty");
                continue;
            }

            DocumentItem localArticle = MetaDataHelper.findItemById(articleServerId);
            if (localArticle != null) {
                // The existing key for the client id is deleted before the new parent is written
                // for it.
                DocumentListController.getInstance().getStore().deleteKey(localArticle.getOriginId());
                DocumentListController.getInstance().getStore().updateKey(localArticle.getOriginId(), parentDocumentSetId);
            } else {
                Logger.d(ModifyArticlesCategorySyncApplier.class.getSimpleName(),
                        "apply() article with sid " + articleServerId + " is deleted");
            }
        }
    }

}
