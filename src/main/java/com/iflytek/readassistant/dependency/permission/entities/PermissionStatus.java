/*
 * The three outcomes PermissionChecker.checkPermission can report for a permission.
 */
package com.iflytek.readassistant.dependency.permission.entities;

/**
 * 权限申请状态Bean
 */
public enum PermissionStatus {
    granted,
    denied,
    unrationale
}
