/*
 * Runs when a timed countdown expires; CountdownManager posts it on the main handler with the
 * type's duration as the delay. If the document is speaking and not synthesizing, it pauses
 * broadcasting and shows a toast. Otherwise it only logs. In both cases it then resets the manager
 * and posts a change event, so presenters redraw the not-set state.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 倒计时完成后的Task
 */
final class CountdownFinishTask implements Runnable {
    final CountdownManager manager;

    CountdownFinishTask(CountdownManager tmp) {
        manager = tmp;
    }

    @Override
    public void run() {
        boolean isSynthesis = DocumentManager.getInstance().isSynthesizing();
        boolean isSpeaking = DocumentManager.getInstance().isSpeaking();

        // Pausing applies only to active speech, so nothing is stopped during synthesis or when
        // playback is idle.
        if (isSynthesis || !isSpeaking) {
            if (Logger.isLogEnabled()) {
                Logger.debug(CountdownManager.TAG, "run() countdown finished, do nothing");
            }
        } else {
            if (Logger.isLogEnabled()) {
                Logger.debug(CountdownManager.TAG, "run() countdown finished, pause broadcast");
            }

            DocumentManager.getInstance().pauseBroadcast();

            ToastUtils.show(ReadAssistantApp.getAppContext(), "倒计时已到，已为您停止朗读");
        }

        // 取消倒计时并通知状态更新
        manager.cancelCountdown();
        EventBusManager.getBus(EventBusKeys.COUNTDOWN).post(new CountdownChangedEvent());
    }
}
