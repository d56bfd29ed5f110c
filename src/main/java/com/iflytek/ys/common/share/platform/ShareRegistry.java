/*
 * Singleton reached through getInstance, which returns the object that ShareRegistryHolder
 * creates. The package-private byte-marker constructor lets the holder build it while the
 * no-argument constructor stays private.
 */
package com.iflytek.ys.common.share.platform;

/**
 * @ClassName: ShareRegistry
 * @Description: 分享对象管理单例
 */
public final class ShareRegistry {
    /**
     * 供持有类创建实例
     */
    ShareRegistry(byte marker) {
        this();
    }

    private ShareRegistry() {

    }

    public static ShareRegistry getInstance() {
        return ShareRegistryHolder.instance;
    }

}
