/*
 * Runnable that, when run, sends one ad report request to its single URL through HttpRequester and
 * does not inspect the response.
 */
package com.iflytek.readassistant.biz.news.ads;

import com.iflytek.ys.core.net.http.request.HttpRequester;
import com.iflytek.ys.core.util.log.Logger;

final  class ReportUrlTask implements Runnable {

    final String url;

    ReportUrlTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        Logger.debug("AdsReportUtils", "run()| notify url " + url);
        new HttpRequester(0).request(url);
    }
}
