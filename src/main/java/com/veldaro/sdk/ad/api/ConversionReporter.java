/*
 * Fills a conversion URL template with the stage id and click id, then sends it through the
 * request dispatcher, with ConversionCallback logging the outcome.
 */
package com.veldaro.sdk.ad.api;

import android.content.Context;

import com.veldaro.sdk.ad.util.TrackRequest;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.RequestDispatcher;

public final class ConversionReporter {
    public static void report(final Context context, String conversionUrl, String clickId,
                              final ConversionAction actionType) {
        Logger.info("ConversionHandler", "report conversion event:" + actionType);
        // For DOWNLOAD_START and click id c9, ".../a=__ACTION_ID__&c=__CLICK_ID__" becomes
        // ".../a=5&c=c9".
        String conversionOcationUrl = conversionUrl.replaceAll("__ACTION_ID__",
                String.valueOf(actionType.getActionId()));
        conversionOcationUrl = conversionOcationUrl.replaceAll("__CLICK_ID__", clickId);

        RequestDispatcher.enqueue(context, new TrackRequest(conversionOcationUrl,
                new ConversionCallback(actionType)));
    }
}
