/*
 * Runs one splash screen from creation to finish. onCreateSplash reads the cached entry, shows its
 * image or a plain background, schedules the end, and asks the cache manager to fetch a newer
 * entry. SplashView reports clicks and the finished image load back here through
 * SplashViewListener. Those events, the delayed end and the countdown timer are all handled by
 * SplashHandler on the main looper. The ending paths meet in finishSplash, which notifies
 * SplashFinishListener and releases the view and the event-bus registration.
 */
package com.iflytek.readassistant.biz.splash.controller;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.iflytek.readassistant.biz.actionprotocol.util.ActionType;
import com.iflytek.readassistant.biz.actionprotocol.util.ActionUtils;
import com.iflytek.readassistant.biz.data.model.SplashInfo;
import com.iflytek.readassistant.biz.splash.view.SplashCacheManager;
import com.iflytek.readassistant.biz.splash.view.SplashView;
import com.iflytek.readassistant.biz.splash.view.SplashViewListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.ActionInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Timer;

/**
 * 开屏页控制器
 *
 */
public final class SplashController implements SplashViewListener {
    static final String TAG = "NewsSplashController";

    /** 展示时长到时 */
    static final int MSG_SHOW_DURATION = 1;
    /** 更新跳过按钮 */
    static final int MSG_UPDATE_SKIP = 3;
    /** 开屏图点击 */
    static final int MSG_ADS_CLICK = 4;
    /** 跳过按钮点击 */
    static final int MSG_SKIP_CLICK = 5;
    /** 开屏广告显示超时 */
    static final int MSG_ADS_TIMEOUT = 6;
    /** 开屏广告显示完毕 */
    static final int MSG_ADS_SHOW_COMPLETE = 7;

    /** 跳过按钮初始倒计时 */
    static final int DEFAULT_COUNTDOWN = 3;

    /** 有效开屏页展示时长 */
    private static final long VALID_SPLASH_DELAY = 4000L;
    /** 无有效开屏页时的展示时长 */
    private static final long INVALID_SPLASH_DELAY = 1000L;

    /** 开屏页视图 */
    SplashView splashView;
    /** 上下文 */
    private Context context;
    /** 开屏页监听器 */
    private SplashFinishListener listener;
    /** 定时器 */
    Timer timer;
    /** 当前开屏页信息 */
    private SplashInfo currentSplash;
    /*** 开屏页是否已结束 */
    private volatile boolean finished = false;
    /*** 开屏广告显示时长是否到时 */
    volatile boolean adsDelayTimeout = false;
    /** 用户是否通过点击开屏图跳转离开开屏页 */
    private volatile boolean skipRequested = false;
    /** 倒计时 */
    int countdown = 2;

    /**
     * Bound to the main looper, so ticks from the Timer thread are handled on the main thread; it
     * changes this controller's package-private fields directly.
     */
    SplashHandler handler;

    /**
     * The event-bus registration made here is undone only in finishSplash.
     */
    public SplashController(Context context) {
        this.context = context;
        splashView = new SplashView(context);
        splashView.initView();
        splashView.setListener(this);
        EventBusManager.register(this, EventBusKeys.SPLASH);
        handler = new SplashHandler(this, Looper.getMainLooper());
    }

    /**
     * Must be set before the splash ends, because finishSplash reads it only once.
     */
    public void setListener(SplashFinishListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return splashView != null ? splashView.getView() : null;
    }

