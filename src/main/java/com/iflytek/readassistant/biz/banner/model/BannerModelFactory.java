package com.iflytek.readassistant.biz.banner.model;

/**
 * 创建banner数据模型。
 */
public final class BannerModelFactory {

    private BannerModelFactory() {
    }

    /**
     * @return a new banner model; the banner module keeps the one it creates
     */
    public static BannerModel create() {
        return new BannerModelImpl();
    }
}
