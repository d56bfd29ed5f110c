// Stand-in for the QQ open SDK (com.tencent.tauth, not on Maven Central):
// the QQ client. shareToQQ records the share in the log (tag "Tencent") and reports its outcome to the
// listener on the main thread: onComplete({"ret":0}) when QQ (com.tencent.mobileqq) is installed, else
// onError with the SDK's "not installed" code.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public String getAppId() {
        return appId;
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        Log.i("Tencent", "shareToQQ app=" + appId + " " + (params == null ? null : params.toString())
                + (installed ? "" : " (QQ not installed)"));
        if (listener == null) {
            return;
        }
        final boolean ok = installed;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("ret", 0);
                    } catch (JSONException ignored) {
                        // not reached
                    }
                    listener.onComplete(response);
                } else {
                    listener.onError(new UiError(-6, "QQ is not installed", null));
                }
            }
        });
    }
}
