/*
 * Callback for a seek request carrying an int position.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

public interface LyricSeekListener {
    void onSeekTo(int progress);
}
