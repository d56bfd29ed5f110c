/*
 * Contract for headset media-button listeners: attach supplies a context, then register starts
 * listening.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.mediabutton;

import android.content.Context;

/**
 * <p> 媒体按键监听接口，用于监听耳机媒体按键事件监听
 */
public interface MediaButtonWatcher {

    void attach(Context context);

    void register();

}
