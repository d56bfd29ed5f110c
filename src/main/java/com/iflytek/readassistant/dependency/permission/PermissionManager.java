/*
 * Static entry point for permission work. init creates one shared request dispatcher.
 * requestPermissions wraps each request in a BasePermissionInterceptor and hands it to that
 * dispatcher. hasPermissions checks grants directly without asking the user. init must run before
 * requestPermissions, or requests are dropped with no callback.
 */
package com.iflytek.readassistant.dependency.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.dependency.permission.interceptor.PermissionRequestCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.system.VersionUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 权限管理
 */

public final class PermissionManager {

    /**
     * Shares its simple name with this class, so the type must be fully qualified.
     */
    private static com.iflytek.readassistant.dependency.permission.manager.PermissionManager requestDispatcher;

    /**
     * 进行一些初始化动作
     */
    public static void init(Context context) {
        // Double-checked creation: only the first context passed is kept, and later calls do
        // nothing.
        if (requestDispatcher == null) {
            synchronized (PermissionManager.class) {
                if (requestDispatcher == null) {
                    requestDispatcher = new com.iflytek.readassistant.dependency.permission.manager.PermissionManager(context);
                }
            }
        }
    }


    /**
     * 请求权限
     * @param context
     * @param permissions
     * @param permissionRequestCallback
     */
    public static void requestPermissions(Context context, List<String> permissions, PermissionRequestCallback permissionRequestCallback) {
        BasePermissionInterceptor basePermissionInterceptor = new BasePermissionInterceptor(context, permissions, permissionRequestCallback);
        // Without init, the interceptor is built but never queued.
        if (requestDispatcher != null) {
            requestDispatcher.addRequest(basePermissionInterceptor);
        }
    }

    /**
     * 权限检查，只要有一个没有授权就认为是未授权
     *
     * @param context
     * @param permissionList
     */
    public static boolean hasPermissions(Context context, List<String> permissionList) {
        // A null context or empty list counts as granted. Below Marshmallow every permission
        // counts as granted, and so does any empty name.
        if (context == null || CollectionUtils.isEmpty(permissionList)) {
            return true;
        }
        for (String permission : permissionList) {
            if (VersionUtils.isMarshmallowOrLater()) {
                if (context != null && !StringUtils.isEmpty(permission) && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }

            }
        }
        return true;
    }


    /**
     * 权限检查
     *
     * @param context
     * @param permissions
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // A null array is treated as granted.
        return permissions == null ? true : hasPermissions(context, Arrays.asList(permissions));
    }


}
