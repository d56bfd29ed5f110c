/*
 * Applies a server delete-articles response: it walks every listen item, looks each one up locally
 * by its server id and deletes the matching document item from the store. Items with an empty
 * server id, or with no local match, are logged and skipped.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Iterator;

/**
 * 删除文章同步应用器
 *
 */

final class DeleteArticlesSyncApplier implements SyncApplier{
    DeleteArticlesSyncApplier(){}

    @Override
    public final void apply(ListenEventInfo syncResp){
        Iterator itemIte = syncResp.getListenItemList().iterator();
        while(itemIte.hasNext()){
            ListenItem itemJson = (ListenItem)itemIte.next();
            String key = itemJson.getItemSid();
            if(TextUtils.isEmpty(key))
                Logger.info("DeleteArticlesSyncApplier", "apply() article sid is empty");
            else{
                // No local match means the article is already gone, so the loop moves on to the
                // next item.
                DocumentItem item = MetaDataHelper.findItemById(key);
                if(item != null){
                    DocumentListController.getInstance().getStore().deleteItem(item);
                    Logger.info("DeleteArticlesSyncApplier", "apply() article " + item + " deleted");
                }else
                    Logger.info("DeleteArticlesSyncApplier", "apply() article have deleted in local");
            }
        }
    }
}
