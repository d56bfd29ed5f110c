/*
 * Creates the ShareRegistry instance when this class is first initialized; the JVM runs that
 * initialization once, so every caller gets the same object.
 */
package com.iflytek.ys.common.share.platform;

/**
 * 描述：分享对象单例持有对象
 * 
 */
final class ShareRegistryHolder {

    static ShareRegistry instance = new ShareRegistry((byte) 0);
}
