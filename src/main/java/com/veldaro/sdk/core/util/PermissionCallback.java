package com.veldaro.sdk.core.util;

/**
 * call back object of PermissionHelper
 */
public interface PermissionCallback {
}
