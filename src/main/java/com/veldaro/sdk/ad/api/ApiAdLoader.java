/*
 * Requests a native ad for one slot and hands the response to LoadCallback, which parses it and
 * reports to the listener set here. The listener must be set before load for results to reach it.
 */
package com.veldaro.sdk.ad.api;

import android.app.Activity;

import java.util.Map;

import com.veldaro.sdk.ad.util.AdConfig;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.ApiLoader;
import com.veldaro.sdk.core.util.CoreUtils;
import com.veldaro.sdk.core.util.Logger;

public final class ApiAdLoader {
    private String slotId;

    Activity activity;
    ApiAdListener listener;

    public ApiAdLoader(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public final void setListener(ApiAdListener listener) {
        this.listener = listener;
    }

    public final void load() {
        Logger.info("APIADLoader", "api ad load, slotID:" + this.slotId);
        // source is built as "affiliate-<appId>-<channelId>", for example "affiliate-A1-C2" for
        // app id A1 and channel C2.
        Map<String, Object> params = CoreUtils.buildMap(new String[]{"slot", "source"},
                new Object[]{this.slotId, String.format("%s-%s-%s",
                        "affiliate", APCore.getAppId(), APCore.getChannelId())});
        // AdConfig.getInstance is invoked with the activity before the static request API is read;
        // its return value is unused.
        AdConfig.getInstance(activity);
        ApiLoader.request(activity, AdConfig.getNativeRequestApi(), params,
                new LoadCallback(this));
    }
}
