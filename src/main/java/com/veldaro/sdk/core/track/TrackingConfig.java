/*
 * Typed view over the cached configuration stored under TrackingConfig, with defaults for the
 * report interval and the status-code filter. load builds a fresh wrapper from ConfigCache on each
 * call, so each call reflects what ConfigCache returns at that moment.
 */
package com.veldaro.sdk.core.track;

import android.content.Context;

import com.veldaro.sdk.core.util.ConfigCache;
import com.veldaro.sdk.core.util.ConfigData;
import com.veldaro.sdk.core.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 跟踪模块配置类.
 */
public final class TrackingConfig extends ConfigData {

    private TrackingConfig(JSONObject config, String md5) {
        super(config, md5);
    }

    private TrackingConfig(ConfigData data) {
        this(data.getConfigObject(), data.getConfigMD5());
    }

    /**
     * 读取跟踪模块的配置.
     *
     * @param context 外部context
     * @return 带有配置信息的子模块配置类对象
     */
    public static TrackingConfig load(Context context) {
        return new TrackingConfig(ConfigCache.getConfig(context, "TrackingConfig"));
    }

    /**
     * 数据报送的时间间隔.
     *
     * @return 周期数据报送时间间隔
     */
    public final int getReportInterval() {
        int interval = JsonUtils.getInt(getConfigObject(), "tracking_report_interval");
        // The interval is in seconds and callers multiply it by 1000; a missing or non-positive
        // value gives 10, i.e. 10,000 ms.
        return interval <= 0 ? 10 : interval;
    }

    /**
     * 允许上报的状态码集合.
     *
     * @return 返回当前被允许上报的所有状态码集合
     */
    public final List<Integer> getStatusCodes() {
        List<Integer> codes = new ArrayList<>();
        JSONArray array = JsonUtils.getJsonArray(getConfigObject(), "tracking_status_code");
        if (array == null) { //没有这个数组时返回空列表，即允许所有状态码通过
            return codes;
        }
        // Entries that are not integers are skipped: [56003, "x"] yields [56003], and an array
        // with no integer entries yields an empty list, which lets every code through.
        for (int i = 0; i < array.length(); i++) {
            try {
                int code = array.getInt(i);
                codes.add(code);
            } catch (Exception ignored) {
            }
        }
        return codes;
    }
}
