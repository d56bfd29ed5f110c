package com.iflytek.readassistant.biz.session.userindex;

/**
 * 用户个人数据请求任务
 */
public final class RequestToken {
}
