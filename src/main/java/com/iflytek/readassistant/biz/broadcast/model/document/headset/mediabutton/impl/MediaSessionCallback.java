/*
 * Turns media-session button intents into headset playback commands. Only key-up events inside
 * ACTION_MEDIA_BUTTON intents are acted on. Each one is mapped to a click, next or previous call
 * on HeadsetControlManager, using the context held by the owning MediaSessionWatcher.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.mediabutton.impl;

import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * <p> {@link MediaSessionWatcher}的监听封装类
 */
final class MediaSessionCallback extends MediaSession.Callback {

    private static final String TAG = "MediaButtonWatcherImplApi21";

    /**
     * The owning watcher's package-private context field is what HeadsetControlManager.getInstance
     * receives, so attach must have run before any event arrives.
     */
    final MediaSessionWatcher watcher;

    MediaSessionCallback(MediaSessionWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final boolean onMediaButtonEvent(Intent mediaButtonIntent) {

        String action = mediaButtonIntent.getAction();
        Logger.debug(TAG, "onMediaButtonEvent() action = " + action);

        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent keyEvent = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            Logger.debug(TAG, "onMediaButtonEvent() keyEvent = " + keyEvent);
            // Key-down events, and intents without an EXTRA_KEY_EVENT, fall through to the base
            // class. Releasing a key the switch does not map, such as KEYCODE_MEDIA_STOP, still
            // returns true and does nothing.
            if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                // 抬起事件一律视为已处理
                handleMediaKeyCode(keyEvent.getKeyCode());
                return true;
            }
        } else {
            Logger.debug(TAG, "onMediaButtonEvent() not media button event, return");
        }

        return super.onMediaButtonEvent(mediaButtonIntent);
    }

    private void handleMediaKeyCode(int mediaKeyCode) {
        switch (mediaKeyCode) {
            // Hook, play/pause, play and pause all reach the same handleMediaButtonClick call, so
            // play and pause are not told apart here.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                HeadsetControlManager.getInstance(watcher.context).handleMediaButtonClick();
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                HeadsetControlManager.getInstance(watcher.context).skipToNext();
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                HeadsetControlManager.getInstance(watcher.context).skipToPrevious();
                break;
            default:
                break;
        }
    }

}
