/*
 * Umeng-backed PushWrapper. The constructor takes the PushAgent for the context, reads the push
 * flag from settings and builds the alias manager on the same agent. init installs the message and
 * click handlers around one PushListener. register starts registration, and the resulting id comes
 * back through setRegisterId. Exceptions thrown in init, register and reportAppStart are logged,
 * not rethrown.
 */
package com.iflytek.ys.common.push;

import android.content.Context;

import com.iflytek.ys.core.settings.Settings;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;
import com.umeng.message.PushAgent;

final class UmengPushWrapper implements PushWrapper {
    private PushMessageHandler mHandler;
    private PushClickHandler mNoticitionClickHandler;
    private PushAgent mPushAgent;
    /**
     * Starts true and is read from KEY_PUSH_FLAG only in the constructor. PushMessageHandler
     * checks it for every notification it builds.
     */
    volatile boolean pushFlag = true;
    private String registerId;
    private PushComponent component;
    private AliasManager aliasManager;
    private Settings settings;

    /**
     * Synchronized together with getRegisterId, because the registration callback writes the id
     * and any caller may read it.
     */
    synchronized void setRegisterId(String str) {
        registerId = str;
    }

    public void setDebugEnabled(boolean z) {
        PushLog.setDebugEnabled(z);
    }

    UmengPushWrapper(Context context) {
        this.mPushAgent = PushAgent.getInstance(context);
        // When the settings lookup returns null, the flag keeps its default of true.
        settings = SettingsStore.getSettings("FLYSETTING");
        if (settings != null) {
            pushFlag = settings.getBoolean("KEY_PUSH_FLAG", true);
        }
        // The component and the alias manager share the one agent, so alias calls go to the same
        // SDK instance as registration.
        component = new PushComponentImpl(mPushAgent);
        aliasManager = new AliasManagerImpl(mPushAgent);
    }

    public void register(RegisterCallback registerCallback) {
        Logger.debug("UmengPushWrapperImpl", "registPush");
        try {
            if (mPushAgent != null) {
                // Each call creates a new PushRegisterCallback. The id reaches this wrapper
                // through setRegisterId, not as a return value.
                mPushAgent.register(new PushRegisterCallback(this, registerCallback));
            }
        } catch (Exception exception) {
            Logger.warn("UmengPushWrapperImpl", "", exception);
        }
    }

    public void init(PushListener pushListener) {
        Logger.debug("UmengPushWrapperImpl", "init push");
        try {
            if (this.mPushAgent != null) {
                // Handlers are installed only once. A later init with another listener only logs
                // and keeps the first listener, so calling init again cannot swap the listener.
                if (this.mHandler == null) {
                    mHandler = new PushMessageHandler(this, pushListener);
                    if (this.mPushAgent != null) {
                        mPushAgent.setMessageHandler(mHandler);
                    }
                } else {
                    Logger.info("UmengPushWrapperImpl", "initMessageHandler already inited");
                }
                if (this.mNoticitionClickHandler == null) {
                    this.mNoticitionClickHandler = new PushClickHandler(this, pushListener);
                    if (this.mPushAgent != null) {
                        this.mPushAgent.setNotificationClickHandler(this.mNoticitionClickHandler);
                    }
                } else {
                    Logger.info("UmengPushWrapperImpl", "initNotificationClickHandler already inited");
                }
            }
        } catch (Exception exception) {
            Logger.warn("UmengPushWrapperImpl", "", exception);
        }
    }

    public void reportAppStart() {
        Logger.debug("UmengPushWrapperImpl", "onAppStatistics");
        try {
            if (this.mPushAgent != null) {
                this.mPushAgent.onAppStart();
            }
        } catch (Exception exception) {
            // Failures here are logged at verbose level only, while init and register log theirs
            // as warnings.
            Logger.verbose("UmengPushWrapperImpl", "onAppStatistics()", exception);
        }
    }

    @Override
    public synchronized String getRegisterId() {
        return this.registerId;
    }

    @Override
    public AliasManager getAliasManager() {
        return this.aliasManager;
    }
}
