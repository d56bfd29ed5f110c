/*
 * Static facade over StatsAgent. It starts the SDK, sets the user id as a common parameter, and
 * records active events. Events go to the "oplog", "haitunlog" and "crashlognew" log types. Each
 * event method logs, drops an empty event name, then passes name and parameter map to
 * StatsAgent.onEvent with its log type. Crash JSON is flattened into a string map first.
 * isBroadcastDisabled reads a JSON array from config, and the methods at the end are alternate
 * names for the recording methods.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import android.content.Context;

import com.iflytek.readassistant.dependency.statisitics.drip.event.DripEventType;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.config.ConfigProvider;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.statssdk.StatsAgent;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打点工具类
 */
public final class DataStatisticsHelper {
    private static final String TAG = "DataStatisticsHelper";

    private static final String KEY_DISABLED_CHANNELS ="illegal_broadcast_disabled_channels";
    private static final String DEF_DISABLED_CHANNELS = "[]";

    /**
     * 初始化调用
     */
    public static void init(Context context) {
        if (context != null) {
            // Passes the application context, not the given one, to the SDK; a null context skips
            // initialisation entirely.
            StatsAgent.init(context.getApplicationContext(), new StatisticsInitCallback());
        }
    }

    /**
     * 设置用户ID
     */
    public static void setUserId(UserInfo userInfo) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A null userInfo still makes the call, with userid set to an empty string.
        params.put("userid", (userInfo != null)
                ? userInfo.getUserId() : "");
        StatsAgent.setCommonParams(params);
    }


    /**
     * 记录活跃统计
     * @param eventType 启动类型
     */
    public static void recordActive(DripEventType eventType) {
        // A null type is only logged; no active record is sent.
        if(eventType == null){
            Logger.d(TAG, "recordActive()| param is null");
        }else {
            String scene = eventType.getValue();
            Logger.d(TAG, "recordActive() | scene= " + scene);
            StatsAgent.getInstance();
            StatsAgent.onActive(scene);
        }
    }

    /**
     * 海豚打点
     * @param eventName 事件名称
     * @param param 参数
     */
    public static void recordHtEvent(String eventName,
                                             Map<String,String> param){
        Logger.d(TAG, "recordHtEvent()| eventName= " + eventName + " extraParam= " + param);
        if (StringUtils.isEmpty(eventName)) {
            return;
        }
        // Goes to the "haitunlog" type, unlike the op methods below, which use "oplog".
        StatsAgent.onEvent("haitunlog", eventName, param);
    }


    /**
     * 记录普通事件日志
     *
     * @param eventName 事件名
     */
    public static void recordOpEvent(String eventName) {
        Logger.d(TAG, "recordOpEvent()| eventName= " + eventName);
        if (StringUtils.isEmpty(eventName)) {
            return;
        }
        // Sends a null parameter map.
        StatsAgent.onEvent("oplog", eventName, null);
    }


    /**
     * 记录普通事件日志
     *
     * @param eventName 事件名
     */
    public static void recordOpEventWithParams(String eventName, Map<String,String> param) {
        Logger.d(TAG, "recordOpEvent()| eventName= " + eventName + " extraParam= " + param);
        if (StringUtils.isEmpty(eventName)) {
            return;
        }
        StatsAgent.onEvent("oplog", eventName, param);
    }


    /**
     * 记录普通事件日志
     *
     * @param eventName 事件名
     */
    public static void recordOpEventWithBuilder(String eventName,
                                                       EventExtraBuilder eventExtraBuilder) {
        Logger.d(TAG, "recordOpEvent()| eventName= " + eventName + " eventExtraBuilder= " + eventExtraBuilder);
        if (StringUtils.isEmpty(eventName)) {
            return;
        }
        // A null builder sends a null map instead of an empty one.
        StatsAgent.onEvent("oplog", eventName, eventExtraBuilder == null ? null
                : eventExtraBuilder.getExtraMap());
    }


    /**
     * 记录推荐模块日志
     *
     * @param eventName 事件名
     */
    public static void recordRecEvent(String eventName,
                                              EventExtraBuilder eventExtraBuilder) {
        Logger.d(TAG, "recordRecEvent()| eventName= " + eventName + " eventExtraBuilder= "
                + eventExtraBuilder);
        if (StringUtils.isEmpty(eventName)) {
            return;
        }
        // Uses the same "haitunlog" type as recordHtEvent, taking its map from a builder.
        StatsAgent.onEvent("haitunlog", eventName, eventExtraBuilder == null ? null
                : eventExtraBuilder.getExtraMap());
    }

    /**
     * 记录奔溃日志
     *
     * @param crashInfoJson 奔溃日志
     */
    public static void recordCrashLog(String crashInfoJson) {
        Logger.d(TAG, "recordCrashLogEvent()| crashInfoJson = " + crashInfoJson);
        // Empty input is ignored, and malformed JSON is swallowed by the catch below, so in both
        // cases nothing is recorded.
        if ((!StringUtils.isEmpty(crashInfoJson))) {
            JSONObject crashJson = null;
            try {
                crashJson = new JSONObject(crashInfoJson);
                Map<String, String> crashMap = jsonToMap(crashJson);
                // Crash records carry a null event name; only the flattened map identifies them.
                StatsAgent.onEvent("crashlognew", null, crashMap);
            } catch (JSONException e) {
            }
        }
    }


    /**
     * Flattens one level of a JSONObject by calling toString on each value. For example
     * {"a":1,"b":{"c":2}} becomes a="1" and b="{\"c\":2}", so nested objects survive as JSON text.
     */
    private static Map<String,String> jsonToMap(JSONObject json){
        Map<String, String> params = new HashMap<String, String>();
        Iterator<String> ks = json.keys();
        while (ks.hasNext()) {
            try {
                String k = ks.next();
                Object v = json.get(k);
                params.put(k, v.toString());
            } catch (Exception e) {
                Logger.d(TAG, "JsonToMap()| Exception = "+e);
            }
        }
        return params;
    }

    /**
     * Returns true only when the configured disabled-channel JSON array contains the channel that
     * StatisticsLogConfigImpl and UMengInitTask register.
     */
    public static  boolean isBroadcastDisabled(){
        boolean result = false;
        if("YOUR_DRIP_APP_ID".equals("YOUR_DRIP_TEST_APP_ID")) {
            return result;
        }
        // The "[]" default means an absent config disables nothing.
        String disabledChannels = ModuleFactory.getModule(ConfigProvider.class)
                .getConfig(KEY_DISABLED_CHANNELS, "com.iflytek.readassistant.voicereader.KEY_ILLEGAL_BROADCAST_DISABLED_CHANNELS", DEF_DISABLED_CHANNELS);
        try {
            result = false;
            // Unparsable config text is caught below and yields false.
            JSONArray jsonArray = new JSONArray(disabledChannels);
            for(int i=0;i<jsonArray.length();i++){
                // optString converts numbers as well, so both ["99010006"] and [99010006] match.
                String channelTmp = jsonArray.optString(i);
                if("99010006".equals(channelTmp)){
                    return true;
                }
            }
            return false;
        } catch (Exception e) {

        }
        return result;
    }

    // Other names callers use for the methods above.

    public static void record(DripEventType eventType) {
        recordActive(eventType);
    }

    /**
     * Alternate name for recordOpEvent.
     */
    public static void onEvent(String eventName) {
        recordOpEvent(eventName);
    }

    public static void recordEvent(String eventName) {
        recordOpEvent(eventName);
    }

    /**
     * Alternate name for recordOpEventWithParams.
     */
    public static void recordEvent(String eventName, Map<String, String> param) {
        recordOpEventWithParams(eventName, param);
    }

    public static void recordEventWithBuilder(String eventName, EventExtraBuilder eventExtraBuilder) {
        recordOpEventWithBuilder(eventName, eventExtraBuilder);
    }

    /**
     * Same as recordEventWithBuilder: both route to recordOpEventWithBuilder.
     */
    public static void recordOpEventWithExtra(String eventName, EventExtraBuilder eventExtraBuilder) {
        recordOpEventWithBuilder(eventName, eventExtraBuilder);
    }
}
