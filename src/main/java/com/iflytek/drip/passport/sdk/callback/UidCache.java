/*
 * Caches an anonymous user id in memory and in the settings store, and fetches one from the
 * anonymous login service when none is cached. init creates the shared instance and reads any
 * stored id, so SettingStore.setSettingName must be called first. requestUid does one of three
 * things: it reports success at once, rejects a caller while a request is pending, or sends a
 * device description to the login API. UidCallback later clears the pending flag, saves the id and
 * notifies the stored listener.
 */
package com.iflytek.drip.passport.sdk.callback;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.SdkConfig;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.login.AnonyLoginApi;
import com.iflytek.ys.core.login.AnonyLoginFactory;
import com.iflytek.ys.core.login.AnonyLoginInfo;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.utils.system.CpuUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.xml.XmlElement;

public final class UidCache
{
	private static UidCache instance = null; 
	private String uid;
    
    /**
     * Set by tryStartRequest and cleared by UidCallback; while it is true, further requestUid
     * calls fail immediately.
     */
    private boolean requesting = false;
    private AnonyLoginApi cache;
    private Callback<AnonyLoginInfo> callback = new UidCallback(this);
    /**
     * Package-visible so UidCallback can notify the caller of the request in flight; replaced by
     * each request that starts.
     */
    UidListener listener;
    
    private UidCache(Context context){
    	uid = SettingStore.getSettings().getString(UID_KEY);
    	cache = AnonyLoginFactory.create(context); 
    }
    
    /**
     * Each call replaces the instance; getInstance returns null until the first call.
     */
    public static void init(Context context) {
		instance = new UidCache(context);
	}

	public static UidCache getInstance() {
		return instance;
	}

	public final void requestUid(UidListener listener) {
        if (!TextUtils.isEmpty(uid))
        {
            Logger.debug(TAG, "requestUid but uid cache not empty");
            listener.onSuccess();
        }
        else if (!tryStartRequest(listener))
        {
            // The rejected caller gets onFailure, while the listener of the request already in
            // flight is kept.
            Logger.info(TAG, "requestUid but already requesting");
            listener.onFailure();
        }
        else
        {
            if (cache != null)
            {
                // The request body is a base element holding the app id, the df value from
                // SdkConfig, device identifiers, user agent, CPU info and access point; uid, sid
                // and caller are sent empty.
                XmlElement base = new XmlElement("base");
                String imei = NetworkUtils.getImei();
                String androidId = NetworkUtils.getAndroidId();
                
                base.createSubElement("aid").setText(SdkConfig.getInstance().getAppId());
                base.createSubElement("imei").setText(imei);
                base.createSubElement("imsi").setText(NetworkUtils.getImsi());
                base.createSubElement("caller").setText("");
                base.createSubElement("osid").setText(NetworkUtils.getOsId());
                base.createSubElement("ua").setText(NetworkUtils.getUserAgent());
                base.createSubElement("version").setText(NetworkUtils.getVersion());
                base.createSubElement("df").setText(SdkConfig.getInstance().getDf());
                base.createSubElement("uid").setText("");                                
                base.createSubElement("uuid").setText(NetworkUtils.getUuid());
                base.createSubElement("mac").setText(NetworkUtils.getMacAddress());
                base.createSubElement("cpu").setText(CpuUtils.getCpuInfo());
                base.createSubElement("androidid").setText(androidId);
                base.createSubElement("sid").setText("");
                base.createSubElement("ap").setText(NetworkUtils.getAccessPoint().toString());
                
                cache.requestLogin(LOGIN_ADDRESS, base, callback);
            }
        }
    }
	
	public synchronized String getUid() {
		// Returns an empty string when no id is stored, otherwise the stored value.
		return TextUtils.isEmpty(uid) && uid == null ? "" : uid;
	}

	public synchronized void setUid(String uid) {
		// Null or empty ids are ignored, so a stored id is not overwritten with nothing.
		if (!TextUtils.isEmpty(uid)) {
			this.uid = uid;
			SettingsStore settings = SettingStore.getSettings();
			settings.putString(UID_KEY, uid);
		}
	}

	private synchronized boolean isRequesting() {
		return requesting;
	}

	/**
	 * The check and the set happen under one lock, so two threads calling requestUid cannot both
	 * start a request.
	 */
	private synchronized boolean tryStartRequest(UidListener listener) {
		if (isRequesting()) {
			return false;
		}
		setRequesting(true);
		this.listener = listener;
		return true;
	}

	synchronized void setRequesting(boolean isRequesting) {
		requesting = isRequesting;
	}

	private static final String UID_KEY = "UidCacheUtil.UID_KEY";
    private static final String TAG = "UidCacheUtil";
    private static final String LOGIN_ADDRESS = "https://anon-login.example/service/do.aspx";
}
