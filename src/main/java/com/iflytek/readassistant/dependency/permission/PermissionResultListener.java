package com.iflytek.readassistant.dependency.permission;

/**
 * 权限申请结果监听器
 *
 */
public interface PermissionResultListener {

    /**
     * 授权通过
     */
    void onGranted();

    /**
     * 授权拒绝
     */
    void onRejected();
    
}
