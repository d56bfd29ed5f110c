package com.iflytek.readassistant.dependency.statisitics.umeng.event;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;

/**
 * 默认的友盟打点协助类
 */
public final class DefaultUmengEventHelper {
    private static final String TAG = "DefaultUmengEventHelper";

    /**
     * Null until init runs. recordEvent before init passes a null context, which UMengStatsHelper.recordEvent
     * catches and logs, so the event is lost.
     */
    private static Context appContext = null;

    public static void init(Context context){
        appContext = context.getApplicationContext();
    }

    /**
     * 记录事件
     *
     * @param param 事件参数, 一般是事件ID
     */
    public static void recordEvent(String param) {
        Logger.d(TAG, "recordEvent()| event = " + param);
        // Null or empty event IDs never reach UMeng.
        if(!TextUtils.isEmpty(param)){
            UMengStatsHelper.getInstance().recordEvent(appContext, param);
        }
    }


    /**
     * 记录事件
     *
     * @param param 事件参数, 一般是事件ID
     */
    public static void recordEventWithParams(String param, HashMap<String, String> params) {
        Logger.d(TAG, "recordEvent()| event = " + param + " param=" + params);
        // Same empty-ID filter; a null params map becomes empty downstream.
        if(!TextUtils.isEmpty(param)){
            UMengStatsHelper.getInstance().recordEventValue(appContext, param, params);
        }
    }
}
