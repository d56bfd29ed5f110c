/*
 * Plays audio from a DataSource, a file path or an asset descriptor by queueing numbered commands
 * to a HandlerThread and posting numbered notices through a NoticeHandler. Public control methods
 * check the state on the caller's thread and then send a command through mediaHandler, whose
 * looper belongs to mediaThread. play creates that thread on first use, and handleDestroy may quit
 * it. The handle methods do the player work under playerLock, while state and mediaPlayer are read
 * and written through methods synchronized on the instance. After startTicker, a Timer runs
 * PlaybackTicker to report progress to progressListener.
 */
package com.iflytek.ys.common.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.ys.common.media.playable.AssetDataSource;
import com.iflytek.ys.common.media.playable.DataSource;
import com.iflytek.ys.common.media.playable.UriDataSource;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Timer;

public final class IflyMediaPlayer {
    /**
     * Application context when one is given, else null; handed to each DataSource when handlePlay
     * sets up the source.
     */
    Context context;

    /**
     * Created together with mediaHandler in play under playerLock, and cleared together in
     * handleDestroy. While mediaHandler is null, sendMessage drops commands.
     */
    HandlerThread mediaThread;

    CommandHandler mediaHandler;

    private NoticeHandler messageHandler;

    /**
     * Each listener object is created once, and setMediaPlayer attaches it to every new
     * MediaPlayer, including the replacement made in handleStop.
     */
    private MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);

    private MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);

    private MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);

    private MediaPlayer.OnInfoListener infoListener = new InfoListener(this);

    private MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingUpdateListener(this);

    /**
     * 定时器
     **/
    private Timer ticker;

    /**
     * Period in milliseconds. startTicker schedules with no initial delay, so the first sample is
     * taken at once and then one every 1000 ms.
     */
    private int tickIntervalMs = 1000;

    private MediaPlayer.OnSeekCompleteListener seekListener = new SeekCompleteListener(this);

    /**
     * 播放流类型
     **/
    int streamType = AudioManager.STREAM_MUSIC;

    /**
     * Read in handlePlay, which passes it to the player's setLooping, so setting it applies from
     * the next source played.
     */
    volatile boolean looping = false;

    /**
     * 保证播放器方法同步调用
     **/
    final Object playerLock = new Object();

    /**
     * IDLE while a source prepares. handlePlayImpl and handleResume set PLAY, handlePause sets
     * PAUSE, and handleStop, handlePlay and handleDestroy return it to IDLE.
     */
    private int state = PlayerState.IDLE;

    /**
     * Cleared whenever a source is set up or a player is installed.
     */
    volatile boolean completed;

    private MediaPlayer mediaPlayer;

    ProgressListener progressListener;

    /**
     * Only the notice handler is built here. The command thread waits for the first play call, so
     * commands sent before it are dropped.
     */
    public IflyMediaPlayer(Context context, ProgressListener progressListener) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }

        messageHandler = new NoticeHandler(this);
        this.progressListener = progressListener;
        Logger.debug("IflyMediaPlayerV2", "IflyMediaPlayer()" + " <init>");
    }

    /**
     * 播放本地音频
     */
    public void playAssets(AssetFileDescriptor afd) {
        Logger.debug("IflyMediaPlayerV2", "playByAssets()");
        if (afd == null) {
            Logger.debug("IflyMediaPlayerV2", "playByAssets()" + " fd can't be null");
            // Bad input is reported as notice 202 with argument 32769, and no thread is created.
            // playFile("") takes the same path.
            sendMessageWithArg(202, 32769);
            return;
        }
        play(new AssetDataSource(afd));
    }

    /**
     * 播放数据源
     */
    public void play(final DataSource dataSource) {
        Logger.debug("IflyMediaPlayerV2", "play()" + " playable = " + dataSource);
        // The lock keeps two concurrent first calls from starting two threads. The source travels
        // in obj as command 1.
        synchronized (playerLock) {
            if (mediaThread == null) {
                Logger.debug("IflyMediaPlayerV2", "initMediaThread()");
                mediaThread = new HandlerThread("IflyMediaPlayerV2");
                mediaThread.setPriority(Thread.NORM_PRIORITY + 1);
                mediaThread.start();
                mediaHandler = new CommandHandler(this, mediaThread.getLooper());
            }

            sendMessage(1, dataSource, 0);
        }
    }

    /**
     * 播放文件
     */
    public void playFile(String filePath) {
        Logger.debug("IflyMediaPlayerV2", "playByFile()" + " filePath = " + filePath);
        if (TextUtils.isEmpty(filePath)) {
            Logger.warn("IflyMediaPlayerV2", "playByFile()" + " filePath is empty");
            sendMessageWithArg(202, 32769);
            return;
        }
        play(new UriDataSource(Uri.parse(filePath)));
    }

    public void stop() {
        Logger.debug("IflyMediaPlayerV2", "stop()");
        // These guards read the state on the caller thread. A command already queued may change
        // the state before this one runs. A source still preparing is IDLE too, so the stop goes
        // through whenever a player exists.
        if (getState() == PlayerState.IDLE && getMediaPlayer() == null) {
            Logger.debug("IflyMediaPlayerV2", "stop but mediaplayer not play");
            return;
        }
        sendMessage(2, null, 0);
    }

    public void pause() {
        Logger.debug("IflyMediaPlayerV2", "pause()");
        // Queued only when the caller sees PLAY, so a pause sent while a source is still preparing
        // (IDLE) is ignored rather than deferred.
        if (getState() != PlayerState.PLAY) {
            Logger.debug("IflyMediaPlayerV2", "pause but mediaplayer not PLAY");
            return;
        }
        sendMessage(3, null, 0);
    }

    public void resume() {
        Logger.debug("IflyMediaPlayerV2", "resume()");
        if (getState() != PlayerState.PAUSE) {
            Logger.debug("IflyMediaPlayerV2", "resume but mediaplayer not PAUSE");
            return;
        }
        sendMessage(4, null, 0);
    }

    public void seekTo(int paramInt) {
        Logger.debug("IflyMediaPlayerV2", "seekTo()");
        // handleSeekTo repeats this check on the command thread, where the state may have changed.
        // The target position travels in arg1.
        if (getState() != PlayerState.IDLE) {
            sendMessage(6, null, paramInt);
        }
    }

    public void setVolume(float lVolume, float rVolume) {
        // Called on the caller thread under playerLock.
        synchronized (playerLock) {
            if (getMediaPlayer() != null) {
                getMediaPlayer().setVolume(lVolume, rVolume);
            }
        }
    }

    /**
     * 启动定时器
     */
    final void startTicker() {
        Logger.debug("IflyMediaPlayerV2", "startTimeTicker()");
        // The old Timer is cancelled first, so only one ticker runs and a resume after a pause
        // does not double the progress reports.
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }

        ticker = new Timer();
        ticker.schedule(new PlaybackTicker(this), 0, tickIntervalMs);
    }

    /**
     * 取消定时器
     */
    final void cancelTicker() {
        Logger.debug("IflyMediaPlayerV2", "cancelTimeTicker()");
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }

    /**
     * Queued behind any commands already sent, so those run before the release.
     */
    public void destroy() {
        Logger.debug("IflyMediaPlayerV2", "destroy()");
        sendMessage(5, null, 0);
    }

    /**
     * ProgressNotifier reads this field when it runs, so progress already posted also stops
     * reaching the old listener.
     */
    public final void clearListener() {
        progressListener = null;
    }

    public final void setLooping() {
        Logger.debug("IflyMediaPlayerV2", "setLooping()" + " looping = " + true);
        synchronized (playerLock) {
            looping = true;
        }
    }

    public boolean isPlaying() {
        Logger.debug("IflyMediaPlayerV2", "isPlaying()");
        // Returns false while IDLE, which includes a source still preparing, even if a player
        // exists.
        boolean isPlaying = false;
        synchronized (playerLock) {
            if (getState() != PlayerState.IDLE && getMediaPlayer() != null) {
                isPlaying = getMediaPlayer().isPlaying();
            }
        }
        return isPlaying;
    }

    public int getDuration() {
        int duration = 0;
        synchronized (playerLock) {
            // Duration is read only when the state is not IDLE and a player exists. Otherwise 0 is
            // returned.
            if (getState() == PlayerState.IDLE) {
                Logger.debug("IflyMediaPlayerV2", "getMediaDuration()" + " mediaState = IDLE");
            } else if (getMediaPlayer() == null) {
                Logger.debug("IflyMediaPlayerV2", "getMediaDuration()" + " mediaPlayer is empty");
            } else {
                duration = getMediaPlayer().getDuration();
            }
        }
        Logger.debug("IflyMediaPlayerV2", "getMediaDuration()" + " duration = " + duration);
        return duration;
    }

    public final boolean isCompleted() {
        return completed;
    }

    public int getCurrentPosition() {
        Logger.debug("IflyMediaPlayerV2", "getCurrentPosition()");
        // Stays 0 while IDLE, for example during prepareAsync.
        int currentPosition = 0;
        synchronized (playerLock) {
            if (getState() != PlayerState.IDLE && getMediaPlayer() != null) {
                currentPosition = getMediaPlayer().getCurrentPosition();
            }
        }
        return currentPosition;
    }

    /**
     * Releases the player and installs a fresh one with listeners, rather than stopping it. This
     * only happens while the player is playing or the state is PAUSE; an IDLE player, which may
     * still be preparing, is reset instead.
     */
    final void handleStop() {
        Logger.debug("IflyMediaPlayerV2", "handleStop()");
        cancelTicker();
        synchronized (playerLock) {
            // Java precedence groups this as (a player exists and is playing) or (the state is
            // PAUSE).
            if (null != getMediaPlayer() && getMediaPlayer().isPlaying() || getState() == PlayerState.PAUSE) {
                try {
                    getMediaPlayer().release();
                    // Notice 203 is posted after the release and before the new player is
                    // installed. setMediaPlayer then attaches the listeners to the new player.
                    sendMessageWithArg(203, 0);
                    setMediaPlayer(new MediaPlayer());
                } catch (Exception ex) {
                    Logger.logException("IflyMediaPlayerV2", "", ex);
                }
                // Reached even when the release or the notice threw.
                setState(PlayerState.IDLE);
            } else if (null != getMediaPlayer() && getState() == PlayerState.IDLE) {
                // reset drops a source still preparing, so it does not start after the stop.
                getMediaPlayer().reset();
            }
        }
    }

    void handleSeekTo(int position) {
        Logger.debug("IflyMediaPlayerV2", "handleSeekTo()");
        synchronized (playerLock) {
            if (getMediaPlayer() == null) {
                Logger.warn("IflyMediaPlayerV2", "resume but mediaplayer is empty");
            } else if (getState() != PlayerState.IDLE) {
                getMediaPlayer().seekTo(position);
            }
        }
    }

    void handlePlayImpl(MediaPlayer player) {
        Logger.debug("IflyMediaPlayerV2", "handlePlayImpl()");
        // The state becomes PLAY only after start returns, and startTicker then begins progress
        // reports at once.
        player.start();
        setState(PlayerState.PLAY);
        startTicker();
    }

    void handlePlay(DataSource dataSource) {
        Logger.debug("IflyMediaPlayerV2", "handlePlay() playable = " + dataSource);
        // A player is created on the first play, and again after handleDestroy has released and
        // cleared the previous one.
        if (getMediaPlayer() == null) {
            Logger.debug("IflyMediaPlayerV2", "initMediaPlayer()");
            if (getMediaPlayer() != null) {
                try {
                    getMediaPlayer().release();
                } catch (Exception ex) {
                    Logger.logException("IflyMediaPlayerV2", "", ex);
                }
                setMediaPlayer(null);
            }
            setMediaPlayer(new MediaPlayer());
        }
        synchronized (playerLock) {
            // handleStop takes playerLock again. Java monitors are reentrant, so its nested block
            // does not wait on this one.
            handleStop();
            try {
                // reset returns the player to its idle state so that a new data source can be set,
                // whether handleStop kept the old player or installed a fresh one.
                getMediaPlayer().reset();
                dataSource.setDataSource(context, getMediaPlayer());
                getMediaPlayer().setAudioStreamType(streamType);
                getMediaPlayer().setLooping(looping);
                completed = false;
                // A source that played to its end leaves PLAY behind, which handleStop keeps.
                setState(PlayerState.IDLE);
                // prepareAsync returns at once, so notice 210 marks that preparation has started,
                // not that it has finished.
                getMediaPlayer().prepareAsync();
                sendMessageWithArg(210, 0);
            } catch (Exception ex) {
                Logger.logException("IflyMediaPlayerV2", "", ex);
                // Any exception while setting up the source becomes notice 202 with argument
                // 32770.
                sendMessageWithArg(202, 32770);
            }
        }
    }

    void handlePause() {
        // The ticker is cancelled even when the pause itself is skipped.
        cancelTicker();
        Logger.debug("IflyMediaPlayerV2", "handlePause()");
        synchronized (playerLock) {
            if (getMediaPlayer() == null) {
                Logger.warn("IflyMediaPlayerV2", "pause but mediaplayer is empty");
            } else if (getMediaPlayer().isPlaying()) {
                try {
                    getMediaPlayer().pause();
                    setState(PlayerState.PAUSE);
                    sendMessageWithArg(204, 0);
                } catch (Exception ex) {
                    Logger.logException("IflyMediaPlayerV2", "", ex);
                }
            }
        }
    }

    void handleResume() {
        Logger.debug("IflyMediaPlayerV2", "handleResume()");
        synchronized (playerLock) {
            if (getMediaPlayer() == null) {
                Logger.warn("IflyMediaPlayerV2", "resume but mediaplayer is empty");
            } else if (getState() == PlayerState.PAUSE) {
                try {
                    getMediaPlayer().start();
                    setState(PlayerState.PLAY);
                    sendMessageWithArg(205, 0);
                    startTicker();
                } catch (Exception ex) {
                    Logger.logException("IflyMediaPlayerV2", "", ex);
                }
            }
        }
    }

    void handleDestroy() {
        Logger.debug("IflyMediaPlayerV2", "handleDestroy()");
        // The ticker is cancelled before the lock is taken, so no further progress samples are
        // scheduled once the release begins.
        cancelTicker();
        synchronized (playerLock) {
            try {
                if (getMediaPlayer() == null) {
                    Logger.warn("IflyMediaPlayerV2", "release but mediaplayer is empty");
                } else {
                    getMediaPlayer().release();
                    setMediaPlayer(null);
                    setState(PlayerState.IDLE);
                    // The thread is kept while a play is queued. Otherwise quit discards queued
                    // messages, and commands sent afterwards are dropped until play creates a new
                    // thread.
                    if (!mediaHandler.hasMessages(1)) {
                        mediaThread.quit();
                        mediaThread = null;
                        mediaHandler = null;
                    }
                }
            } catch (Exception ex) {
                // Any exception during the release or the thread shutdown is only logged.
                Logger.debug("IflyMediaPlayerV2", "stop error");
            }
        }
    }

    // 发送命令到播放线程处理
    private void sendMessage(int what, Object obj, int arg1) {
        // Before the first play, or after the thread is quit, mediaHandler is null and the command
        // is discarded without a notice.
        if (mediaHandler != null) {
            Message msg = mediaHandler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            msg.arg1 = arg1;
            mediaHandler.sendMessage(msg);
        }
    }

    // 发送播放事件通知
    void sendMessageWithArg(int what, int arg1) {
        // messageHandler is built in the constructor, so notices can be posted before any command
        // thread exists, as the empty-input checks do.
        Message msg = messageHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        messageHandler.sendMessage(msg);
    }

    /**
     * state and mediaPlayer are guarded by the instance monitor, not playerLock, so a single read
     * or write is consistent across the caller and command threads. Multi-step sequences rely on
     * playerLock.
     */
    final synchronized int getState() {
        return state;
    }

    final synchronized void setState(int state) {
        this.state = state;
    }

    final synchronized MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Every installed player gets all six listeners here. Passing null only clears completed.
     */
    synchronized void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setOnPreparedListener(preparedListener);
            this.mediaPlayer.setOnInfoListener(infoListener);
            this.mediaPlayer.setOnCompletionListener(completionListener);
            this.mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            this.mediaPlayer.setOnErrorListener(errorListener);
            this.mediaPlayer.setOnSeekCompleteListener(seekListener);
        }
        completed = false;
    }
}
