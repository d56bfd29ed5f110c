/*
 * Timer task that reads the position and duration under playerLock while the player's state is
 * PLAY, then posts them as a ProgressNotifier to the handler from TaskHandlers.getMainHandler().
 */
package com.iflytek.ys.common.audio;

import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;

import java.util.TimerTask;

final class PlaybackTicker extends TimerTask {
    final IflyMediaPlayer player;

    PlaybackTicker(IflyMediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        synchronized (player.playerLock) {
            if (player.getState() == PlayerState.PLAY) {
                try {
                    int currentProcess = player.getMediaPlayer().getCurrentPosition();
                    // getDuration takes playerLock again, which the held monitor allows. Any
                    // exception is logged, and that tick posts nothing.
                    int duration = player.getDuration();
                    TaskHandlers.getMainHandler().post(new ProgressNotifier(this, currentProcess, duration));
                } catch (Exception e) {
                    Logger.error("IflyMediaPlayerV2", "run()" + " timer task execution fail", e);
                }
            }
        }
    }
}
