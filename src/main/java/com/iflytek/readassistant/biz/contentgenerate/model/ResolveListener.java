package com.iflytek.readassistant.biz.contentgenerate.model;

/**
 * 解析结果监听
 */
public interface ResolveListener {
    /**
     * 解析结果返回
     */
    void onResolveResult(ClientResolveInfo clientResolveInfo);
}
