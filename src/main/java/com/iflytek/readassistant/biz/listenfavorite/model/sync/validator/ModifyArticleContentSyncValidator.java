/*
 * Sends an already-synced article's current title and content to the server. The article is
 * re-read by its local itemId; a deleted article or one without a server id yields null. The
 * request carries one item identified by both its server id and its local origin id, under action
 * "6".
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 修改文章内容事件校验器
 */
final class ModifyArticleContentSyncValidator extends SyncEventValidator {

    private static final String TAG = "ModifyArticleContentSyncValidator";

    @Override
    public final String getTag() {
        return TAG;
    }

    @Override
    protected final ReqListenEventInfo buildEventInfo(
            SyncEventItem syncEventItem, JSONObject syncDataObj) {
        ReqListenEventInfo eventInfo = null;

        String itemId = syncDataObj.optString("itemId");
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }

        DocumentItem article = DocumentListController.getInstance()
                .getItem(itemId);
        if (article == null) {
            //条目已被删除
            Logger.debug(TAG, "validate() article is deleted, return");
            return null;
        }

        // Content changes can only target an article the server knows, so an article without a
        // server id ends here with null.
        if (TextUtils.isEmpty(article.getServerId())) {
            //文章还没有被同步
            Logger.debug(TAG, "validate() article has no sid, return");
            return null;
        }

        eventInfo = new ReqListenEventInfo();
        eventInfo.setAction("6");
        eventInfo.setTime(syncEventItem.getTime());
        List<ReqListenItem> reqListenItems = new ArrayList<>();

        ReqListenItem reqListenItem = new ReqListenItem();
        // Both the server id (Sid) and the local origin id (Cid) are sent for the same article.
        reqListenItem.setItemSid(article.getServerId());
        reqListenItem.setItemCid(article.getOriginId());
        reqListenItem.setSource(article.getSource().getValue());
        reqListenItem.setModifyTime(article.getUpdateTime());

        //文章内容
        ReqArticle reqArticle = new ReqArticle();
        reqArticle.setTitle(article.getMetaDataTitle());
        // Content is resolved at validation time, so the latest local text is sent however long
        // the event waited in the queue.
        reqArticle.setContent(MetaDataUtils.resolveContent(article));
        reqListenItem.setArticle(reqArticle);

        reqListenItems.add(reqListenItem);
        eventInfo.setReqListenItems(reqListenItems);

        return eventInfo;
    }
}
