/*
 * Turns a queued add-article record into a server request, but only for an article that still
 * exists locally and has no server id yet. The record's JSON supplies just the local itemId.
 * Everything else is read fresh from DocumentListController, so the request reflects the article's
 * state when validated, not when queued. If the article belongs to a category, that category must
 * already have a server id, otherwise null holds the event back. Server-sourced articles are sent
 * as an article id, optionally with business JSON; other articles are sent with their title and
 * resolved content.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenCategory;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenItem;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.data.model.ContentSource;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加文章事件校验器
 */
final class AddArticleSyncValidator extends SyncEventValidator {

    private static final String TAG = "AddArticleSyncValidator";

    @Override
    public final String getTag() {
        return TAG;
    }

    @Override
    protected final ReqListenEventInfo buildEventInfo(
            SyncEventItem syncEventItem, JSONObject syncDataObj) {
        ReqListenEventInfo eventInfo = null;

        // optString yields an empty string when the key is missing, so a record without an itemId
        // ends here with null and no request.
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

        // A non-empty server id means the add already reached the server; sending it again would
        // repeat the add, so null drops the event.
        if (!TextUtils.isEmpty(article.getServerId())) {
            //条目已被同步
            Logger.debug(TAG, "validate() article is synced, return");
            return null;
        }

        //处理文章分类
        List<ReqListenCategory> categories = new ArrayList<>();
        // Only the first returned set is treated as the article's category. A null or empty list
        // leaves categories empty, and the request then carries no category at all.
        List<DocumentSet> documentSets = DocumentListController.getInstance()
                .getRecords(itemId);
        if (!CollectionUtils.isEmpty(documentSets)) {
            DocumentSet documentSet = documentSets.get(0);
            // Referencing a category the server has no id for is not possible, so the event can
            // only pass once the category has a server id.
            if (TextUtils.isEmpty(documentSet.getServerId())) {
                //分类还没有同步
                Logger.debug(TAG, "validate() category sid is empty, return");
                return null;
            }

            ReqListenCategory category = new ReqListenCategory();
            category.setCategorySid(documentSet.getServerId());
            categories.add(category);
        }

        if (CollectionUtils.isEmpty(categories)) {
            Logger.debug(TAG, "validate() article has no category, add to no category");
        } else {
            Logger.debug(TAG, "validate() article add to category with server id "
                    + categories.get(0).getCategorySid());
        }

        eventInfo = new ReqListenEventInfo();
        // Action code "5" is what this validator sends; each sibling validator uses its own code.
        eventInfo.setAction("5");
        eventInfo.setTime(syncEventItem.getTime());
        List<ReqListenItem> reqListenItems = new ArrayList<>();

        ReqListenItem reqListenItem = new ReqListenItem();
        // The item is identified by its local origin id (Cid); no server id is set because the
        // article has none yet.
        reqListenItem.setItemCid(article.getOriginId());
        reqListenItem.setSource(article.getSource().getValue());
        reqListenItem.setOrder(article.getOrder());
        reqListenItem.setModifyTime(article.getUpdateTime());
        ReqArticle reqArticle = new ReqArticle();
        reqListenItem.setArticle(reqArticle);

        // This test picks the branch: server-sourced articles are referenced by article id, all
        // others carry their own title and content.
        if (ContentTypeUtils.isServerContent(article.getSource())) {
            //服务器文章，传文章id
            ArticleInfo articleInfo = MetaDataUtils.extractArticle(article.getMetaData());
            // Metadata that cannot be parsed into an ArticleInfo aborts the whole event rather
            // than sending a request without an article id.
            if (articleInfo == null) {
                Logger.debug(TAG, "validate() article info is null, return");
                return null;
            }
            reqArticle.setArticleId(articleInfo.getArticleId());
            reqArticle.setHasServerContent(articleInfo.hasServerContent());
            // When hasServerContent is true only the id and the flag go out; when false the title,
            // source and content links and a business-data JSON string are attached as well.
            if (!articleInfo.hasServerContent()) {
                //没有服务器内容时，填充文章信息
                reqArticle.setTitle(article.getMetaDataTitle());
                //填充原文链接
                reqArticle.setSourceUrl(articleInfo.getSourceUrl());
                reqArticle.setContentUrl(articleInfo.getContentUrl());

                //填充业务数据
                String businessData = null;
                // A failure while assembling the business JSON is logged and leaves businessData
                // null, so the request is still sent, just without business data.
                try {
                    JSONObject business = new JSONObject();
                    business.put("date", articleInfo.getUpdateTime());
                    ContentSource type = articleInfo.getType();
                    if (type != null) {
                        business.put("cType", type.getCode());
                    }
                    business.put("dType", articleInfo.getTemplate());
                    // The image keys are written only when toImageJsonArray returns non-null, that
                    // is when the list had entries and every put succeeded.
                    JSONArray middleImages = toImageJsonArray(
                            articleInfo.getMiddleImageDataList());
                    if (middleImages != null) {
                        business.put("middleImages", middleImages);
                    }
                    JSONArray largeImages = toImageJsonArray(
                            articleInfo.getLargeImageDataList());
                    if (largeImages != null) {
                        business.put("largeImages", largeImages);
                    }
                    business.put("sourceName", articleInfo.getSourceName());
                    businessData = business.toString();
                } catch (Exception e) {
                    Logger.error(TAG, "validate()", e);
                }

                Logger.debug(TAG, "validate() businessData = " + businessData);

                reqArticle.setBusinessData(businessData);
            }
        } else {
            // Non-server articles send their body text from MetaDataUtils.resolveContent, since
            // there is no server article id to point to.
            reqArticle.setTitle(article.getMetaDataTitle());
            reqArticle.setContent(MetaDataUtils.resolveContent(article));
            // For URL-parsed articles the metadata summary is sent as both source URL and content
            // URL, and a subscribe name is added only when the metadata parses into an
            // ArticleInfo.
            if (RouteSource.url_parse == article.getSource()) {
                //URL转换文章，设置原文链接
                reqArticle.setSourceUrl(article.getMetaDataSummary());
                reqArticle.setContentUrl(article.getMetaDataSummary());
                ArticleInfo articleInfo = MetaDataUtils.extractArticle(article.getMetaData());
                if (articleInfo != null) {
                    //设置订阅号信息
                    reqArticle.setSubscribeName(articleInfo.getSubscribeInfoName());
                }
            }
        }

        reqListenItems.add(reqListenItem);

        // The request always holds exactly one item; the category list may be empty.
        eventInfo.setReqListenItems(reqListenItems);
        eventInfo.setReqListenCategories(categories);

        return eventInfo;
    }

    /**
     * Copies each image's six fields into a JSON object, so two images give an array of two
     * objects. Returns null rather than an empty array when the list is null or empty, or when any
     * put throws, which lets the caller leave the key out.
     */
    private static JSONArray toImageJsonArray(List<ImageData> imageDatas) {
        JSONArray jsonArray = null;
        if (!CollectionUtils.isEmpty(imageDatas)) {
            try {
                jsonArray = new JSONArray();
                for (ImageData imageData : imageDatas) {
                    JSONObject imageJson = new JSONObject();
                    imageJson.put("width", imageData.getWidth());
                    imageJson.put("height", imageData.getHeight());
                    imageJson.put("label", imageData.getLabel());
                    imageJson.put("desc", imageData.getDesc());
                    imageJson.put("imgUrl", imageData.getImgUrl());
                    imageJson.put("originUrl", imageData.getOriginUrl());
                    jsonArray.put(imageJson);
                }
            } catch (JSONException e) {
                Logger.error(TAG, "generateImageDataArray()", e);
                jsonArray = null;
            }
        }
        return jsonArray;
    }

}
