/*
 * Applies a server add-category response by building a DocumentSet from the first listed category
 * and adding it to the local document store. The server id, client id and name must all be
 * non-empty; if any is empty the method logs and adds nothing.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.content.ListenCategory;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 添加分类同步应用器
 *
 */

final class AddCategorySyncApplier implements SyncApplier{
    AddCategorySyncApplier(){}

    @Override
    public final void apply(ListenEventInfo syncResp){
        // Only the first category of the response is read.
        ListenCategory category = syncResp.getListenCategoryList().get(0);
        String sSid = category.getCategorySid();
        if(TextUtils.isEmpty(sSid))
            Logger.info("AddCategorySyncApplier", "apply() category sid is empty, return");
        else{
            String sCid = category.getCategoryCid();
            if(TextUtils.isEmpty(sCid))
                Logger.info("AddCategorySyncApplier", "apply() category cid is empty, return");
            else{
                String sValue = category.getName();
                if(TextUtils.isEmpty(sValue))
                    Logger.info("AddCategorySyncApplier", "apply() category name is empty, return");
                else{
                    DocumentSet documentSet = new DocumentSet();
                    // The client id becomes the local document id and the server id is kept beside
                    // it; order and update time are copied unchanged from the server.
                    documentSet.setDocumentId(sCid);
                    documentSet.setServerId(sSid);
                    documentSet.setName(sValue);
                    documentSet.setOrder(category.getOrder());
                    documentSet.setUpdateTime(category.getUpdateTime());
                    DocumentListController.getInstance().getStore().addCategory(documentSet);
                    Logger.info("AddCategorySyncApplier", "apply() document set inserted");
                }
            }
        }
    }
}
