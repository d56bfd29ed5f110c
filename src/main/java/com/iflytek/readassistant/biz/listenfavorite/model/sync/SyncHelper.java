/*
 * Static front end for the listen-favorite sync work: each operation is turned into an Intent with
 * an action string and extras and started on SyncService. The create methods build SyncEventItem
 * records whose syncType names the change and whose syncData is a JSON string, and handleEvent
 * sends a batch of them to the service. A singleton instance listens on the account bus for login
 * and logout. On launch it may also join the document bus, so it can retry once document
 * initialisation is reported. The client data version is kept in a settings store between runs.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.detailpage.ui.JsonBuilder;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.SyncEventStore;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.session.account.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 同步模块辅助类
 *
 */
public class SyncHelper {
    private static final String TAG = "SyncHelper";
    /**
     * Name of the settings store that holds the client data version; the three version methods
     * below are the only code here that reads or writes it.
     */
    private static final String FLYSETTING = "FLYSETTING";
    private static final String KEY_CLIENT_DATA_VERSION = "com.iflytek.readassistant.voicereader.KEY_CLIENT_DATA_VERSION";

    private SyncHelper() {
        // Because registration happens here, the first getInstance call is what starts login and
        // logout handling; until then no account events reach onEventMainThread.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.ACCOUNT);
    }

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile SyncHelper instance;

