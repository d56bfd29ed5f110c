/*
 * Declares a single call that shows the background-music panel in a given Context.
 */
package com.iflytek.readassistant.route.bgmusic;

import android.content.Context;

public interface BgMusicService {
    // 弹出背景音乐面板
    void showBgMusicDialog(Context context);
}
