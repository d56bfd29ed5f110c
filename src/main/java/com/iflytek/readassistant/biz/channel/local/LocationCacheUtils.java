/*
 * Persists the last located city code in the FLYSETTING settings store under one fixed key.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.ys.core.settings.SettingsStore;

/**
 * 定位缓存管理类
 */
public final class LocationCacheUtils {

    // 最后定位城市的地区代码key
    private static final String LAST_LOCATION_CITY_CODE = "LAST_LOCATION_CITY_CODE";

    /**
     * 保存最后定位城市
     *
     * @param cityCode 城市代码
     */
    public static void saveLastLocationCityCode(String cityCode) {
        // Every call writes to that same key.
        SettingsStore.getInstance("FLYSETTING").setString(LAST_LOCATION_CITY_CODE,
                cityCode);
    }
}
