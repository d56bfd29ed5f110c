/*
 * Configures StatsAgent with the app id and channel, and registers the "oplog" and "crashlognew"
 * log types that DataStatisticsHelper writes to.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import android.content.Context;

import com.iflytek.statssdk.config.ILogConfig;
import com.iflytek.statssdk.config.StatsConfig;
import com.iflytek.statssdk.entity.option.LogOptionBuilder;

/**
 * 在此添加需要日志的类型
 */
public class StatisticsLogConfigImpl implements ILogConfig {

    @Override
    public void initConfig(Context context, StatsConfig config) {
        config.setAppId("YOUR_DRIP_APP_ID");

        // The same channel string is passed to UMeng in UMengInitTask and matched in
        // DataStatisticsHelper.isBroadcastDisabled.
        config.setChannel("99010006");

        //注册自定义的日志类型及其属性
        //注册oplog名称，并设置其日志属性
        config.registerLogType("oplog", new LogOptionBuilder().setUploadType(2).setCacheType(2).build());
        //注册crashlog名称，并设置其日志属性
        config.registerLogType("crashlognew", new LogOptionBuilder().setUploadType(2).setCacheType(2).build());
    }

}