    /**
     * 事件回调 - onCreate
     */
    public void onCreateSplash() {
        Logger.debug(TAG, "handleOnCreate");
        // Reads what an earlier refresh stored; the refreshSplash call at the end of this method
        // only affects a later call.
        currentSplash = SplashCacheManager.getInstance().getCachedSplashInfo();
        Logger.debug(TAG, "handleOnCreate mCurrentSplashInfo " + currentSplash + ", currentTime = " + System.currentTimeMillis());

        boolean valid = false;
        //广告时长处理
        long showTime;
        // With no cached entry the splash stays invalid; an end time of 0 or less means no expiry,
        // and otherwise the entry counts only while its end time is still ahead of now.
        if (currentSplash != null) {
            if (currentSplash.getEndTime() <= 0) {
                //未设置结束时间
                valid = true;
            } else if (currentSplash.getEndTime() > System.currentTimeMillis()) {
                //结束时间前显示开屏广告
                valid = true;
            } else {
                //结束时间过了后不显示
                valid = false;
            }
        }

        // A valid entry is shown for 4000 ms. Otherwise only the background is shown, for 1000 ms.
        if (valid) {
            // Entries reach the cache only after SplashCacheManager.onResult has checked the image
            // data and its URL, so getImgData() is not null-checked here.
            splashView.loadImage(currentSplash.getImgData().getImgUrl());
            showTime = VALID_SPLASH_DELAY;
            Logger.debug(TAG, "handleOnCreate splash info is legal, show it");
        } else {
            // Without an image no load completes, so no countdown starts and only the delayed
            // MSG_SHOW_DURATION ends the splash.
            splashView.showBackground();
            showTime = INVALID_SPLASH_DELAY;
            Logger.debug(TAG, "handleOnCreate splash info is illegal, ignore");
        }
        // 发送延时消息
        handler.sendEmptyMessageDelayed(MSG_SHOW_DURATION, showTime);

        // 刷新开屏页
        SplashCacheManager.getInstance().refreshSplash();
    }

    /**
     * 事件总线回调，不做处理
     *
     * @param param 事件参数
     */
    public void onEventMainThread(EventBaseParam param) {
    }

    /**
     * 界面完成处理
     */
    void finishSplash() {
        // Reached from the show-duration message, the countdown timeout, the skip button and an
        // actionable image click; whichever comes first finishes the splash, and later calls
        // return here.
        if (finished) {
            Logger.debug(TAG, "handleFinish already finished");
            return;
        }

        // Set before the listener runs, so a re-entrant call from the listener returns early.
        finished = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (listener != null) {
            listener.onSplashFinished();
        }

        // With the view nulled, later skip-update and show-complete messages skip their UI work.
        if (splashView != null) {
            splashView.release();
            splashView = null;
        }

        EventBusManager.unregister(this, EventBusKeys.SPLASH);
    }

    @Override
    public void onAdsClick() {
        Logger.debug(TAG, "onAdsViewClick");
        if (currentSplash != null) {
            // 数据统计
            DataStatisticsHelper.recordOpEventWithParams("FT15002",
                    EventExtraBuilder.newBuilder().putExtra("d_splashid", currentSplash.getSplashId()).getExtraMap());

            //行为处理
            ActionInfo actionInfo = currentSplash.getActionInfo();
            // An entry without an action, or with NO_ACTION, is counted in statistics but leaves
            // the splash running.
            if (actionInfo != null && !ActionType.NO_ACTION.equals(actionInfo.getAction())) {
                // The splash finishes and its listener is notified before the action runs.
                skipRequested = true;
                // 界面完成处理
                finishSplash();
                ActionUtils.executeAction(actionInfo, "splash", null);
            }
        }
    }

    @Override
    public void onSkipClick() {
        Logger.debug(TAG, "onSkipViewClick");
        if (currentSplash != null) {
            // 数据统计
            DataStatisticsHelper.recordOpEventWithParams("FT15003",
                    EventExtraBuilder.newBuilder().putExtra("d_splashid", currentSplash.getSplashId()).getExtraMap());
        }
        // MSG_SKIP_CLICK is handled on the main thread and ignored once the countdown has
        // timed out.
        handler.sendEmptyMessage(MSG_SKIP_CLICK);
    }

    @Override
    public void onAdsShowComplete() {
        Logger.debug(TAG, "onAdsShowComplete");
        if (currentSplash != null) {
            // 数据统计
            DataStatisticsHelper.recordOpEventWithParams("FT15001",
                    EventExtraBuilder.newBuilder().putExtra("d_splashid", currentSplash.getSplashId()).getExtraMap());
        }
        // MSG_ADS_SHOW_COMPLETE starts the skip countdown. It is sent only after the
        // image loaded.
        handler.sendEmptyMessage(MSG_ADS_SHOW_COMPLETE);
    }
}
