// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not on Maven Central):
// obfuscated token keeper: a(context).a() reads the saved access token (preferences
// "com_weibo_sdk_android": access_token, expires_in as a time in ms); none saved gives an empty token.
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.f;

public class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public f a() {
        SharedPreferences prefs = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE);
        return new f(prefs.getString("access_token", ""), prefs.getLong("expires_in", 0L));
    }
}
