/*
 * Reacts to Android's audio-becoming-noisy broadcast by pausing the DocumentManager singleton's
 * broadcast if it is playing, then posting a HeadsetStatusEvent to the BROADCAST event bus.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 音频输出即将变吵（如拔出耳机）时暂停播报，并发出耳机状态事件
 */
final class NoisyReceiver extends BroadcastReceiver {
    final HeadsetControlManager manager;

    NoisyReceiver(HeadsetControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, so registering this receiver for more
        // actions changes nothing.
        if (intent == null || !AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            return;
        }
        Logger.d("HeadsetControlManager", "onReceive() audio becoming noisy, pause");
        if (DocumentManager.getInstance().isPlaying()) {
            DocumentManager.getInstance().pauseBroadcast();
        }
        // This is posted even when nothing was playing, so listeners hear of every noisy event.
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new HeadsetStatusEvent());
    }
}
