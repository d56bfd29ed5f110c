/*
 * Runnable carrying one progress sample. It reads the player's progressListener when it runs, so a
 * listener cleared in between receives nothing.
 */
package com.iflytek.ys.common.audio;

final class ProgressNotifier implements Runnable {
    final PlaybackTicker ticker;

    final int position;

    final int duration;

    ProgressNotifier(PlaybackTicker ticker, int position, int duration) {
        this.ticker = ticker;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final void run() {
        if (ticker.player.progressListener != null) {
            ticker.player.progressListener.onProgress(position, duration);
        }
    }
}
