/*
 * Global static on/off switches, both false until some caller sets them.
 */
package com.iflytek.readassistant.dependency.base.config;

/**
 * 全局配置开关
 *
 */
public final class ConfigFlags {

    public static boolean enabled = false;

    // 每次启动都重新拷贝皮肤包
    public static boolean FORCE_REFRESH = false;
}
