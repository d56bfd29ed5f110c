// Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central):
// the push client. register() answers on the main thread with this device's token (made once and kept in
// the app's preferences); setAlias() keeps the alias and answers success; the handlers set here are the ones
// an arriving message or a tapped notification goes to (getMessageHandler / getNotificationClickHandler).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("umeng_push_stub", Context.MODE_PRIVATE);
    }

    public void register(final IUmengRegisterCallback callback) {
        String token = prefs().getString("device_token", null);
        if (token == null) {
            // The token is a random 32-hex-digit value made on the device and onFailure is never
            // called; Umeng's own register gets the token from its servers and can fail.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        Log.i("PushAgent", "register: " + deviceToken);
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(deviceToken);
                }
            });
        }
    }

    public String getRegistrationId() {
        return prefs().getString("device_token", "");
    }

    public void setAlias(final String alias, final String type, final UTrack.ICallBack callback) {
        prefs().edit().putString("alias_" + type, alias).apply();
        Log.i("PushAgent", "setAlias: " + alias + " (" + type + ")");
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Success is always reported here, whereas Umeng reports the outcome its
                    // servers give for the alias.
                    callback.onMessage(true, "alias " + alias + " set");
                }
            });
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    public void onAppStart() {
        Log.i("PushAgent", "app start");
    }
}