    public static SyncHelper getInstance() {
        if (instance == null) {
            synchronized (SyncHelper.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance and registering twice.
                if (instance == null) {
                    instance = new SyncHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 接收用户登录登出事件
     */
    public void onEventMainThread(EventBaseParam eventObj) {
        // Login state is read from the session provider when the event is delivered, not from the
        // event itself, so the current state picks the path.
        if (eventObj instanceof UserStateChangeEvent) {
            if (UserSessionProvider.getInstance().isLogin()) {
                handleLogin();
            } else {
                handleLogout();
            }
        } else if (eventObj instanceof EventDocumentChange) {
            EventDocumentChange documentEventParam = (EventDocumentChange) eventObj;
            // This object joins the document bus only in handleLaunch, and only a change event
            // marked as init retries the launch.
            if (documentEventParam.getInit()) {
                handleLaunch();
            }
        }
    }

    /**
     * 处理登录
     */
    private void handleLogin() {
        Logger.info(TAG, "handleLogin()");
        startSyncService("com.iflytek.readassistant.voicereader.sync.HANDLE_LOGIN");
    }

    /**
     * 退出登录后，清除数据库
     */
    private void handleLogout() {
        Logger.info(TAG, "handleLogout()");
        startSyncService("com.iflytek.readassistant.voicereader.sync.HANDLE_LOGOUT");
        // The store is cleared after the logout intent is queued, then an EventDocumentChange is
        // posted on the document bus so its subscribers learn the store changed.
        DocumentListController.getInstance().getStore().clear();
        DocumentListController.getInstance().getStore().clearAll();
        EventBusManager.getBus(EventBusKeys.DOCUMENT).post(new EventDocumentChange());
    }

    /**
     * 进入app时，处理同步状态
     */
    public final void handleLaunch() {
        Logger.info(TAG, "handleLaunch()");

        // Sync only runs for a logged-in user; when logged out nothing is queued and the helper
        // does not join the document bus.
        if (!UserSessionProvider.getInstance().isLogin()) {
            Logger.info(TAG, "handleLaunch() not login, return");
            return;
        }

        // When hasItems is true the launch sync is put off: the helper joins the document bus, and
        // handleLaunch runs again when an EventDocumentChange with getInit() true arrives.
        // Otherwise the service starts at once.
        if (DocumentListController.getInstance().hasItems()) {
            EventBusManager.registerIfNotRegistered(this, EventBusKeys.DOCUMENT);
            Logger.info(TAG, "handleLaunch() database is initialing, wait...");
        } else {
            startSyncService("com.iflytek.readassistant.voicereader.sync.HANDLE_LAUNCH");
        }
    }

    /**
     * 处理同步事件
     */
    public static void handleEvent(List<SyncEventItem> syncEventItems) {
        // Converts the list to an array and delegates, so list and varargs callers share the same
        // empty check and intent building.
        handleEvent(syncEventItems.toArray(new SyncEventItem[0]));
    }

    /**
     * 处理同步事件
     */
    public static void handleEvent(SyncEventItem... syncEventItems) {
        // An empty batch only logs and starts no service.
        if (CollectionUtils.isEmptyArray(syncEventItems)) {
            Logger.info(TAG, "handleEvent() syncEventItems is empty");
            return;
        } else {
            Logger.info(TAG, "handleEvent() syncEventItems = " + CollectionUtils.asList(syncEventItems));
        }

        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction("com.iflytek.readassistant.voicereader.sync.HANDLE_EVENT");
        // The items are copied into a new ArrayList because putParcelableArrayListExtra takes only
        // that type.
        intent.putParcelableArrayListExtra("EXTRA_EVENTS",
                new ArrayList<>(Arrays.asList(syncEventItems)));
        context.startService(intent);
    }

    /**
     * 清除同步数据库
     */
    public static void clearSyncDb() {
        startSyncService("com.iflytek.readassistant.voicereader.HANDLE_CLEAR_SYNC_DB");
    }

    /**
     * 启动同步service
     */
    private static void startSyncService(String action) {
        // Used for actions that need no extras; the action string alone tells SyncService what to
        // do.
        Logger.info(TAG, "startSyncService() action = " + action);
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    /**
     * 创建添加文章同步事件
     */
    public static SyncEventItem createAddArticleItem(String itemId, long updateTime) {
        // An empty id gives null rather than an event, so callers must handle null. Example:
        // createAddArticleItem("a1", 100) gives syncType add_article, syncData a JSON object with
        // itemId a1, and time 100.
        if (TextUtils.isEmpty(itemId)) {
            return null;
        } else {
            return createSyncEventItem("add_article", JsonBuilder.create().
                    put("itemId", itemId).toJsonString(), updateTime);
        }
    }

    /**
     * 创建删除文章同步事件
     */
    public static SyncEventItem createDeleteArticlesItem(String... itemServerIdArray) {
        if (CollectionUtils.isEmptyArray(itemServerIdArray)) {
            return null;
        } else {
            // Deletes carry server ids, not local ids, and are stamped with the current time
            // instead of a time from the caller.
            return createSyncEventItemNow("delete_articles", JsonBuilder.create().
                    putList("itemServerIds", Arrays.asList(itemServerIdArray)).toJsonString());
        }
    }

    /**
     * 创建添加分类同步事件
     */
    public static SyncEventItem createAddCategoryItem(String categoryId, long updateTime) {
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        } else {
            return createSyncEventItem("add_category", JsonBuilder.create().
                    put("categoryId", categoryId).toJsonString(), updateTime);
        }
    }

    /**
     * 创建修改分类同步事件
     */
    public static SyncEventItem createModifyCategoryItem(String categoryId, long updateTime) {
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        } else {
            return createSyncEventItem("modify_category", JsonBuilder.create().
                    put("categoryId", categoryId).toJsonString(), updateTime);
        }
    }

    /**
     * 创建修改多篇文章所属分类事件
     */
    public static SyncEventItem createModifyArticlesCategoryItem(String categoryId,
                                                                 List<DocumentItem> documentItems) {
        // Each document adds its origin id as itemId and its server id as itemServerId; the target
        // categoryId sits beside that list at the top level of the JSON.
        if (CollectionUtils.isEmpty(documentItems)) {
            return null;
        } else {
            List<Object> articleItemJsonList = new ArrayList<>();
            for (DocumentItem item : documentItems) {
                articleItemJsonList.add(JsonBuilder.create().put("itemId", item.getOriginId()).
                        put("itemServerId", item.getServerId()).build());
            }
            return createSyncEventItemNow("modify_articles_category", JsonBuilder.create().
                    putList("articleItems", articleItemJsonList).put("categoryId", categoryId)
                    .toJsonString());
        }
    }

    /**
     * 创建修改文章内容事件
     */
    public static SyncEventItem createModifyArticleContentItem(String itemId, long updateTime) {
        if (TextUtils.isEmpty(itemId)) {
            return null;
        } else {
            return createSyncEventItem("modify_article_content", JsonBuilder.create()
                    .put("itemId", itemId).toJsonString(), updateTime);
        }
    }

    /**
     * 创建文章排序事件
     */
    public static SyncEventItem createSortArticlesItem(List<DocumentItem> documentItems) {
        if (CollectionUtils.isEmpty(documentItems)) {
            return null;
        } else {
            List<Object> articleItemJsonList = new ArrayList<>();
            for (DocumentItem item : documentItems) {
                // Built like the category move, but each entry also carries the document's order
                // value, so one event records the whole arrangement.
                articleItemJsonList.add(JsonBuilder.create().put("itemId", item.getOriginId())
                        .put("itemServerId", item.getServerId()).put("order", item.getOrder())
                        .build());
            }
            return createSyncEventItemNow("sort_articles", JsonBuilder.create().
                    putList("articleItems", articleItemJsonList).toJsonString());
        }
    }

    /**
     * 创建删除分类同步事件
     */
    public static SyncEventItem createDeleteCategoriesItem(String categoryServerId) {
        if (TextUtils.isEmpty(categoryServerId)) {
            return null;
        } else {
            // A single server id is still wrapped in a one-element categoryServerIds list, the
            // same list shape delete_articles uses.
            return createSyncEventItemNow("delete_categories",
                    JsonBuilder.create().putList("categoryServerIds",
                            Arrays.asList(categoryServerId)).toJsonString());
        }
    }

    /**
     * 创建同步事件对象
     *
     * @param time     修改时间
     * @param syncType 操作类型
     * @param syncData 同步数据
     * @return 同步事件
     */
    private static SyncEventItem createSyncEventItem(String syncType, String syncData, long time) {
        SyncEventItem syncEventItem = null;
        // Type and data must both be non-empty or null is returned. Time is stored as the caller
        // gave it; the Now variant passes epoch milliseconds.
        if (!TextUtils.isEmpty(syncType) && !TextUtils.isEmpty(syncData)) {
            syncEventItem = new SyncEventItem();
            syncEventItem.setTime(time);
            syncEventItem.setSyncType(syncType);
            syncEventItem.setSyncData(syncData);
        }
        return syncEventItem;
    }

    private static SyncEventItem createSyncEventItemNow(String syncType, String syncData) {
        return createSyncEventItem(syncType, syncData, System.currentTimeMillis());
    }

    /**
     * 获取全局同步数据库接口
     *
     * @return 数据库接口
     */
    public static SyncEventStore getDbHelper() {
        // Resolved on each call through DbHelperManager with the application context; nothing is
        // cached here.
        return DbHelperManager.getFavoriteSyncHelper(ReadAssistantApp.getAppContext());
    }

    public static void setClientDataVersion(long dataVersion){
        Logger.info(TAG, "setClientDataVersion() version = " + dataVersion);
        // Stored under a fixed key in FLYSETTING, so the value survives restarts until it is reset
        // or overwritten.
        SettingsStore.getSettings(FLYSETTING).putLong(KEY_CLIENT_DATA_VERSION, dataVersion);
    }

    public static void resetClientDataVersion() {
        // Writes the same -1024 that getClientDataVersion returns when nothing is stored, so after
        // a reset the version reads as if it had never been set.
        setClientDataVersion(-1024);
    }

    public static long getClientDataVersion() {
        return SettingsStore.getSettings(FLYSETTING).getLong(KEY_CLIENT_DATA_VERSION, -1024);
    }

    /**
     * 上传成功
     */
    public static void uploadSuccess(List<ReqListenEventInfo> reqListenEventInfoList, long serverDataVersion) {
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction("com.iflytek.readassistant.voicereader.HANDLE_UPLOAD_SUCCESS");
        // The uploaded request events and the server's data version travel together in one intent,
        // so they reach SyncService as a pair for the same upload.
        intent.putParcelableArrayListExtra("EXTRA_REQ_EVENTS_LIST", new ArrayList<>(reqListenEventInfoList));
        intent.putExtra("EXTRA_VERSION", serverDataVersion);
        context.startService(intent);
    }

    /**
     * 上传遇到严重错误
     */
    public static void uploadVitalError(List<ReqListenEventInfo> reqListenEventInfoList) {
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction("com.iflytek.readassistant.voicereader.HANDLE_UPLOAD_VITAL_ERROR");
        // Unlike uploadError, this path sends the affected request events and no error code or
        // detail.
        intent.putParcelableArrayListExtra("EXTRA_REQ_EVENTS_LIST", new ArrayList<>(reqListenEventInfoList));
        context.startService(intent);
    }

    /**
     * 上传错误
     */
    public static void uploadError(String errorCode, String errorDetail) {
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction("com.iflytek.readassistant.voicereader.HANDLE_UPLOAD_ERROR");
        // Upload, incremental update and full update failures all use the same two extra keys,
        // EXTRA_ERROR_CODE and EXTRA_ERROR_ERROR_DETAIL; only the action tells them apart.
        intent.putExtra("EXTRA_ERROR_CODE", errorCode);
        intent.putExtra("EXTRA_ERROR_ERROR_DETAIL", errorDetail);
        context.startService(intent);
    }

    /**
     * 增量更新成功
     */
    public static void incrementalUpdateSuccess() {
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, SyncService.class);
        // Success notices for incremental and full updates carry no extras; the action string is
        // the whole message.
        intent.setAction("com.iflytek.readassistant.voicereader.HANDLE_INCREMENTAL_UPDATE_SUCCESS");
        context.startService(intent);
    }

    /**
     * 增量更新失败
     */
    public static void incrementalUpdateError(String errorCode, String errorDetail) {
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction("com.iflytek.readassistant.voicereader.HANDLE_INCREMENTAL_UPDATE_ERROR");
        intent.putExtra("EXTRA_ERROR_CODE", errorCode);
        intent.putExtra("EXTRA_ERROR_ERROR_DETAIL", errorDetail);
        context.startService(intent);
    }

    /**
     * 全量更新失败
     */
    public static void fullUpdateError(String errorCode, String errorDetail) {
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction("com.iflytek.readassistant.voicereader.HANDLE_FULL_UPDATE_ERROR");
        intent.putExtra("EXTRA_ERROR_CODE", errorCode);
        intent.putExtra("EXTRA_ERROR_ERROR_DETAIL", errorDetail);
        context.startService(intent);
    }

    /**
     * 全量更新成功
     */
    public static void fullUpdateSuccess() {
        Context context = ReadAssistantApp.getAppContext();
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction("com.iflytek.readassistant.voicereader.HANDLE_FULL_UPDATE_SUCCESS");
        context.startService(intent);
    }
}
