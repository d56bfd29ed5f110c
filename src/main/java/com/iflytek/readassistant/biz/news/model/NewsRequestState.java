package com.iflytek.readassistant.biz.news.model;

/**
 * 新闻请求状态
 */
final class NewsRequestState {
}
