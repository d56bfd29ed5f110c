/*
 * Picks a media-button listener for the running platform: API level 21 and later get the
 * MediaSession version, older levels get the AudioManager version.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.mediabutton.impl;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.mediabutton.MediaButtonWatcher;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * <p> {@link com.iflytek.readassistant.biz.broadcast.model.document.headset.mediabutton.MediaButtonWatcher}工厂类
 */

public final class MediaButtonWatcherFactory {

    public static MediaButtonWatcher create() {
        // The returned watcher is not attached yet, and callers must call attach before register.
        if (NetworkUtils.getSdkVersion() >= 21) {
            return new MediaSessionWatcher();
        } else {
            return new AudioManagerWatcher();
        }
    }

}
