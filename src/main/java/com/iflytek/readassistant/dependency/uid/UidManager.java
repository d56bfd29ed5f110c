/*
 * Obtains and keeps the anonymous-login uid for the app. requestUid sends a login request only
 * when no uid is cached and none is in flight. UidCallback later stores the uid in UidCache and
 * notifies the listeners added through addListener. getUid reads the cache and returns an empty
 * string until a request has succeeded, either in this run or in an earlier run whose uid was
 * persisted.
 */
package com.iflytek.readassistant.dependency.uid;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.request.RequestBuilder;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.login.AnonyLoginApi;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.login.AnonyLoginApiFactory;
import com.iflytek.ys.core.login.AnonyLoginInfo;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * uid 管理器
 * 请保证 {@link #getUid()} 能正确取到 uid 再使用，如:
 * .....
 * {@link #requestUid(Context)} 之后
 * .....
 * UidManager.getUid()
 * ......
 */
public class UidManager {

    private static final String TAG = "UidManager";
    // 匿名登陆的 url
    private static final String URL_OSSP = "http://login-service.example/api/do.aspx";
    // 单例
    private static volatile UidManager instance = null;
    // 是否 正在获取  uid
    private boolean requesting = false;
    // UidCache
    UidCache uidCache;
    // 回调
    private Callback<AnonyLoginInfo> uidCallback;
    /**
     * Copy-on-write, so UidCallback can iterate on its callback thread while other threads add
     * listeners.
     */
    CopyOnWriteArrayList<UidListener> listeners;

    /**
     * 构造函数
     */
    private UidManager() {
        listeners = new CopyOnWriteArrayList<>();
        uidCallback = new UidCallback(this);
        uidCache = new UidCache();
    }

    /**
     * 获取单例。
     *
     */
    public static UidManager getInstance() {
        if (instance == null) {
            synchronized (UidManager.class) {
                if (instance == null) {
                    instance = new UidManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取 uid，如果返回""，则表示 没有成功获取到uid
     *
     * @return
     */
    public final String getUid() {
        return uidCache.getUid();
    }

    /**
     * Request the login information, including uid. If the uid is
     * obtained,
     * it will be stored in disk.
     *
     * @param context
     */
    public final synchronized void requestUid(Context context) {
        AnonyLoginApi api = AnonyLoginApiFactory.create(context);
        String uid = uidCache.getUid();
        // The checks run in order: a cached uid wins first, then a request already in flight; only
        // after both is a request built.
        if (!StringUtils.isEmpty(uid)) {
            Logger.debug(TAG, "requestUid but uid cache not empty");
        } else if (isRequesting()) {
            Logger.info(TAG, "requestUid but already requesting");
        } else {
            Logger.info(TAG, "requestUid test");
            // If the factory returns null, the flag stays false and nothing is sent, so a later
            // call can try again.
            if (api != null) {
                // Set before sending so that a second call while the response is pending is turned
                // away; UidCallback clears it on both success and error.
                setRequesting(true);
                XmlElement request = RequestBuilder.newInstance().buildRequest();
                api.requestLogin(URL_OSSP, request, uidCallback);
            }
        }
    }

    private synchronized boolean isRequesting() {
        return requesting;
    }

    synchronized void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    /**
     * 添加 uid 监听
     *
     * @param listener
     */
    public final void addListener(UidListener listener) {
        listeners.add(listener);
    }
}
