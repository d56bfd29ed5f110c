/*
 * Keeps three boolean red-dot flags (my documents, favorites, share list) in the settings store.
 * It also tracks the ids of articles whose share status changed, held in shareStatusMap and
 * mirrored in settings as a JSON array. The flag methods are static and read or write settings
 * directly; notifyRedDotChanged posts on the favorite bus so views can re-read the flags. On an
 * account state event, an anonymous session has all flags, the last-fetch time and the id set
 * cleared. Otherwise requestShareRedDot asks for changes since the stored time, and
 * ShareRedDotCallback fills the map and sets the flags.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.model.document.UserShareStatusHelper;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.session.account.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.biz.listenfavorite.entities.FavoriteEntity;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 红点管理器。
 */
public class RedDotManager {
    
    /**
     * Also used by PersistShareStatusTask and ShareRedDotCallback, so their logs appear under this
     * tag.
     */
    static final String TAG = "RedDotManager";
    
	/**
	 * 本地持久化文件
	 */
    static final String SP_NAME_SETTING = "FLYSETTING";
    
    private static final String KEY_NEED_SHOW_MY_DOCUMENT_RED_DOT = "com.iflytek.readassistant.voicereader.KEY_NEED_SHOW_MY_DOCUMENT_RED_DOT";
    private static final String KEY_NEED_SHOW_FAVORITE_RED_DOT = "com.iflytek.readassistant.voicereader.KEY_NEED_SHOW_FAVORITE_RED_DOT";
    private static final String KEY_NEED_SHOW_SHARE_RED_DOT = "com.iflytek.readassistant.voicereader.KEY_NEED_SHOW_SHARE_RED_DOT";
    
    /**
     * Set to the current time in milliseconds by ShareRedDotCallback on a non-empty result and
     * sent as the base time of the next request; sign-out resets it to 0.
     */
    static final String KEY_LAST_GET_RED_DOT_TIME = "com.iflytek.readassistant.voicereader.KEY_LAST_GET_RED_DOT_TIME";
    static final String KEY_SHARE_STATUS_CHANGED_ARTICLES = "com.iflytek.readassistant.voicereader.KEY_SHARE_STATUS_CHANGED_ARTICLES";

    /**
     * Used as a set, with each id mapped to itself, so only key presence matters. Every reader and
     * writer, including the task and callback classes, synchronizes on this map.
     */
    final Map<String, String> shareStatusMap = new HashMap<String, String>();

    private static volatile RedDotManager mInstance;

    /**
     * The map is loaded before registering, so it already holds the stored ids when account events
     * start arriving.
     */
    private RedDotManager() {
    	loadShareStatusMap();
        EventBusManager.register(this, EventBusKeys.ACCOUNT);
    }

    public static RedDotManager getInstance() {
        if (mInstance == null) {
            synchronized (RedDotManager.class) {
                if (mInstance == null) {
                    mInstance = new RedDotManager();
                }
            }
        }
        return mInstance;
    }
    
    /**
     * 通知红点状态发生改变
     */
    public static void notifyRedDotChanged() {
        Logger.d(TAG, "notifyRedDotChanged()");
        // Subscribers get a new FavoriteEntity on the favorite bus and are expected to re-read the
        // flags themselves.
        EventBusManager.getBus(EventBusKeys.FAVORITE).post(
                new FavoriteEntity());
    }
    
    /**
     * 是否需要显示我的音频小红点
     */
    public static boolean hasMyDocumentRedDot() {
        // Defaults to false when the flag was never written.
        return SettingsStore.getInstance(SP_NAME_SETTING).get(
    			KEY_NEED_SHOW_MY_DOCUMENT_RED_DOT, false);
    }
    
    /**
     * 是否需要显示收藏小红点
     */
    public static boolean hasFavoriteRedDot() {
        return SettingsStore.getInstance(SP_NAME_SETTING).get(
    			KEY_NEED_SHOW_FAVORITE_RED_DOT, false);
    }
    
    /**
     * 是否需要显示分享列表小红点
     */
    public static boolean hasShareRedDot() {
        // AddDocumentCountManager checks this flag before it clears the my-document dot.
        return SettingsStore.getInstance(SP_NAME_SETTING).get(
    			KEY_NEED_SHOW_SHARE_RED_DOT, false);
    }
    
    /**
     * 清除我的音频小红点
     */
    public static void clearMyDocumentRedDot() {
        Logger.d(TAG, "clearMyDocumentRedDot()");
        // The clear methods only write the flag; callers must call notifyRedDotChanged for views
        // to refresh.
        setNeedShowMyDocumentRedDot(false);
    }
    
    /**
     * 清除收藏小红点
     */
    public static void clearFavoriteRedDot() {
        Logger.d(TAG, "clearFavoriteRedDot()");
        setNeedShowFavoriteRedDot(false);
    }
    
    /**
     * 清除分享列表小红点
     */
    public static void clearShareRedDot() {
        Logger.d(TAG, "clearShareRedDot()");
        setNeedShowShareRedDot(false);
    }
    
