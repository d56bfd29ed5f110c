/*
 * Applies the splash controller's state changes on the looper it is given, which is the main
 * looper in SplashController. Timer ticks, view callbacks and the delayed show-duration message
 * all arrive here as messages. Each case reads or writes the controller's package-private timer,
 * view and timeout flag directly.
 */
package com.iflytek.readassistant.biz.splash.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.core.util.log.Logger;

import java.util.Timer;

/**
 * 开屏页异步消息处理器
 *
 */

final class SplashHandler extends Handler {
    final SplashController controller;

    public SplashHandler(SplashController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case SplashController.MSG_SHOW_DURATION:
                // 时长到时
                controller.finishSplash();
                break;
            case SplashController.MSG_UPDATE_SKIP:
                // 更新跳过按钮的数字
                Logger.debug(SplashController.TAG, "MSG_UPDATE_SKIP");
                if (controller.splashView != null) {
                    controller.splashView.updateSkipText(msg.arg1);
                }
                break;
            case SplashController.MSG_ADS_CLICK:
                // 开屏图点击事件
                Logger.debug(SplashController.TAG, "MSG_ADS_CLICK isAdsDelayTimeout = " + controller.adsDelayTimeout);
                // Cancels the countdown only while it has not timed out; the splash itself keeps
                // running.
                if (!controller.adsDelayTimeout) {
                    if (controller.timer != null) {
                        controller.timer.cancel();
                        controller.timer = null;
                    }
                }
                break;
            case SplashController.MSG_SKIP_CLICK:
                // 跳过按钮点击事件
                Logger.debug(SplashController.TAG, "MSG_SKIP_CLICK isAdsDelayTimeout = " + controller.adsDelayTimeout);
                // Once the timeout has set adsDelayTimeout, finishSplash has already run, so a
                // late skip does nothing.
                if (!controller.adsDelayTimeout) {
                    if (controller.timer != null) {
                        controller.timer.cancel();
                        controller.timer = null;
                    }
                    controller.finishSplash();
                }
                break;
            case SplashController.MSG_ADS_TIMEOUT:
                // 开屏广告显示超时
                Logger.debug(SplashController.TAG, "MSG_ADS_TIMEOUT");
                // The flag is set before finishing, so skip messages still queued behind this one
                // are ignored.
                controller.adsDelayTimeout = true;
                controller.finishSplash();
                break;
            case SplashController.MSG_ADS_SHOW_COMPLETE:
                // 开屏广告显示完毕
                Logger.debug(SplashController.TAG, "MSG_ADS_SHOW_COMPLETE");
                // The view is null once the splash has finished, so a load that completes late
                // starts no timer.
                if (controller.splashView != null) {
                    controller.splashView.updateSkipText(SplashController.DEFAULT_COUNTDOWN);
                    try {
                        // The null check keeps a second completion from starting a second timer.
                        // Ticks begin 500 ms after this and repeat every 500 ms; scheduling on a
                        // cancelled Timer throws IllegalStateException, which is logged below.
                        if (controller.timer == null) {
                            // 定时器为空，启动倒计时定时器
                            controller.timer = new Timer();
                            controller.timer.schedule(new SplashHideTask(controller), 500, 500);
                        }
                    } catch (Exception e) {
                        Logger.warn(SplashController.TAG, "", e);
                    }
                }
                break;
            default:
                break;
        }
    }
}
