// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not on Maven Central):
// makes the client API. isWXAppInstalled() asks the package manager for WeChat (com.tencent.mm);
// sendReq() records the request in the log (tag "WXAPI") and reports whether WeChat could take it.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                boolean sent = isWXAppInstalled();
                String what = req instanceof SendMessageToWX.Req
                        ? "scene=" + ((SendMessageToWX.Req) req).scene + " " + ((SendMessageToWX.Req) req).message
                        : String.valueOf(req);
                Log.i("WXAPI", "sendReq " + (sent ? "sent" : "not sent (WeChat not installed)") + ": app="
                        + (registered != null ? registered : appId) + " transaction="
                        + (req == null ? null : req.transaction) + " " + what);
                return sent;
            }
        };
    }
}
