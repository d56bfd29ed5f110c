package com.iflytek.readassistant.dependency.base.request;

/**
 * 请求模型
 *
 */
public interface RequestModel {
}
