/*
 * Plays a speaker's audition clip from its URL and tracks which speaker is being auditioned, so
 * the view can mark it and learn when it stops. audition replaces any earlier player with a new
 * IflyMediaPlayer that reports to this presenter. On completion, stop or error, the speaker is
 * cleared and view.onAuditionStop is called. release stops the player but keeps it until the next
 * audition or destroy tears it down.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.audio.AudioFocusController;
import com.iflytek.ys.common.audio.IflyMediaPlayer;
import com.iflytek.ys.common.audio.ProgressListener;
import com.iflytek.ys.common.media.playable.UriDataSource;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 播音员试听控制器
 */
public final class SpeakerAuditionPresenter
        extends BasePresenter<SpeakerAuditionView>
        implements ProgressListener {

    /**
     * 当前播放器
     */
    private IflyMediaPlayer player;

    /**
     * 当前试听的播音员对象
     */
    private SpeakerInfo speaker;

    /**
     * 试听某个播音员
     *
     * @param speaker2 播音员对象
     */
    public final void audition(SpeakerInfo speaker2) {
        Logger.debug("SpeakerAuditionPresenter", "audition() speakerInfo = " + speaker2);
        // A null speaker, an empty URL or no network returns early and leaves any current playback
        // running.
        if (speaker2 == null || TextUtils.isEmpty(speaker2.getAuditionUrl())) {
            Logger.debug("SpeakerAuditionPresenter", "audition() speakerInfo is invalid");
            return;
        }

        // 判断联网状态
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug("SpeakerAuditionPresenter", "audition() network is unavailable");
            return;
        }

        // 销毁原来的player后再创建
        if (player != null) {
            // The listener is cleared first so that late callbacks from the old player do not
            // reach this presenter, where onStopped or onError would clear the new speaker.
            player.clearListener();
            player.destroy();
            player = null;
        }

        player = new IflyMediaPlayer(ReadAssistantApp.getAppContext(), this);
        // The speaker is set before play so that callbacks fired by play already see the new
        // speaker.
        this.speaker = speaker2;
        UriDataSource ds2 = new UriDataSource(Uri.parse(speaker2.getAuditionUrl()));
        player.play(ds2);
        // Each audition creates a new AudioFocusController and requests focus, and no reference to
        // it is kept.
        AudioFocusController audioFocusController = new AudioFocusController(
                ReadAssistantApp.getAppContext());
        audioFocusController.requestFocus();
    }

    /**
     * 判断该播音员是否在试听中
     */
    public final boolean isAuditioning(SpeakerInfo speaker2) {
        // The check uses equals, so an equal SpeakerInfo instance also counts, and null never
        // matches.
        return speaker2 == null ? false : speaker2.equals(this.speaker);
    }

    /**
     * 有播放时，结束当前播放，并清除当前试听的播音员
     */
    public final void release() {
        if (player != null) {
            // release does not notify the view itself. If the player then reports onStopped,
            // onCompleted clears speaker again and calls onAuditionStop.
            player.stop();
        }
        speaker = null;
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Unlike release, this clears the listener before destroying, so the view gets no stop
        // callback from this teardown.
        if (player != null) {
            player.clearListener();
            player.destroy();
            player = null;
        }
        speaker = null;
    }

    // ---------------------------- ProgressListener接口方法 ---------------------------
    @Override
    public final void onPrepared() {

    }

    @Override
    public final void onStarted() {

    }

    @Override
    public final void onProgress(int precents, int position) {

    }

    @Override
    public final void onCompleted() {
        speaker = null;
        if (view != null) {
            view.onAuditionStop();
        }
    }

    @Override
    public final void onPaused() {

    }

    @Override
    public final void onStopped() {
        // A stop is treated like completion: the speaker is cleared and the view is told the
        // audition ended.
        onCompleted();
    }

    @Override
    public final void onResumed() {

    }

    @Override
    public final void onError(int errorCode) {
        // An error ends the audition in the same way, and the error code is not used.
        speaker = null;
        if (view != null) {
            view.onAuditionStop();
        }
    }

    @Override
    public final void onBufferingStart() {

    }

    @Override
    public final void onBufferingEnd() {

    }

    public final void onInfo(int id) {

    }

    @Override
    public final void onReleased() {
    }
}
