/*
 * Sends an already-synced category's current name and update time to the server. The category is
 * re-read by its local categoryId; a deleted category or one without a server id yields null.
 * Otherwise one ReqListenCategory with both server and local ids goes out under action "2".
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
 * 修改分组事件校验器
 */
final class ModifyCategorySyncValidator extends SyncEventValidator {

    private static final String TAG = "ModifyCategorySyncValidator";

    @Override
    public final String getTag() {
        return TAG;
    }

    @Override
    protected final ReqListenEventInfo buildEventInfo(
            SyncEventItem syncEventItem, JSONObject syncDataObj) {
        ReqListenEventInfo eventInfo = null;

        // A missing key gives an empty string and ends validation.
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

        String categoryServerId = documentSet.getServerId();
        // Without a server id the server has no record to update, so the event is held back with
        // null.
        if (TextUtils.isEmpty(categoryServerId)) {
            //分类还没有被同步
            Logger.debug(TAG, "validate() category has no sid, return");
            return null;
        }
        eventInfo = new ReqListenEventInfo();
        eventInfo.setAction("2");
        eventInfo.setTime(syncEventItem.getTime());
        List<ReqListenCategory> categories = new ArrayList<>();

        // Unlike the add request, no sort value is set here; only the ids, name and update time
        // are sent.
        ReqListenCategory category = new ReqListenCategory();
        category.setCategorySid(categoryServerId);
        category.setCategoryCid(documentSet.getDocumentId());
        category.setName(documentSet.getName());
        category.setModifyTime(documentSet.getUpdateTime());

        categories.add(category);
        eventInfo.setReqListenCategories(categories);

        return eventInfo;
    }
}
