/*
 * Deletes the selected document sets, in one of two variants that the caller picks through
 * DeleteCategoryCallback. Both variants walk every set and build sync events only for articles and
 * sets that have a server id. If there are any events, they are sent together in one
 * SyncHelper.handleEvent call. Then the selection is cleared, the sets are removed through a
 * static activity helper, and the list is refreshed. deleteWithSync reports the synced articles
 * through a modify-category event, while deleteWithoutSync sends a delete-articles event for them.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理界面删除逻辑回调
 */
final class DocumentSetDeleteCallback implements DeleteCategoryCallback {

    final DocumentSetManagerActivity activity;

    /**
     * Untyped list of sets to delete; each element must be a DocumentSet, or the casts below throw
     * ClassCastException.
     */
    final List documents;

    DocumentSetDeleteCallback(DocumentSetManagerActivity activity, List documents) {
        this.activity = activity;
        this.documents = documents;
    }

    @Override
    public void deleteWithSync() {
        List<SyncEventItem> eventItems = new ArrayList<SyncEventItem>();
        for (Object object : documents) {
            DocumentSet category = (DocumentSet) object;
            List<DocumentItem> itemList = new ArrayList<DocumentItem>();
            List<DocumentItem> documentItems = DocumentListController.getInstance().getItemsByCategory(category);
            if (documentItems != null) {
                for (DocumentItem i : documentItems) {
                    // Articles without a server id are skipped, so a set whose articles are all
                    // local adds no article event.
                    if (!TextUtils.isEmpty(i.getServerId())) {
                        itemList.add(i);
                    }
                }
            }
            if (!CollectionUtils.isEmpty(itemList)) {
                // One event per set covers all of its synced articles, passed with a null first
                // argument.
                eventItems.add(SyncHelper.createModifyArticlesCategoryItem(null, itemList));
            }

            if (!TextUtils.isEmpty(category.getServerId())) {
                eventItems.add(SyncHelper.createDeleteCategoriesItem(category.getServerId()));
            }
        }
        if (!CollectionUtils.isEmpty(eventItems)) {
            SyncHelper.handleEvent(eventItems);
        }

        // Clearing first means no removed set is left in the selection map when the list is
        // redrawn.
        activity.selectedItems.clear();
        DocumentSetManagerActivity.removeCategories(documents);
        activity.refreshList();
        activity.setSpeakerName("删除成功");
    }

    @Override
    public void deleteWithoutSync() {
        List<SyncEventItem> eventItems = new ArrayList<SyncEventItem>();
        for (Object object : documents) {
            DocumentSet item = (DocumentSet) object;
            List<String> articlesIds = new ArrayList<String>();
            List<DocumentItem> documentItems = DocumentListController.getInstance().getItemsByCategory(item);
            if (documentItems != null) {
                for (DocumentItem i : documentItems) {
                    if (!TextUtils.isEmpty(i.getServerId())) {
                        articlesIds.add(i.getServerId());
                    }
                }
            }
            if (!CollectionUtils.isEmpty(articlesIds)) {
                // The server ids go out as a single array; a set with no synced articles adds no
                // event here.
                eventItems.add(SyncHelper.createDeleteArticlesItem(
                        articlesIds.toArray(new String[0])));
            }

            if (!TextUtils.isEmpty(item.getServerId())) {
                eventItems.add(SyncHelper.createDeleteCategoriesItem(item.getServerId()));
            }
        }

        if (!CollectionUtils.isEmpty(eventItems)) {
            SyncHelper.handleEvent(eventItems);
        }

        activity.selectedItems.clear();
        DocumentSetManagerActivity.deleteCategories(activity, documents);
        activity.refreshList();
        activity.setSpeakerName("删除成功");
    }
}
