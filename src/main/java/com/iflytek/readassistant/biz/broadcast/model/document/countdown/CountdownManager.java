/*
 * Holds the single sleep-timer state: the chosen type, a one-shot finish task posted on the main
 * handler, and a CountDownTimer that refreshes the remaining time every second. setType first
 * cancels any previous countdown. It then either records the after-article marker or schedules
 * both the finish task and the ticker for the type's duration, and finally posts a
 * CountdownChangedEvent. The ticker writes remainingMillis and the finish task calls
 * cancelCountdown, while readers see the value through getRemainingMillis.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import android.os.CountDownTimer;
import android.os.SystemClock;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.TaskHandlers;

/**
 * 倒计时设置相关逻辑管理类，单例
 */
public class CountdownManager {
    static final String TAG = "CountdownManager";

    private static CountdownManager sCountdownManager = null;

    /**
     * 当前倒计时类型
     */
    private CountdownType mType = CountdownType.NONE;
    /**
     * 倒计时完成时的拟定时间（基于SystemClock.uptimeMillis）
     */
    private long mFinishUtcTime;
    /**
     * Kept as one instance so that removeCallbacks in cancelCountdown can find and drop the
     * pending post.
     */
    private Runnable mFinishTask = new CountdownFinishTask(this);
    /**
     * 每秒更新剩余时间的计时器
     */
    private CountDownTimer mCountDownTimer;
    /**
     * 剩余时间
     */
    long remainingMillis;

    private CountdownManager() {
    }

    public static CountdownManager getInstance() {
        if (sCountdownManager == null) {
            synchronized (CountdownManager.class) {
                if (sCountdownManager == null) {
                    sCountdownManager = new CountdownManager();
                }
            }
        }

        return sCountdownManager;
    }

    /**
     * 获取倒计时类型
     * @return 倒计时类型
     */
    public final CountdownType getType() {
        return mType;
    }


    /**
     * 设置倒计时
     * @param type 倒计时类型
     */
    public final void setType(CountdownType type) {
        if (type == null) {
            type = CountdownType.NONE;
        }
        // Cancelling first ensures that at most one finish task and one ticker are pending after
        // switching types.
        cancelCountdown();

        mType = type;
        // 若类型为播放完当前文章后，则不需要设定倒计时任务，直接将剩余时间设为该类型的标记值即可
        if (mType == CountdownType.AFTER_CURRENT_ARTICLE) {
            if (Logger.isLogEnabled()) {
                Logger.debug(TAG, "setCountDown() countdown is set, type = " + mType);
            }
            remainingMillis = CountdownType.AFTER_CURRENT_ARTICLE.getDurationMillis();
            // 若类型非不开启，则设定倒计时任务
        } else if (mType != CountdownType.NONE) {
            TaskHandlers.getMainHandler().postDelayed(mFinishTask, mType.getDurationMillis());
            // Example: TEN_MINUTE set at uptime 5,000 ms gives a finish time of 605,000 ms.
            mFinishUtcTime = SystemClock.uptimeMillis() + mType.getDurationMillis();
            remainingMillis = mType.getDurationMillis();
            mCountDownTimer = new CountdownTicker(this, mType.getDurationMillis());
            mCountDownTimer.start();
            if (Logger.isLogEnabled()) {
                Logger.debug(TAG, "setCountDown() countdown is set, type = " + mType + ", finish time = " + mFinishUtcTime);
            }
            // 类型为不开启时，仅记录日志
        } else {
            if (Logger.isLogEnabled()) {
                Logger.debug(TAG, "setCountDown() countdown is canceled");
            }
        }

        // 通知倒计时状态变更
        EventBusManager.getBus(EventBusKeys.COUNTDOWN)
                .post(new CountdownChangedEvent());
    }

    public final long getRemainingMillis() {
        return remainingMillis;
    }

    /**
     * 是否是播放完当前文章后的倒计时
     *
     * @return 若是，则返回true，否则返回false
     */
    public final boolean isAfterCurrentArticle() {
        return mType == CountdownType.AFTER_CURRENT_ARTICLE;
    }


    /**
     * 取消设定的倒计时任务，恢复至初始未设定状态
     */
    public final void cancelCountdown() {
        // Posts no change event; setType and the finish task post one themselves after calling
        // this.
        TaskHandlers.getMainHandler().removeCallbacks(mFinishTask);
        mType = CountdownType.NONE;
        mFinishUtcTime = 0;
        remainingMillis = 0;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

}
