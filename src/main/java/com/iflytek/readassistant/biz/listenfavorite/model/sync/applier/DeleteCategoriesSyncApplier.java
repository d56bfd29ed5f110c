/*
 * Applies a server delete-categories response. For each listed category with a server id it finds
 * the local DocumentSet, reports the category's synced articles as moved to no category, and then
 * removes the set from the store. Categories with an empty server id or no local match are logged
 * and skipped.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenCategory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 删除分类同步应用器
 */

final class DeleteCategoriesSyncApplier implements SyncApplier{

    DeleteCategoriesSyncApplier(){}

    @Override
    public final void apply(ListenEventInfo syncResp){
        Iterator itemIte = syncResp.getListenCategoryList().iterator();
        while(itemIte.hasNext()){
            ListenCategory itemJson = (ListenCategory)itemIte.next();
            String sSid = itemJson.getCategorySid();
            if(TextUtils.isEmpty(sSid))
                Logger.info("DeleteCategoriesSyncApplier", "apply() listenCategory " + itemJson + " is invalid");
            else{
                DocumentSet documentSet = MetaDataHelper.findCategoryById(sSid);
                if(documentSet != null){
                    List items = DocumentListController.getInstance().getItemsByCategory(documentSet);
                    List<DocumentItem> itemList = new ArrayList<>();
                    if(!CollectionUtils.isEmpty(items)){
                        Iterator item = items.iterator();
                        while(item.hasNext()){
                            DocumentItem documentItem = (DocumentItem)item.next();
                            // Only articles with a server id go into the event; articles that were
                            // never uploaded have nothing on the server to move.
                            if(documentItem != null && !TextUtils.isEmpty(documentItem.getServerId()))
                                itemList.add(documentItem);
                        }
                        // A null categoryId marks the articles as moving out of any category; if
                        // no article had a server id, itemList is empty and
                        // createModifyArticlesCategoryItem returns null.
                        SyncHelper.handleEvent(SyncHelper.createModifyArticlesCategoryItem(null, itemList));
                    }

                    // The set is removed whether or not it held any articles.
                    DocumentListController.getInstance().getStore().removeCategory(documentSet);
                }else
                    Logger.info("DeleteCategoriesSyncApplier", "apply() document set not found");
            }
        }
    }
}
