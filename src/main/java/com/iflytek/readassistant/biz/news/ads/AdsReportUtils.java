/*
 * Sends ad report URLs: each URL in a non-empty list gets its own ReportUrlTask, and that task is
 * handed to AsyncExecutors.executor instead of being requested on the calling thread.
 */
package com.iflytek.readassistant.biz.news.ads;

import com.iflytek.drip.async.executor.AsyncExecutors;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

/**
 * 广告上报工具类
 */
public final class AdsReportUtils {

    /**
     * 上报地址
     *
     * @param urls
     */
    public static void reportUrls(List<String> urls) {
        if (CollectionUtils.isEmpty(urls)) {
            return;
        }

        // With no network the whole batch is dropped here, not queued, so these URLs are not
        // requested by this call.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug("AdsReportUtils", "reportToUrls()| no network, return");
            return;
        }

        for (String url : urls) {
            AsyncExecutors.executor.execute(new ReportUrlTask(url));
        }
    }
}
