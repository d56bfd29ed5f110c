/*
 * Countdown tick run on the Timer thread every 500 ms; it only posts messages and leaves the UI
 * changes to SplashHandler on the main thread.
 */
package com.iflytek.readassistant.biz.splash.controller;

import android.os.Message;

import com.iflytek.ys.core.util.log.Logger;

import java.util.TimerTask;

/**
 * 开屏广告倒计时任务
 *
 */
final class SplashHideTask extends TimerTask {
    /** 开屏页控制器 */
    final SplashController controller;

    SplashHideTask(SplashController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Logger.debug(SplashController.TAG, "ads show period count = " + controller.countdown);
        // With countdown starting at 2, the ticks post MSG_UPDATE_SKIP with 2 and then 1. The
        // third tick, 1000 ms after the first, posts MSG_ADS_TIMEOUT and cancels this task.
        if (controller.countdown == 0) {
            // 倒计时到时，开屏广告显示超时
            Message msg = controller.handler.obtainMessage();
            msg.what = SplashController.MSG_ADS_TIMEOUT;
            msg.obj = null;
            msg.arg1 = controller.countdown;
            controller.handler.sendMessage(msg);
            cancel();
        } else {
            // 更新跳过按钮显示
            Message msg = controller.handler.obtainMessage();
            msg.what = SplashController.MSG_UPDATE_SKIP;
            msg.obj = null;
            msg.arg1 = controller.countdown;
            controller.handler.sendMessage(msg);
            controller.countdown--;
        }
    }
}
