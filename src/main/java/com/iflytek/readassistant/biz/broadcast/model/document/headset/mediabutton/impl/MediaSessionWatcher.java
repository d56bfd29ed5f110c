/*
 * Media-button listener built on MediaSession for API level 21 and later. attach only stores the
 * context. register then creates a session that claims media buttons, points its media-button
 * receiver at MediaButtonReceiver, installs a MediaSessionCallback, reports a playing state and
 * activates the session. The callback reads the package-private context field, so that field must
 * stay set while the session is active.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset.mediabutton.impl;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.SystemClock;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.MediaButtonReceiver;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.mediabutton.MediaButtonWatcher;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * <p> API level >= 21时耳机监听实现类
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class MediaSessionWatcher implements MediaButtonWatcher {

    private static final String TAG = "MediaButtonWatcherImplApi21";

    Context context;
    private MediaSession session;

    @Override
    public final void attach(Context context) {
        this.context = context;
    }

    @Override
    public final void register() {
        // Needs attach first, because building the session with a null context fails.
        session = new MediaSession(context, TAG);
        session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);

        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        ComponentName mbrComponent = new ComponentName(context, MediaButtonReceiver.class);
        mediaButtonIntent.setComponent(mbrComponent);
        // The explicit component intent is wrapped as a broadcast PendingIntent with request code
        // 0 and no flags, so button broadcasts from the session are aimed at MediaButtonReceiver.
        PendingIntent mbrIntent = PendingIntent.getBroadcast(context,
                0, mediaButtonIntent, 0);
        session.setMediaButtonReceiver(mbrIntent);

        session.setCallback(new MediaSessionCallback(this));

        Logger.debug(TAG, "needSetPlayState()");
        // Uses position 0, speed 0 and the current elapsed-realtime timestamp. The state only
        // signals playing and does not track real progress.
        if (NetworkUtils.getSdkVersion() >= 21) {
            // 设置为播放状态
            PlaybackState state = new PlaybackState.Builder()
                    .setState(PlaybackState.STATE_PLAYING, 0L, 0.0F,
                            SystemClock.elapsedRealtime())
                    .build();
            session.setPlaybackState(state);
        }

        // 激活Session
        session.setActive(true);
    }
}
