/*
 * Callbacks from ArticlePlayController for playback start, stop and state changes.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

public interface PlayStateListener
{
    
    void onPlayStateChanged();
    
    void onStopped();
    
    void onStarted();
}
