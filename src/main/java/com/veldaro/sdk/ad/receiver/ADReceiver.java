/*
 * Handles a debug broadcast whose data URI edits the shared BaseAd.platformsBySlot map, which
 * pairs an ad slot key with a list of ad platform names. Only URIs with scheme "modify" and a
 * non-blank authority act on it. The authority "clear" removes entries, and any other authority is
 * taken as the slot key to set.
 */
package com.veldaro.sdk.ad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.veldaro.sdk.ad.BaseAd;
import com.veldaro.sdk.core.util.Logger;

import java.util.Arrays;
import java.util.List;

public class ADReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("ADReceiver", "onReceive...");
        Uri uri = intent.getData();
        if (uri != null) {
            Logger.info("ADReceiver", "delivered uri is :" + uri);
            String scheme = uri.getScheme();
            List<String> pathSegments = uri.getPathSegments();
            String authority = uri.getAuthority() != null ? uri.getAuthority().trim() : null;
            Logger.info("ADReceiver", String.format("scheme: %s, pathSegments: %s, authority: %s", scheme, pathSegments, authority));
            if (scheme.equals("modify") && authority != null && !authority.equals("")) {
                if (authority.equals("clear")) {
                    // The empty branch means a full clear happens only when there are no path
                    // segments or exactly the single segment all; two or more segments under clear
                    // change nothing.
                    if (pathSegments != null && pathSegments.size() != 0 && (pathSegments.size() != 1 || !pathSegments.get(0).equals("all"))) {
                    } else {
                        Logger.info("ADReceiver", "clear all debug supported ad platform settings.");
                        BaseAd.platformsBySlot.clear();
                    }
                    if (pathSegments.size() == 1 && !pathSegments.get(0).equals("all")) {
                        Logger.info("ADReceiver", String.format("remove adType: %s's debug supported ad platform setting.", pathSegments.get(0)));
                        BaseAd.platformsBySlot.remove(pathSegments.get(0));
                    }
                } else if (pathSegments != null && pathSegments.size() != 0) {
                    // Only the first path segment is read and split on commas; the list from
                    // Arrays.asList is fixed-size, so it cannot be added to later.
                    List<String> platforms = Arrays.asList(pathSegments.get(0).split(","));
                    Logger.info("ADReceiver", String.format("set adType: %s's support ad platforms: %s", authority, platforms));
                    BaseAd.platformsBySlot.put(authority, platforms);
                    Logger.info("ADReceiver", "debug settings now: " + BaseAd.platformsBySlot);
                }
            }
        } else {
            Logger.info("ADReceiver", "this broadcast has no data delivered, ignore.");
        }
    }
}
