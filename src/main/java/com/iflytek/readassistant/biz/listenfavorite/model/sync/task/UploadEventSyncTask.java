/*
 * Uploads a batch of pending sync events and reconciles the server's reply with local records.
 * Each returned event is checked in order, and server ids are written onto the matching local
 * articles or categories. Server records with no local match are queued for deletion. The reply
 * must have one event per upload and strictly rising versions, or the batch is reported as failed,
 * and a change event is posted either way unless the task is canceled.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.UploadSyncRequest;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenCategory;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public final class UploadEventSyncTask extends SyncTask implements Callback<List<ListenEventInfo>> {

    /**
     * The number of events sent, which onResult requires the reply to match exactly.
     */
    private int expectedCount;

    private List<ReqListenEventInfo> events;

    public UploadEventSyncTask(List<ReqListenEventInfo> events) {
        this.events = events;
    }

    @Override
    public final void execute() {
        final long reqVer = SyncHelper.getClientDataVersion();
        Logger.debug("UploadEventSyncTask", "sync() reqVer = " + reqVer);

        new UploadSyncRequest().sendRequest(reqVer, events, this);

        // Captured after the request is sent, from the same list that is passed to the listener
        // later.
        this.expectedCount = events.size();
    }

    @Override
    public final void onError(final String errorCode, final String errorDetail, long targetVer) {
        Logger.debug("UploadEventSyncTask", "onError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);

        if (canceled) {
            Logger.debug("UploadEventSyncTask", "onError() task is canceled");
            return;
        }

        getListener().onUploadError(errorCode, errorDetail);
    }

    @Override
    public final void onResult(List<ListenEventInfo> listenEventInfoList, long targetVer) {
        Logger.debug("UploadEventSyncTask", "onResult() listenEventInfoList = " + listenEventInfoList);

        if (canceled) {
            Logger.debug("UploadEventSyncTask", "onResult() task is canceled");
            return;
        }

        try {
            // A count mismatch throws, so the catch reports the whole batch through
            // onUploadFailed.
            if (listenEventInfoList.size() != expectedCount) {
                throw new IllegalArgumentException("upload events count not equal return events count");
            }

            /**** 遍历服务器返回的版本号 ****/
            long lastEventVer = -1024;
            List<SyncEventItem> needToSyncEventItems = new ArrayList<SyncEventItem>();
            for (ListenEventInfo eventInfo : listenEventInfoList) {
                final String action = eventInfo.getAction();
                if (TextUtils.isEmpty(action)) {
                    throw new IllegalArgumentException("event's action is empty");
                }

                // Action "5" uses only the first listen item, and both its client id and server id
                // must be non-empty.
                if ("5".equals(action)) {
                    ListenItem usl = eventInfo.getListenItemList().get(0);
                    if (TextUtils.isEmpty(usl.getItemCid()) || TextUtils.isEmpty(usl.getItemSid())) {
                        throw new IllegalArgumentException("item cid or sid is empty");
                    }

                    DocumentItem documentItem = DocumentListController.getInstance().getItem(usl.getItemCid());
                    // A found article gets the server id, has its extra server id cleared, and is
                    // passed to the store's deleteItem.
                    if (documentItem != null) {
                        documentItem.setServerId(usl.getItemSid());
                        documentItem.setExtraServerId(null);
                        DocumentListController.getInstance().getStore().deleteItem(documentItem);
                    } else {
                        // 本地找不到对应的文档，将其添加到同步列表删除
                        needToSyncEventItems.add(SyncHelper.createDeleteArticlesItem(usl.getItemSid()));
                    }
                } else if ("1".equals(action)) {
                    ListenCategory category = eventInfo.getListenCategoryList().get(0);
                    if (TextUtils.isEmpty(category.getCategoryCid()) || TextUtils.isEmpty(category.getCategorySid())) {
                        throw new IllegalArgumentException("category cid or sid is empty");
                    }

                    // A found category gets the server id and is saved through updateCategory.
                    DocumentSet documentSet = DocumentListController.getInstance().getRecord(category.getCategoryCid());
                    if (documentSet != null) {
                        documentSet.setServerId(category.getCategorySid());
                        DocumentListController.getInstance().getStore().updateCategory(documentSet);
                    } else {
                        // 本地找不到新增的文档集，将对应的文档集添加到同步列表删除
                        needToSyncEventItems.add(SyncHelper.createDeleteCategoriesItem(category.getCategorySid()));
                    }
                }

                // Versions must rise strictly. For example, 5 then 5, or 6 then 4, throws, and the
                // batch fails even after earlier events in the loop changed local records.
                if (lastEventVer >= eventInfo.getVersion()) {
                    throw new IllegalArgumentException("version is illegal");
                }
                lastEventVer = eventInfo.getVersion();
            }

            // Delete events for server records with no local match are queued only once the whole
            // reply has been checked.
            if (!CollectionUtils.isEmpty(needToSyncEventItems)) {
                SyncHelper.handleEvent(needToSyncEventItems);
            }

            // The highest version, which is the last one, becomes the target version passed on
            // with the original events.
            getListener().onUploadSucceeded(events, lastEventVer);
        } catch (Exception e) {
            Logger.error("UploadEventSyncTask", "onResult()", e);
            // The listener gets the events that were sent, not the server's reply.
            getListener().onUploadFailed(events);
        } finally {
            EventBusManager.getBus(EventBusKeys.LISTEN_FAVORITE).post(new EventDocumentChange());
        }
    }
}
