/*
 * Builds the request that creates a category on the server from a queued record holding only the
 * local categoryId. The category is re-read from DocumentListController, so a category deleted
 * after queuing, or one that already has a server id, yields null and no request. Otherwise a
 * single ReqListenCategory is sent under action "1".
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 添加分类事件校验器
 */
final class AddCategorySyncValidator extends SyncEventValidator {

    private static final String TAG = "AddCategorySyncValidator";

    @Override
    public final String getTag() {
        return TAG;
    }

    @Override
    protected final ReqListenEventInfo buildEventInfo(
            SyncEventItem syncEventItem, JSONObject syncDataObj) {
        ReqListenEventInfo eventInfo = null;

        // A missing key gives an empty string, which ends validation here.
        String categoryId = syncDataObj.optString("categoryId");
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        }

        DocumentSet documentSet = DocumentListController.getInstance()
                .getRecord(categoryId);
        if (documentSet == null) {
            //分类已被删除
            Logger.debug(TAG, "validate() category is deleted, return");
            return null;
        }

        // A category with a server id has already been created on the server, so sending this
        // would create it a second time.
        if (!TextUtils.isEmpty(documentSet.getServerId())) {
            //分类已被同步
            Logger.debug(TAG, "validate() category is synced, return");
            return null;
        }

        eventInfo = new ReqListenEventInfo();
        eventInfo.setAction("1");
        eventInfo.setTime(syncEventItem.getTime());
        List<ReqListenCategory> reqListenCategories = new ArrayList<>();

        ReqListenCategory reqListenCategory = new ReqListenCategory();
        // The category is identified by its local document id (Cid) because it has no server id
        // yet; sort carries the local order.
        reqListenCategory.setCategoryCid(documentSet.getDocumentId());
        reqListenCategory.setName(documentSet.getName());
        reqListenCategory.setModifyTime(documentSet.getUpdateTime());
        reqListenCategory.setSort(documentSet.getOrder());

        reqListenCategories.add(reqListenCategory);
        eventInfo.setReqListenCategories(reqListenCategories);
        return eventInfo;
    }
}
