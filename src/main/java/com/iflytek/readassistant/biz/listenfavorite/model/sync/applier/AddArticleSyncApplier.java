/*
 * Applies a server add-article sync response to the local document store. It reads the first
 * listen item and checks, in order, its server id, client id, source, article and title, then
 * either the source URL or the article id depending on the source. Any failed check logs and
 * returns before the store is touched. An optional first category must carry a server id, which is
 * matched to a local category. A local item with the same client id is deleted, and a newly built
 * DocumentItem attached to that category takes its place.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenCategory;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 添加文章同步应用器
 *
 */

final class AddArticleSyncApplier implements SyncApplier{
    AddArticleSyncApplier(){
    }

    @Override
    public final void apply(ListenEventInfo syncResp){
        // Only the first listen item is used; any further items in the response are ignored.
        ListenItem listenItem = syncResp.getListenItemList().get(0);
        String sSid = listenItem.getItemSid();
        if(TextUtils.isEmpty(sSid))
            Logger.info("AddArticleSyncApplier", "apply() article sid is empty, return");
        else{
            String sCid = listenItem.getItemCid();
            if(TextUtils.isEmpty(sCid))
                Logger.info("AddArticleSyncApplier", "apply() article cid is empty, return");
            else{
                String sValue = listenItem.getSource();
                if(TextUtils.isEmpty(sValue))
                    Logger.info("AddArticleSyncApplier", "apply() article source is empty, return");
                else {
                    RouteSource source = RouteSource.fromValue(sValue);
                    boolean unknown = false;
                    // A non-empty source string that fromValue cannot map, and that is not the
                    // literal unknown value, is flagged as unknown rather than rejected. The item
                    // is still stored, with origin SERVER_TTS and the raw string kept as its
                    // source value.
                    if(!RouteSource.unknown.getValue().equals(sValue) && source == RouteSource.unknown){
                        Logger.info("AddArticleSyncApplier", "apply() article source is invalid, return");
                        unknown = true;
                    }

                    ArticleInfo article = listenItem.getArticleInfo();
                    if(article == null)
                        Logger.info("AddArticleSyncApplier", "apply() article is empty, return");
                    else if(TextUtils.isEmpty(article.getTitle()))
                        Logger.info("AddArticleSyncApplier", "apply() article title is empty, return");
                    else {
                        // Sources that are neither server content nor unknown pass here unless
                        // they are url_parse with no source URL; every other source must carry an
                        // article id.
                        if(!ContentTypeUtils.isServerContent(source) && !unknown){
                            if(source == RouteSource.url_parse && TextUtils.isEmpty(article.getSourceUrl())){
                                Logger.info("AddArticleSyncApplier", "apply() article source url is empty, return");
                                return;
                            }
                        }else if(TextUtils.isEmpty(article.getArticleId())){
                            Logger.info("AddArticleSyncApplier", "apply() article id is empty, return");
                            return;
                        }

                        List categories = syncResp.getListenCategoryList();
                        String cKey = null;
                        // A missing category is allowed and leaves cKey null, but a category
                        // without a server id stops the whole add.
                        if(!CollectionUtils.isEmpty(categories)) {
                            ListenCategory category = (ListenCategory) categories.get(0);
                            if(TextUtils.isEmpty(category.getCategorySid())) {
                                Logger.info("AddArticleSyncApplier", "apply() category sid is empty, return");
                                return;
                            } else
                                cKey = category.getCategorySid();
                        }
                        DocumentSet documentSet = MetaDataHelper.findCategoryById(cKey);
                        String sKey = null;
                        // sKey becomes the local document id of the matched category, or stays
                        // null when none was found.
                        if (documentSet != null)
                            sKey = documentSet.getDocumentId();
                        // An existing item with the same local id is replaced. If it already had a
                        // different server id, a delete event is queued so the server drops the old copy
                        // too.
                        DocumentItem item = DocumentListController.getInstance().getItem(sCid);
                        if(item != null) {
                            DocumentListController.getInstance().getStore().deleteItem(item);
                            if (!TextUtils.isEmpty(item.getServerId()) && !sSid.equals(item.getServerId()))
                                SyncHelper.handleEvent(SyncHelper.createDeleteArticlesItem(item.getServerId()));
                        }

                        ContentOrigin origin;
                        if(unknown)
                            origin = ContentOrigin.SERVER_TTS;
                        else
                            origin = ContentTypeUtils.getSourceType(source);
                        MetaData metaData = MetaDataUtils.generateMetaData(article, origin);
                        // The metadata also takes the client id as its origin id, so metadata and
                        // item share the same local key.
                        metaData.setOriginId(sCid);
                        item = new DocumentItem();
                        item.setMetaData(metaData);
                        item.setOrder(listenItem.getOrder());
                        item.setOriginId(sCid);
                        item.setServerId(sSid);
                        item.setSource(source);
                        if(unknown)
                            item.setSourceValue(sValue);
                        // Order and update time are copied from the server item, so the local copy
                        // matches what the server holds.
                        item.setUpdateTime(listenItem.getUpdateTime());
                        DocumentListController.getInstance().getStore().addItem(item);
                        // The item is added first and then attached to its category by client id;
                        // sKey may be null when no category matched.
                        DocumentListController.getInstance().getStore().updateKey(sCid, sKey);
                        Logger.info("AddArticleSyncApplier", "apply() document item inserted");
                    }
                }
            }
        }
    }
}
