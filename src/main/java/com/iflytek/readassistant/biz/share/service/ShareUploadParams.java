package com.iflytek.readassistant.biz.share.service;

/**
 * 分享数据上报
 */
public final class ShareUploadParams {
}
