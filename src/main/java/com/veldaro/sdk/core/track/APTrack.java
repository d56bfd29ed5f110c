/*
 * Entry point of the tracking module: init creates a single module instance, and track filters
 * events and queues them into a local database through SaveTrackTask. Once the parent module
 * delivers configuration to onConfigLoaded, a delayed message 101 on the shared static handler
 * starts the periodic report cycle. ReportHandler, TrackReportTask and ReportCallback then keep
 * that cycle going by posting 101 again after each run. Calling init again releases the previous
 * instance and removes any report message still waiting before it builds a new one.
 */
package com.veldaro.sdk.core.track;

import android.content.Context;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.APFuncModule;
import com.veldaro.sdk.core.track.db.TrackDbHelper;
import com.veldaro.sdk.core.util.CoreUtils;
import com.veldaro.sdk.core.util.JsonUtils;
import com.veldaro.sdk.core.util.Logger;

/**
 * 数据跟踪模块.
 */
public class APTrack extends APFuncModule {

    private static APTrack instance = null; //模块单例
    /**
     * Wall-clock time of the last init call that was accepted; ignored calls leave it unchanged,
     * and the starting 0 lets the first call through.
     */
    private static long lastInitTime = 0L;
    //定时触发数据报送的handler
    static ReportHandler handler = new ReportHandler();

    private APTrack(Context context, String appid, String channel) {
        super(context, appid, channel, false);
    }

    /**
     * 实现父模块的生命周期方法.
     * 不需要在生命周期需要加载或关闭任何服务，这里保持空实现即可.
     */
    @Override
    protected final void onModuleResume() {
    }

    /**
     * 同{@link #onModuleResume()}
     */
    @Override
    protected final void onModulePause() {
    }

    /**
     * 初始化模块.
     *
     * @param context 外部context
     * @param appid   开发者填写的appid
     * @param channel appid对应的渠道
     */
    public static void init(Context context, String appid, String channel) {
        // A call within 1000 ms after the last accepted one is ignored only if the clock has not
        // moved backwards: with lastInitTime 5,000, now 5,800 returns early, while now 6,001 or a
        // rolled-back 4,000 both go ahead.
        long now = System.currentTimeMillis();
        //短时间内重复初始化时忽略
        if (now >= lastInitTime && now - lastInitTime <= 1000) { //当前时间戳不应该小于上次的时间戳，如果小于，则说明手机被调时，此种情况也是需要纳入条件的
            Logger.logToFile("APTrack", "APTrack module init frequently in a very short period, ignore ...");
            return;
        }
        lastInitTime = now;
        if (instance != null) { //实例已经存在，需要终结
            instance.release(); //停止模块
            // Removing message 101 keeps a report timer queued for the old instance from firing
            // alongside the one the new instance schedules in onConfigLoaded.
            handler.removeMessages(101);
            instance = null;  //实例引用置空
        }
        //没有实例，准备构造，进行初始化
        instance = new APTrack(context, appid, channel);
        // The init event goes through the same track path as any other event, so it is subject to
        // the status-code filter and the size limit.
        track(context, //记录初始化事件
                "KASDK_STATUS_DOMAIN_TRACKING",
                56003,
                CoreUtils.buildJson(
                        new String[]{"appid", "channel", "token"},
                        new Object[]{APCore.getAppId(), APCore.getChannelId(),
                                APCore.getToken()}),
                System.currentTimeMillis());
    }


    /**
     * 跟踪数据.
     * <p>
     * 数据先存入数据库，之后由定时报送统一上报。
     *
     * @param context   外部context
     * @param domain    当前跟踪指标的归属域
     * @param code      当前跟踪指标的具体含义，参照字典表
     * @param payload   当前指标的负载信息，一般以json的形式进行承载
     * @param timestamp 当前跟踪指标点的时间戳
     */
    public static void track(
            Context context,
            String domain,
            int code,
            String payload,
            long timestamp
    ) {
        Logger.info("APTrack", "track data:" + domain + "," + code + "," + payload + "," + timestamp);
        TrackDbHelper dbManager = TrackDbHelper.getInstance();
        if (dbManager == null) { //没有数据库操作类的实例，存储失败
            Logger.info("APTrack", "no context found, db create fail, save track data failed.");
            return;
        }
        //配置
        TrackingConfig config = TrackingConfig.load(context);
        //当前入库的数量上限
        int dbRecordLimit = JsonUtils.getInt(config.getConfigObject(), "tracking_report_status_size");
        // A missing or non-positive tracking_report_status_size falls back to 50; for example 0
        // gives 50 and 200 gives 200.
        int curSizeLimit = dbRecordLimit <= 0 ? 50 : dbRecordLimit;
        // Filtering, the size check and the insert run in SaveTrackTask on a background thread; by
        // argument position, domain lands in the task's code field and the int code lands in
        // statusCode.
        new SaveTrackTask(dbManager, curSizeLimit, config, code, timestamp, domain, payload).execute();
    }

    /**
     * 配置加载完成后的回调.
     * 配置有效且开启跟踪时，启动定时报送。
     */
    @Override
    protected final void onConfigLoaded() {
        //配置读取
        TrackingConfig config = TrackingConfig.load(APCore.getContext());
        // Without a valid configuration the report timer is not started here, so tracked events
        // only accumulate in the database.
        if (!config.isValid()) { //配置无效，不能进行数据上报
            return;
        }
        //td初始化
        boolean tdOpen = JsonUtils.getInt(config.getConfigObject(), "tracking_td") == 1; //td配置信息
        String td_id = JsonUtils.getString(config.getConfigObject(), "tracking_td_id"); //td constant
        // The td flag only produces log output; nothing else is set up for it.
        if (tdOpen) { //td服务已经开启
            Logger.info("APTrack", "td id is:" + td_id);
            Logger.info("APTrack", "td config is open, init td.(td's init method should be placed in `application` class, so cp should integrate td by themselves)");
        } else {
            Logger.info("APTrack", "td config is close, not init td.");
        }
        //sdk自有协议服务初始化
        boolean open = JsonUtils.getInt(config.getConfigObject(), "tracking") == 1; //当前模块是否开启
        // With tracking set to 1 the first message 101 is queued after the configured interval in
        // seconds, e.g. an interval of 10 gives a 10,000 ms delay; later runs are rescheduled by
        // TrackReportTask or ReportCallback.
        if (!open) { //该配置未开启，不进行数据报送
            return;
        }
        //定时器触发
        handler.sendEmptyMessageDelayed(101, config.getReportInterval() * 1000);
    }


    /**
     * 实现父模块的配置抽象方法.
     *
     * @return 数据统计模块的配置名
     */
    @Override
    protected final String getModuleName() {
        // This is also the key TrackingConfig.load passes to ConfigCache, so the two must stay the
        // same.
        return "TrackingConfig";
    }
}
