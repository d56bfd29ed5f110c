package com.iflytek.readassistant.dependency.permission;

import android.Manifest;

/**
 * 需要先申请完成的权限
 */

public final class RequiredPermissions {
    /**
     * 必须要申请的权限
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,};

    /**
     * 开屏广告前申请的权限（与必须权限相同）
     */
    public static final String[] ADS_PERMISSIONS = REQUIRED_PERMISSIONS;
}
