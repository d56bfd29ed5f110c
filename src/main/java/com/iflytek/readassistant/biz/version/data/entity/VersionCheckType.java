package com.iflytek.readassistant.biz.version.data.entity;

/**
 * 版本检查的方式
 */
public enum VersionCheckType {
    /** 启动后自动检查 */
    AUTO,
    /** 用户在设置中手动检查 */
    MANUAL
}
