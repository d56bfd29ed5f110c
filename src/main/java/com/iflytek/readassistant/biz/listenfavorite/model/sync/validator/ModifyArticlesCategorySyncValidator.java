/*
 * Builds a request that moves articles into a category, from a record holding a target categoryId
 * (empty meaning no category) and a list of articles. A non-empty target must still exist and have
 * a server id. Each article is looked up by local id, then by server id; deleted articles and
 * those no longer in the target category are skipped. A single article without a server id cancels
 * the whole event. The request lists the remaining articles' server ids and, when there is one,
 * the target's server id, under action "8".
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 修改文章分类事件校验器
 */
final class ModifyArticlesCategorySyncValidator extends SyncEventValidator {

    private static final String TAG = "ModifyArticlesCategorySyncValidator";

    @Override
    public final String getTag() {
        return TAG;
    }

    @Override
    protected final ReqListenEventInfo buildEventInfo(
            SyncEventItem syncEventItem, JSONObject syncDataObj) {
        ReqListenEventInfo eventInfo = null;

        Logger.debug(TAG, "validate()");

        JSONArray articleItems = syncDataObj.optJSONArray("articleItems");
        if (articleItems == null) {
            Logger.debug(TAG, "validate() articleItems is empty, return");
            return null;
        }

        String categoryId = syncDataObj.optString("categoryId");
        if (categoryId == null) {
            categoryId = "";
        }
        String categoryServerId = null;

        // An empty categoryId means the articles were moved out of any category. Then no lookup is
        // made, categoryServerId stays null and the request carries an empty category list.
        if (!TextUtils.isEmpty(categoryId)) {
            DocumentSet documentSet = DocumentListController.getInstance()
                    .getRecord(categoryId);
            if (documentSet == null) {
                //关联的分类已被删除
                Logger.debug(TAG, "validate() category is deleted, return");
                return null;
            }

            if (TextUtils.isEmpty(documentSet.getServerId())) {
                //分类还没有同步
                Logger.debug(TAG, "validate() category sid is empty, return");
                return null;
            }
            categoryServerId = documentSet.getServerId();
        }

        List<ReqListenItem> reqListenItems = new ArrayList<>();
        int articleCount = articleItems.length();
        JSONObject articleObj;
        for (int i = 0; i < articleCount; i++) {
            // Entries that are not JSON objects are skipped without cancelling the event.
            articleObj = articleItems.optJSONObject(i);
            if (articleObj == null) {
                continue;
            }
            String articleId = articleObj.optString("itemId");
            String articleServerId = articleObj.optString("itemServerId");
            DocumentItem article = null;
            // When the local id is blank or no longer found, the lookup falls back to
            // MetaDataHelper.findItemById with the stored server id.
            if (!TextUtils.isEmpty(articleId)) {
                article = DocumentListController.getInstance()
                        .getItem(articleId);
            }
            if (article == null) {
                article = MetaDataHelper.findItemById(articleServerId);
            }
            if (article == null) {
                //条目已被删除
                Logger.debug(TAG, "validate() article with cid "
                        + articleId + " is deleted, ignore");
                continue;
            }
            // One unsynced article returns null for the whole event rather than sending a partial
            // move.
            if (TextUtils.isEmpty(article.getServerId())) {
                //文章还没有被同步，这里不能添加该同步事件
                Logger.debug(TAG, "validate() article with cid "
                        + articleId + " don't have sid, return");
                return null;
            }
            // The article's current category is the first record's document id from getRecords,
            // keyed by its origin id, or an empty string when it has none.
            List<DocumentSet> docSets = DocumentListController.getInstance()
                    .getRecords(article.getOriginId());
            String realCategoryId = "";
            if (!CollectionUtils.isEmpty(docSets)) {
                realCategoryId = docSets.get(0).getDocumentId();
            }
            // For example, with target "c1" an article now in "c2" is skipped. With target "" an
            // article in no category compares "" to "" and is kept. Only articles still in the
            // target category are reported.
            if (!StringUtils.equalsCharSequence(categoryId, realCategoryId)) {
                //条目分类已变化，忽略
                Logger.debug(TAG, "validate() article' category has changed, ignore");
                continue;
            }
            ReqListenItem item = new ReqListenItem();
            item.setItemSid(article.getServerId());
            reqListenItems.add(item);
        }

        // If every article was skipped there is nothing to move, and null is returned.
        if (CollectionUtils.isEmpty(reqListenItems)) {
            return null;
        }

        eventInfo = new ReqListenEventInfo();
        eventInfo.setAction("8");
        eventInfo.setTime(syncEventItem.getTime());

        List<ReqListenCategory> listenCategories = new ArrayList<>();
        // The category list stays empty when the target was no category.
        if (!TextUtils.isEmpty(categoryServerId)) {
            ReqListenCategory category = new ReqListenCategory();
            category.setCategorySid(categoryServerId);
            listenCategories.add(category);
        }
        eventInfo.setReqListenItems(reqListenItems);
        eventInfo.setReqListenCategories(listenCategories);

        return eventInfo;
    }
}
