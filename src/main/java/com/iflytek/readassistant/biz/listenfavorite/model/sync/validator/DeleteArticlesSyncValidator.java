/*
 * Builds a delete request for articles from the server ids stored in the queued record itself. It
 * consults no local store: the ids saved in the record are sent as they are, one ReqListenItem per
 * non-blank id, under action "7".
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 删除文章事件校验器
 */
final class DeleteArticlesSyncValidator extends SyncEventValidator {

    private static final String TAG = "DeleteArticlesSyncValidator";

    @Override
    public final String getTag() {
        return TAG;
    }

    @Override
    protected final ReqListenEventInfo buildEventInfo(
            SyncEventItem syncEventItem, JSONObject syncDataObj) {
        ReqListenEventInfo eventInfo = null;

        // optJSONArray returns null when the key is missing or not an array, and the event is then
        // dropped.
        JSONArray itemServerIds = syncDataObj.optJSONArray("itemServerIds");
        if (itemServerIds == null) {
            return null;
        }

        List<ReqListenItem> reqListenItems = new ArrayList<>();
        int itemCount = itemServerIds.length();
        for (int i = 0; i < itemCount; i++) {
            // Blank entries are skipped; for example ["s1", "", "s2"] yields two items, for s1 and
            // s2.
            String itemServerId = itemServerIds.optString(i);
            if (TextUtils.isEmpty(itemServerId)) {
                continue;
            }
            ReqListenItem item = new ReqListenItem();
            item.setItemSid(itemServerId);
            reqListenItems.add(item);
        }

        // If every entry was blank the list stays empty and no request is sent.
        if (CollectionUtils.isEmpty(reqListenItems)) {
            //没有有效的sid
            return null;
        }

        eventInfo = new ReqListenEventInfo();
        eventInfo.setAction("7");
        eventInfo.setTime(syncEventItem.getTime());

        eventInfo.setReqListenItems(reqListenItems);
        return eventInfo;
    }
}
