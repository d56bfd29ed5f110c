/*
 * Lazily created singleton that plays a short notice sound. Its constructor binds a SoundPlayer to
 * the application context, gives it a NoticePlayerListener and loads the notice resource into the
 * sound pool, so the sound is ready before the first playNotice call.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.audio.SoundPlayer;

/**
 * <p>
 * Description: 通知播放器
 */

public class NoticePlayer {

    private SoundPlayer soundPlayer;
    private Context context;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile NoticePlayer instance;

    private NoticePlayer() {
        context = ReadAssistantApp.getAppContext();
        soundPlayer = new SoundPlayer(context, new NoticePlayerListener(this));
        soundPlayer.initSoundPool(new int[]{R.raw.notice});
    }

    public static NoticePlayer getInstance() {
        if (instance == null) {
            synchronized (NoticePlayer.class) {
                if (instance == null) {
                    instance = new NoticePlayer();
                }
            }
        }

        return instance;
    }

    public final void playNotice() {
        soundPlayer.playNotice();
    }

    public final void stopNotice() {
        soundPlayer.stopNotice();
    }

}
