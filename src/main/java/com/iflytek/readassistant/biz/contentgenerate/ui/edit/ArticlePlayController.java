/*
 * Previews an article's text through the shared audio player and reports playback changes to a
 * PlayStateListener. The constructor registers this object on the broadcast event bus, so
 * synthesis events arrive in onEventMainThread. play() fills synthesize parameters from the
 * speaker info and starts the player in play type 2. stop() and the event handler act on the
 * player differently depending on whether it is still in that type. A listener must be set before
 * play, stop or a bus event, since each calls it without a null check.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.AudioPlayer;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.BroadcastAction;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.PlayState;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeEvent;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeParams;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.audio.AudioFocusController;
import com.iflytek.ys.core.util.log.Logger;

public final class ArticlePlayController
{
    private AudioPlayer playerController;
    private PlayStateListener listener;
    private String text;
    /**
     * Speaker info of the last play call; isCurrentArticle compares against it.
     */
    private SpeakerInfo article;
    
    public ArticlePlayController()
    {
        super();
        this.playerController = AudioPlayer.getInstance(ReadAssistantApp.getAppContext());
        // Registration is what routes SynthesizeEvent instances from the BROADCAST channel to
        // onEventMainThread.
        EventBusManager.register(this, EventBusKeys.BROADCAST);
    }
    
    public final void setListener(PlayStateListener listener)
    {
        this.listener = listener;
    }
    
    public final void stop()
    {
        // The listener is told about the stop even when the player is left running.
        this.listener.onStopped();
        // The player is stopped only in play type 2, the type play() uses, so playback started in
        // another type keeps going.
        if(this.playerController.getPlayType() == 2 )
          this.playerController.stop();
    }
    
    public final void play(String content, SpeakerInfo speakerInfo)
    {
        this.text = content;
        this.article = speakerInfo;
        this.listener.onStarted();
        speakerInfo.setName(speakerInfo.getName());
        SynthesizeParams params = new SynthesizeParams();
        params.setContent(content);
        params.setRole(speakerInfo.getName());
        params.setEngine(speakerInfo.getEngine());
        params.setVolume(speakerInfo.getVolume());
        params.setSpeed(speakerInfo.getRate());
        // Speakers that OfflineResourceHelper marks as pure TTS get the "purextts" engine type;
        // all others keep the default engine type.
        if(OfflineResourceHelper.isPureTts(this.article) ) {
            params.setEngineType("purextts");
        }
       
        this.playerController.play(params, 2);
        new AudioFocusController(ReadAssistantApp.getAppContext()).requestFocus(); // 获得音频焦点
    }
    
    public final void onEventMainThread(SynthesizeEvent event) {
        BroadcastAction action = event.getAction();
        Logger.debug("PushController", "onEventMainThread broadcastAction = " + action);
        // When the player has switched to another play type, only an interrupt is forwarded, which
        // lets the preview UI reset after other playback takes over.
        if (this.playerController.getPlayType() != 2) {
            if (action == BroadcastAction.interrupt) {
                this.listener.onPlayStateChanged();
            }

        } else {
            switch (action) {
                case prepare:
                    this.listener.onPlayStateChanged();
                    return;
                case begin:
                    this.listener.onPlayStateChanged();
                    return;
                case progress:
                    // Progress events never notify the listener, whether or not the progress is
                    // finished.
                    if (event.getProgressInfo().isFinished()) {
                        return;
                    }
                    return;
                case pause:
                    this.listener.onPlayStateChanged();
                    return;
                case resume:
                    this.listener.onPlayStateChanged();
                    return;
                case finish:
                    this.listener.onPlayStateChanged();
                    return;
                default:
                    return;
            }
        }
    }
    
    public final boolean canStart()
    {
        // True when the player is idle, or when it is busy in another play type.
        return this.playerController != null && (this.playerController.getState() == PlayState.idle || this.playerController.getPlayType() != 2 );
    }
    
    public final boolean isPlaying()
    {
        return this.playerController != null && this.playerController.getState() == PlayState.playing;
    }
    
    public final boolean isCurrentArticle(SpeakerInfo speakerInfo) {
        // Null yields false; otherwise the result depends on SpeakerInfo.equals against the last
        // played speaker.
        return speakerInfo == null ? false : speakerInfo.equals(this.article);
    }
}
