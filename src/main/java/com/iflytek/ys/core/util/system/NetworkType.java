package com.iflytek.ys.core.util.system;

/**
 * Kind of the active network connection.
 */
public enum NetworkType {
    NONE,
    UNKNOWN,
    WIFI,
    MOBILE
}
