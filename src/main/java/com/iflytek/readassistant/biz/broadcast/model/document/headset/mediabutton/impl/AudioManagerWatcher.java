/*
 * Media-button listener built on AudioManager. attach caches the audio service and the context,
 * and register uses both, so register must run after attach or it throws a NullPointerException.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.mediabutton.impl;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.MediaButtonReceiver;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.mediabutton.MediaButtonWatcher;

/**
 * <p> API level < 21时耳机监听实现类
 */
final class AudioManagerWatcher implements MediaButtonWatcher {

    private AudioManager audioManager;
    private Context context;

    @Override
    public final void attach(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.context = context;
    }

    @Override
    public final void register() {
        // Builds the component from the attached context's package name and the receiver's class
        // name, so key broadcasts are aimed at this app's MediaButtonReceiver.
        ComponentName name = new ComponentName(context.getPackageName(),
                MediaButtonReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(name);
    }
}
