package com.iflytek.readassistant.dependency.permission.interceptor;

/**
 * 权限拦截器
 *
 */
public interface PermissionInterceptor {

    /**
     * 初始化
     */
    void init();

    /**
     * 销毁
     */
    void destroy();

    /**
     * 检查权限
     */
    void requestPermission();
}
