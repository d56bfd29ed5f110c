/*
 * Builds a delete request for categories from the server ids stored in the queued record. No local
 * lookup is made; each non-blank id becomes one ReqListenCategory, and the request goes out under
 * action "3" only if at least one remains.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 删除分类事件校验器
 */
final class DeleteCategoriesSyncValidator extends SyncEventValidator {

    private static final String TAG = "DeleteCategoriesSyncValidator";

    @Override
    public final String getTag() {
        return TAG;
    }

    @Override
    protected final ReqListenEventInfo buildEventInfo(
            SyncEventItem syncEventItem, JSONObject syncDataObj) {
        ReqListenEventInfo eventInfo = null;

        // optJSONArray returns null when the key is missing or not an array, which drops the
        // event.
        JSONArray categoryServerIds = syncDataObj.optJSONArray("categoryServerIds");
        if (categoryServerIds == null) {
            return null;
        }

        List<ReqListenCategory> reqListenCategories = new ArrayList<>();
        int categoryCount = categoryServerIds.length();
        for (int i = 0; i < categoryCount; i++) {
            // Blank ids are skipped, so ["c1", ""] produces a single category entry for c1.
            String categoryServerId = categoryServerIds.optString(i);
            if (TextUtils.isEmpty(categoryServerId)) {
                continue;
            }
            ReqListenCategory item = new ReqListenCategory();
            item.setCategorySid(categoryServerId);
            reqListenCategories.add(item);
        }

        // An array holding only blank ids, or none at all, yields null instead of an empty delete
        // request.
        if (CollectionUtils.isEmpty(reqListenCategories)) {
            //没有有效的sid
            return null;
        }

        eventInfo = new ReqListenEventInfo();
        eventInfo.setAction("3");
        eventInfo.setTime(syncEventItem.getTime());

        eventInfo.setReqListenCategories(reqListenCategories);
        return eventInfo;
    }
}
