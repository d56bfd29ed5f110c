package com.iflytek.readassistant.dependency.permission.interceptor;

import com.iflytek.readassistant.dependency.permission.entities.PermissionRequest;

import java.util.List;

/**
 * 权限申请结果回调
 *
 */
public interface PermissionRequestCallback {

    /**
     * 权限申请回调
     */
    void onPermissionResult(List<PermissionRequest> requests);
}
