/*
 * Notified by the play mode select listener after the user chooses an item in the play mode
 * dialog.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

/**
 * 播放模式改变的回调
 */
public interface PlayModeChangedCallback {

    void onChanged();

}
