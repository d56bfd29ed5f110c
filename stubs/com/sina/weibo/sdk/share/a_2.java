// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not on Maven Central):
// obfuscated name of WbShareHandler: a() registerApp, a(message) shareMessage. The share and its outcome
// (sent when the app is registered and Weibo is installed, else failed) are recorded in the log
// (tag "WbShareHandler"); the caller passes no callback for the outcome.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class a_2 {
    private final Activity activity;
    private boolean registered;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public boolean a() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void a(WeiboMultiMessage message) {
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        boolean ok = registered && installed;
        Log.i("WbShareHandler", "share " + message + (ok ? "" : registered ? " (Weibo not installed)" : " (not registered)"));
    }
}
