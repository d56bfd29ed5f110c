package com.iflytek.readassistant.biz.activity;

/**
 * 查询当前活动
 */
public final class CurrentActivityRequest {
}
