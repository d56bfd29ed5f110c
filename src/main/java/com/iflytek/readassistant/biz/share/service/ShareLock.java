package com.iflytek.readassistant.biz.share.service;

/**
 * 敏感词检查请求持有的辅助对象
 *
 */
final class ShareLock {
}
