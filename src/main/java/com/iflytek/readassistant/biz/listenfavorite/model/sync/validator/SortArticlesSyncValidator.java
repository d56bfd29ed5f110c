/*
 * Builds a reorder request from a record listing articles with the order each had when queued.
 * Each article is found by local id, or else by server id. Deleted articles and those whose
 * current order differs from the recorded one are skipped, while any article without a server id
 * cancels the whole event. The remaining articles' server ids and orders go out under action "9".
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 排序文章事件校验器
 */
final class SortArticlesSyncValidator extends SyncEventValidator {

    private static final String TAG = "SortArticlesSyncValidator";

    @Override
    public final String getTag() {
        return TAG;
    }

    @Override
    protected final ReqListenEventInfo buildEventInfo(
            SyncEventItem syncEventItem, JSONObject syncDataObj) {
        ReqListenEventInfo eventInfo = null;

        JSONArray articleItems = syncDataObj.optJSONArray("articleItems");
        if (articleItems == null) {
            return null;
        }

        List<ReqListenItem> reqListenItems = new ArrayList<>();
        int articleCount = articleItems.length();
        JSONObject articleObj;
        for (int i = 0; i < articleCount; i++) {
            // Entries that are not JSON objects are skipped.
            articleObj = articleItems.optJSONObject(i);
            if (articleObj == null) {
                continue;
            }
            String articleId = articleObj.optString("itemId");
            String articleServerId = articleObj.optString("itemServerId");
            // optLong returns 0 when order is missing or not numeric, and that 0 is compared like
            // any other value.
            long order = articleObj.optLong("order");
            DocumentItem article = null;
            if (!TextUtils.isEmpty(articleId)) {
                article = DocumentListController.getInstance().getItem(articleId);
            }
            // The server-id lookup is tried only when the local lookup failed and a server id is
            // present.
            if (article == null
                    && !TextUtils.isEmpty(articleServerId)) {
                article = MetaDataHelper.findItemById(articleServerId);
            }
            if (article == null) {
                //条目已被删除
                Logger.debug(TAG, "validate() article with cid "
                        + articleId + " is deleted, ignore");
                continue;
            }
            // One unsynced article returns null for the whole event rather than sending a partial
            // reorder.
            if (TextUtils.isEmpty(article.getServerId())) {
                //文章还没有被同步，这里不能添加该同步事件
                Logger.debug(TAG, "validate() article has no sid, return");
                return null;
            }

            // For example, recorded order 3 against a current order of 5 skips the article, so
            // only orders that still match local state are sent.
            if (article.getOrder() != order) {
                //条目顺序已变化，忽略
                Logger.debug(TAG, "validate() article' order already changed, ignore");
                continue;
            }

            ReqListenItem item = new ReqListenItem();
            item.setItemSid(article.getServerId());
            item.setOrder(order);
            reqListenItems.add(item);
        }

        // If every entry was skipped, no request is sent.
        if (CollectionUtils.isEmpty(reqListenItems)) {
            Logger.debug(TAG, "validate() no article order changed, return");
            return null;
        }

        eventInfo = new ReqListenEventInfo();
        eventInfo.setAction("9");
        eventInfo.setTime(syncEventItem.getTime());

        eventInfo.setReqListenItems(reqListenItems);
        return eventInfo;
    }

}
