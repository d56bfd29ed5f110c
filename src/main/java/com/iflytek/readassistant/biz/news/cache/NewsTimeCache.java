/*
 * Serializable record of one channel's minimum and maximum card update times. It is converted to
 * and from a JSON object with three fixed keys, so that CacheHandler can store all channels in
 * settings and NewsInfoCacheHelper can rebuild the map at init.
 */
package com.iflytek.readassistant.biz.news.cache;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * <pre>
 * 新闻TIME缓存
 *
 * </pre>
 */
final class NewsTimeCache implements Serializable {

    private String channelId;

    private long minTime = 0;

    private long maxTime = 0;

    public NewsTimeCache() {

    }

    public NewsTimeCache(String cur) {

        // An empty string or an unparseable string leaves the defaults: a null channelId and both
        // times 0. Because optString and optLong are used, missing keys give an empty channel id
        // and 0.
        if (!TextUtils.isEmpty(cur)) {
            try {
                JSONObject jcur = new JSONObject(cur);

                channelId = jcur.optString("cachechannelid");
                minTime = jcur.optLong("cachemintime");
                maxTime = jcur.optLong("cachemaxtime");

            } catch (Exception e) {

            }
        }
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    @Override
    public String toString() {
        return "NewsTimeCache{" + "mChannelId='" + channelId + '\'' + ", mMinTime=" + minTime
                + "', mMaxTime="
                + maxTime + '}';
    }

    /**
     * These are the keys that the String constructor reads. putOpt skips null values, so a null
     * channelId is left out and reads back as an empty string.
     */
    public JSONObject toJson() {
        JSONObject jcur = null;
        try {
            jcur = new JSONObject();
            jcur.putOpt("cachechannelid", channelId);
            jcur.putOpt("cachemintime", minTime);
            jcur.putOpt("cachemaxtime", maxTime);

        } catch (Exception e) {

        }

        return jcur;
    }
}