    /**
     * 设置是否显示我的音频小红点
     */
    public static void setNeedShowMyDocumentRedDot(boolean is) {
        Logger.d(TAG, "setNeedShowMyDocumentRedDot() is = " + is);
        SettingsStore.getInstance(SP_NAME_SETTING).put(KEY_NEED_SHOW_MY_DOCUMENT_RED_DOT, is);
    }
    
    /**
     * 设置是否显示收藏小红点
     */
    public static void setNeedShowFavoriteRedDot(boolean is) {
        Logger.d(TAG, "setNeedShowShowFavoriteRedDot() is = " + is);
        SettingsStore.getInstance(SP_NAME_SETTING).put(KEY_NEED_SHOW_FAVORITE_RED_DOT, is);
    }
    
    /**
     * 设置是否显示分享列表小红点。当从后台获取到文档分享状态已更新时将此设置为true.
     */
    public static void setNeedShowShareRedDot(boolean is) {
        Logger.d(TAG, "setNeedShowShowShareRedDot() is = " + is);
        SettingsStore.getInstance(SP_NAME_SETTING).put(KEY_NEED_SHOW_SHARE_RED_DOT, is);
    }
    
    /**
     * Only UserStateChangeEvent is handled; other events from the account bus are ignored.
     */
    public void onEventMainThread(EventBaseParam event) {
    	if(event instanceof UserStateChangeEvent){
    		if (UserSessionProvider.getInstance().isAnonymous()) {
    			clearMyDocumentRedDot();
    			clearShareRedDot();
    			clearFavoriteRedDot();
    			// Resetting the base time means the next signed-in request sends 0.
    			SettingsStore.getInstance(SP_NAME_SETTING).put(KEY_LAST_GET_RED_DOT_TIME, 0);
    			synchronized (shareStatusMap) {
    	            shareStatusMap.clear();
    	        }
                SettingsStore.getInstance(SP_NAME_SETTING).put(KEY_SHARE_STATUS_CHANGED_ARTICLES, (String)null);
                // One notification after all the flags are cleared.
                notifyRedDotChanged();
    		} else {
    			requestShareRedDot();
    		}
    	}
    }
    
    /**
     * 请求share分享列表小红点
     */
    public final void requestShareRedDot() {
        Logger.d(TAG, "requestShareRedDot()");
        // When offline, nothing is requested or changed, and no retry is scheduled here.
        if(!NetworkUtils.isNetworkAvailable()){
            Logger.d(TAG, "requestShareRedDot() network is not available, return");
            return;
        }
        
        long lastGetShareTime = SettingsStore.getInstance(SP_NAME_SETTING).get(
    			KEY_LAST_GET_RED_DOT_TIME, 0L);
        
        // The reply is handled later by ShareRedDotCallback.
        new UserShareStatusHelper().sendRequest(lastGetShareTime, new ShareRedDotCallback(this));
    }

    /**
     * 加载已分享文档状态变更列表
     */
    private void loadShareStatusMap() {
        // When nothing is stored, the "[]" default yields an empty map.
        String data = SettingsStore.getInstance(SP_NAME_SETTING).get(
    			KEY_SHARE_STATUS_CHANGED_ARTICLES, "[]");
        try {
            synchronized (shareStatusMap) {
                shareStatusMap.clear();
                JSONArray array = new JSONArray(data);
                for(int i=0; i< array.length(); i++){
                    String articleId = array.optString(i);
                    if(!TextUtils.isEmpty(articleId)){
                        shareStatusMap.put(articleId, articleId);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, "loadArticleShareStatusMap()", e);
        }
    }

    /**
     * 移除指定文档的分享状态记录
     */
    public final void removeShareStatus(String... articleIds) {
        Logger.d(TAG, "removeShareStatus() articleIds = "
                + articleIds);
        // The whole loop runs under the lock. One persist is posted only if something was removed:
        // for ids ["x", "y"] with only "y" present, exactly one write is queued.
        synchronized (shareStatusMap) {
            boolean hasRemoved = false;
            for (int i = 0; i < articleIds.length; i++) {
                String id = articleIds[i];
                if (shareStatusMap.containsKey(id)) {
                    shareStatusMap.remove(id);
                    hasRemoved = true;
                } 
            }
            if (hasRemoved) {
                persistShareStatus();
            }
        }
    }
    
    /**
     * 指定的文档是否需要显示分享红点
     */
    public final boolean needShowRedDot(String articleId) {
        Logger.d(TAG, "needShowRedDot() articleId = " + articleId);
        boolean needShowRedDot = false;
        // An empty id never shows a dot and skips the lock.
        if (TextUtils.isEmpty(articleId)) {
            return false;
        }
        synchronized (shareStatusMap) {
            String targetId = shareStatusMap.get(articleId);
            needShowRedDot = targetId != null;
        }
        return needShowRedDot;
    }

    /**
     * 持久化已将改变过分享状态的文档列表
     */
    final void persistShareStatus() {
        // Each call queues a separate task.
        TaskHandlers.getWorkerHandler().post(new PersistShareStatusTask(this));
    }
}
