package com.iflytek.readassistant.biz.column.service;

// EventBus的消息
public final class ColumnsUtils {
}
