/*
 * Starts web analysis of one URL and relays errors to a stored listener. Empty URLs and a missing
 * network are rejected at once. Otherwise a read action request is sent, and a
 * WebAnalysisResponseListener later reports through this object's listener field.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

final class WebAnalysisHelper {

    public void getWebAnalysis(String url, WebAnalysisListener listener) {
        // The listener is stored before validation so that notifyListener can reach it for early
        // errors; because each call replaces it, a result still in flight from an earlier call
        // goes to the newest listener.
        this.listener = listener;
        if (TextUtils.isEmpty(url)) {
            Logger.debug(getClass().getSimpleName(), "getWebAnalysis URL is empty");
            notifyListener(url, "100001");
            return;
        }
        // 检查是否有网络
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.warn(getClass().getSimpleName(), "getWebAnalysis network not available");
            notifyListener(url, "800001");
            return;
        }
        // 发送请求
        ReadActionRequest request = new ReadActionRequest();
        request.url = url;
        // The request carries only the URL and this fixed type value.
        request.type = "1";
        ReadActionProtoRequest ktingRequest = new ReadActionProtoRequest(
                ReadAssistantApp.getAppContext(), request, new WebAnalysisResponseListener(this, url));
        ktingRequest.sendRequest();
    }

    /**
     * Reports an error only when a listener is set; otherwise the error is dropped.
     */
    void notifyListener(String url, String errorCode) {
        if (listener != null) {
            listener.onError(url, errorCode);
        }
    }

    WebAnalysisListener listener;
}
