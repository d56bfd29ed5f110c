package com.veldaro.sdk.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.veldaro.sdk.core.activity.APCoreDebugActivity;
import com.veldaro.sdk.core.util.Logger;

/**
 * Debug switches sent to the host's package name as action: {@code display://...} opens the SDK
 * debug screen, {@code log://on} and {@code log://off} turn the SDK log on and off.
 */
public class DebugReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri uri = intent.getData();
        if (uri == null || uri.getScheme() == null) {
            return;
        }
        String authority = uri.getAuthority() != null ? uri.getAuthority().trim() : "";
        switch (uri.getScheme()) {
            case "display":
                Intent debugIntent = new Intent(context, APCoreDebugActivity.class);
                debugIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(debugIntent);
                break;
            case "log":
                Logger.setDebugEnabled(authority.equals("on"));
                Logger.info("DebugReceiver", "sdk log switched " + authority);
                break;
            default:
                break;
        }
    }
}
