/*
 * Entry point for reporting a client-side resolution. Each call logs its arguments and starts a
 * sync step with a new UrlResolveResultUploadRequestHelper, which sends the report once that step
 * succeeds.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 通过客户端解析的结果上报工具
 */
public final class UrlResolveResultUploader {

    public UrlResolveResultUploader() {
    }

    /**
     * 发送解析结果
     * @param url 待解析的链接
     * @param status 解析状态
     * @param scriptId 解析脚本id
     * @param timeUsage 解析时间
     * @param articleJson 原始参数
     */
    public void sendRequest(String url, final int status, final long scriptId,
                            final long timeUsage, final String articleJson) {
        Logger.debug("UrlResolveResultUploadRequestHelper", "sendRequest() url = " + url
                + ", status = " + status + ", scriptId = " + scriptId
                + ", timeUsage = " + timeUsage + ", article = " + articleJson);
        // Nothing is sent directly here; the helper sends the request from its onSuccess callback.
        SyncStarter.start(new UrlResolveResultUploadRequestHelper(this, url, status, scriptId, timeUsage,
                articleJson));
    }
}
