/*
 * Singleton that owns the play list and drives reading it aloud. Every change of item goes through
 * startBroadcast. It stops what is playing, resets the state flags, pushes title and loading state
 * to the CompositeBroadcastListener, starts ReadService and posts ReadableChangedEvent. It then
 * plays a read URL with IflyMediaPlayer, or synthesizes the item's text from its saved position
 * with ParallelSynthesizer. A finished item ends in onPlayCompleted, which asks nextIndex for the
 * next item under the current PlayMode and either starts that item or marks the session finished;
 * the package-private fields are shared with DocumentPlaybackListener, and BROADCAST bus events
 * report each step.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetTapEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayMode;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.PlayListCacheManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadArticleEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadBeginEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadCompleteEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadFinishEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadProgressUpdateEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadResumeEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadStopEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadTextEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadableChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.ParallelSynthesizer;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeCallback;
import com.iflytek.readassistant.biz.broadcast.model.synthesis.SynthesizeParams;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.audio.IflyMediaPlayer;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 文档播报控制：持有播单（朗读单元列表）、当前条目与播放状态。文本条目交给ParallelSynthesizer逐段合成朗读，
 * 音频条目交给IflyMediaPlayer；读完一条后按播放模式接着读下一条。状态通过BroadcastCallback推给界面，
 * 并在BROADCAST总线上发出Read*事件。
 */
public final class DocumentManager {
    private static final String TAG = "DocumentBroadcastControllerImpl";

    /** getPlayState的取值，BroadcastBar以它为下标（从1开始）查PlayStateSwitchMap */
    public static final int PLAY_STATE_BUFFERING = 1;
    public static final int PLAY_STATE_PLAYING = 2;
    public static final int PLAY_STATE_PAUSED = 3;
    public static final int PLAY_STATE_IDLE = 4;

    /** 音频条目快进/快退的步长（毫秒） */
    private static final int SEEK_STEP = 15000;

    private static volatile DocumentManager instance;

    /**
     * Double-checked locking with a volatile field. The first call also registers the instance on
     * the BROADCAST bus, so headset taps and ReadArticleEvent reach it only once something has
     * asked for the manager.
     */
    public static DocumentManager getInstance() {
        if (instance == null) {
            synchronized (DocumentManager.class) {
                if (instance == null) {
                    instance = new DocumentManager();
                }
            }
        }
        return instance;
    }

    // ---- state read and written by DocumentPlaybackListener ----
    int broadcastState = BroadcastState.READY;
    boolean ignoreProgress;
    /**
     * Reset to false whenever the current item is stopped, and by clearIntroduction.
     */
    boolean playingIntroduction;
    int duration;
    ReadableItem currentReadable;
    /**
     * True while a started item is held; it only matters while finished is false, since stop sets
     * it back to false.
     */
    boolean paused;
    int bufferPercent;
    ReadableItem pendingReadable;

    /**
     * Forwards each UI update to every callback added through addCallback.
     */
    private final CompositeBroadcastListener broadcastListener = new CompositeBroadcastListener();
    /**
     * The manager's own copy of the caller's list, so later changes to the caller's list do not
     * reach it.
     */
    private final List<ReadableItem> readableList = new ArrayList<>();
    /**
     * -1 until a list is set, and again after stop(true) or an empty updateReadableList.
     */
    private int currentIndex = -1;
    private DocumentType documentType;
    private boolean autoPlay;
    private boolean loop;

    private ParallelSynthesizer synthesizer;
    private IflyMediaPlayer mediaPlayer;
    /**
     * True once sound is coming out (speech begun, media prepared or resumed); false after a stop,
     * a completion or an error.
     */
    private boolean playing;
    /**
     * True from speakFrom until the synthesizer reports the end of audio data, an error or
     * completion.
     */
    private boolean synthesizing;
    /**
     * Starts as true so that, before the first startBroadcast, nothing counts as started and
     * release skips closeBroadcast.
     */
    private boolean finished = true;
    /**
     * Set by a synthesis error; cleared when speech begins again or by onRestarted.
     */
    private boolean retrying;
    /** 文本条目从第几个字开始合成（续读或点读的位置） */
    private int textOffset;
    private String currentText;
    private final Random random = new Random();
    /** 发音人等设置变化后，下次继续播放时需从当前位置重新合成 */
    private boolean restartNeeded;
    /** 耳机按键与拔出监听只注册一次 */
    private boolean headsetRegistered;
    /** 正文尚未取回、正等ContentPrepareController的ReadArticleEvent的条目 */
    private ReadableItem waitingReadable;
    /** 连续跳过的无正文条目数（同一调用链内） */
    private int emptyDepth;

    private DocumentManager() {
        EventBusManager.register(this, EventBusKeys.BROADCAST);
    }

    private static Context getContext() {
        return ReadAssistantApp.getAppContext();
    }

    // ---------------------------------------------------------------------------------------
    // play list
    // ---------------------------------------------------------------------------------------

    public final void play(List<? extends ReadableItem> list, int index, DocumentType type) {
        play(list, index, type, true, true);
    }

    /**
     * @param autoPlay 是否立即开始朗读
     * @param notify   是否通知播单变化（保存播单）
     */
    public final void play(List<? extends ReadableItem> list, int index, DocumentType type, boolean autoPlay,
                           boolean notify) {
        setPlayList(list, index, type, autoPlay, notify);
    }

    /**
     * This method and the aliases below all do the same as play: they replace the whole list and
     * start reading at index. addDocuments does not append; appendReadables does that.
     */
    public final void playDocuments(List<? extends ReadableItem> list, int index, DocumentType type) {
        play(list, index, type);
    }

    public final void playList(List<? extends ReadableItem> list, int index, DocumentType type) {
        play(list, index, type);
    }

    public final void openDocuments(List<? extends ReadableItem> list, int index, DocumentType type) {
        play(list, index, type);
    }

    public final void addDocuments(List<? extends ReadableItem> list, int index, DocumentType type) {
        play(list, index, type);
    }

    public final void startPlay(List<? extends ReadableItem> list, int index, DocumentType type) {
        play(list, index, type);
    }

    public final void setDocumentList(List<? extends ReadableItem> list, int index, DocumentType type) {
        play(list, index, type);
    }

    public final void setDocuments(List<? extends ReadableItem> list, int index, DocumentType type) {
        play(list, index, type);
    }

    /**
     * 主界面退出时停止播报并释放合成器与播放器；播单保留，下次可继续
     */
    public static void release() {
        // Reads the field instead of calling getInstance, so it never creates the manager. Only an
        // unfinished session is closed, so Stop and Finish are not posted a second time. Setting
        // the engines to null makes getSynthesizer and getMediaPlayer build fresh ones at the next
        // start.
        DocumentManager manager = instance;
        if (manager == null) {
            return;
        }
        if (!manager.finished) {
            manager.closeBroadcast(false);
        }
        if (manager.synthesizer != null) {
            manager.synthesizer.release();
            manager.synthesizer = null;
        }
        if (manager.mediaPlayer != null) {
            manager.mediaPlayer.destroy();
            manager.mediaPlayer = null;
        }
    }

    /**
     * 设置播单。autoPlay为false时只记录播单与位置，不开始朗读（如恢复上次的播单）。
     */
    public final void setPlayList(List<? extends ReadableItem> list, int index, DocumentType type, boolean autoPlay,
                                  boolean notify) {
        Logger.d(TAG, "setPlayList() size = " + (list == null ? 0 : list.size()) + ", index = " + index
                + ", type = " + type + ", autoPlay = " + autoPlay);
        // A null or empty list is ignored, and the current list stays as it was.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only autoPlay stops the current item; when a list is restored with autoPlay false,
        // anything already sounding keeps going while currentReadable switches to the new list.
        if (autoPlay) {
            stopCurrent();
        }
        readableList.clear();
        readableList.addAll(list);
        documentType = type;
        this.autoPlay = autoPlay;
        // The index is clamped into range: with 3 items, 7 becomes 2 and -1 becomes 0.
        currentIndex = Math.max(0, Math.min(index, readableList.size() - 1));
        currentReadable = readableList.get(currentIndex);
        if (notify) {
            // The cache manager gets its own copy, so later edits to readableList do not change
            // what it saved.
            PlayListCacheManager.getInstance().handlePlayListChanged(new ArrayList<>(readableList), type);
        }
        if (autoPlay) {
            // startBroadcast会通知条目变化；这里再发一次会让ContentPrepareController重复应答
            startBroadcast(currentReadable);
        } else {
            // Without autoPlay only the title and index are pushed; no loading state is shown, and
            // finished is left as it was.
            EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadableChangedEvent());
            broadcastListener.setTitle(currentReadable.getTitle());
            broadcastListener.setPlayingIndex(currentIndex);
        }
    }

    /**
     * 替换播单内容但不打断当前朗读
     */
    public final void updateReadableList(List<? extends ReadableItem> list, int index, DocumentType type, boolean loop,
                                         boolean notify) {
        // Unlike setPlayList, an empty list is accepted and leaves currentIndex at -1.
        // currentReadable and anything playing are left untouched, and the cache manager is not
        // told.
        if (list == null) {
            return;
        }
        readableList.clear();
        readableList.addAll(list);
        documentType = type;
        this.loop = loop;
        if (!readableList.isEmpty()) {
            currentIndex = Math.max(0, Math.min(index, readableList.size() - 1));
        } else {
            currentIndex = -1;
        }
        if (notify) {
            EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadableChangedEvent());
        }
    }

    public final List<ReadableItem> getReadableList() {
        // A snapshot: callers cannot change the list through it, and it does not follow later
        // changes.
        return Collections.unmodifiableList(new ArrayList<>(readableList));
    }

    /**
     * 在播单末尾追加条目（如小说后续章节），不打断当前朗读
     */
    public final void appendReadables(List<? extends ReadableItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Items go to the end, so currentIndex still points at the item being read; the cache and
        // the listeners are always told.
        readableList.addAll(list);
        PlayListCacheManager.getInstance().handlePlayListChanged(new ArrayList<>(readableList), documentType);
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadableChangedEvent());
    }

    public final int getSize() {
        return readableList.size();
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 从播单中选一条开始读
     */
    public final void setCurrentIndex(int index) {
        // An out-of-range index is ignored; a valid one starts that item at once, even if it is
        // already the current item.
        if (index < 0 || index >= readableList.size()) {
            return;
        }
        currentIndex = index;
        startBroadcast(readableList.get(index));
    }

    public final ReadableItem getCurrentReadable() {
        return currentReadable;
    }

    public final ReadableItem getCurrentItem() {
        return currentReadable;
    }

    public final ReadableItem getCurrentDocument() {
        return currentReadable;
    }

    public final DocumentType getCurrentType() {
        return documentType;
    }

    public final DocumentType getDocumentType() {
        return documentType;
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }

    public final boolean isLoop() {
        return loop;
    }

    public final String getTitle() {
        return currentReadable == null ? null : currentReadable.getTitle();
    }

    public final SpeakerInfo getSpeaker() {
        // Looked up on every call, so a speaker change takes effect at the next speakFrom.
        return SpeakerManager.getInstance().getCurrentSpeaker();
    }

    /**
     * 当前条目的真人发音（音频条目），合成朗读时为null
     */
    public final SpeakerInfo getHumanVoice() {
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // callbacks
    // ---------------------------------------------------------------------------------------

    public final CompositeBroadcastListener getBroadcastListener() {
        return broadcastListener;
    }

    public final void addCallback(BroadcastCallback callback) {
        broadcastListener.addListener(callback);
        // pushState reads currentReadable without a null check, so it is only called when there is
        // a current item.
        if (currentReadable != null) {
            pushState(callback);
        }
    }

    public final void removeCallback(BroadcastCallback callback) {
        broadcastListener.removeListener(callback);
    }

    public final void registerCallback(BroadcastCallback callback) {
        addCallback(callback);
    }

    public final void unregisterCallback(BroadcastCallback callback) {
        removeCallback(callback);
    }

    /** 新加入的监听立即拿到当前状态 */
    private void pushState(BroadcastCallback callback) {
        // Uses the same audio rule as startBroadcast: a non-empty read URL means an audio file.
        // The UI is also shown as paused while nothing is sounding yet, and setSpeakerId gets the
        // text being read, or the display text before reading starts.
        boolean isAudio = !TextUtils.isEmpty(currentReadable.getReadUrl());
        callback.setTitle(currentReadable.getTitle());
        callback.setContentPath(currentReadable.getSummary());
        callback.setShowing(!isAudio);
        callback.setSpeakerId(currentText != null ? currentText : currentReadable.getDisplayText());
        callback.setPlayingIndex(currentIndex);
        callback.setPaused(paused || !playing);
        callback.setFinished(!isAudio);
        callback.setEnabled(!isAudio);
        callback.setLoading(broadcastState == BroadcastState.BUFFERING && !finished);
    }

    // ---------------------------------------------------------------------------------------
    // state
    // ---------------------------------------------------------------------------------------

    public final boolean isPlaying() {
        // Needs both flags: during buffering playing is still false, so this returns false even
        // though paused is false too.
        return playing && !paused;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final boolean isReading() {
        return !finished;
    }

    public final boolean isFinished() {
        return finished;
    }

    /** 已开始播报（有当前条目且未结束） */
    public final boolean isStarted() {
        return currentReadable != null && !finished;
    }

    /** 正在出声时即持有音频焦点 */
    public final boolean hasAudioFocus() {
        return playing && !paused;
    }

    /** 正在合成且尚未出声（缓冲中）；边合成边播放时算作在播 */
    public final boolean isSynthesizing() {
        return synthesizing && !playing;
    }

    public final boolean isSpeaking() {
        return playing && !paused;
    }

    public final boolean isRetrying() {
        return retrying;
    }

    public final int getPlayState() {
        // The order of checks matters. A finished session is IDLE even if broadcastState was left
        // at BUFFERING, and a pause requested during buffering still reports BUFFERING until
        // broadcastState turns READY.
        if (finished) {
            return PLAY_STATE_IDLE;
        }
        if (broadcastState == BroadcastState.BUFFERING) {
            return PLAY_STATE_BUFFERING;
        }
        return paused ? PLAY_STATE_PAUSED : PLAY_STATE_PLAYING;
    }

    // ---------------------------------------------------------------------------------------
    // controls
    // ---------------------------------------------------------------------------------------

    /** 继续或重新开始当前条目 */
    public final void play() {
        // Three cases: an item paused after a settings change starts over through restart, any
        // other paused item resumes, and a finished session with a current item starts it again.
        // Nothing happens while reading or buffering without a pause, or when finished with no
        // item.
        if (!finished && paused && restartNeeded) {
            restart();
        } else if (!finished && paused) {
            resumePlay();
        } else if (finished && currentReadable != null) {
            startBroadcast(currentReadable);
        }
    }

    public final void resumePlay() {
        // A finished session goes through play(). Called directly, this method resumes the
        // existing synthesis even when restartNeeded is set; play() is where that flag is checked.
        if (finished) {
            play();
            return;
        }
        if (!paused) {
            return;
        }
        paused = false;
        if (isAudioItem()) {
            getMediaPlayer().resume();
        } else {
            getSynthesizer().resumeSynthesize();
        }
        broadcastListener.setPaused(false);
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadResumeEvent());
    }

    public final void pauseBroadcast() {
        if (finished || paused) {
            return;
        }
        // paused is set before the engine confirms, because ReadCallback.onPause reads it to tell
        // a pause that is still wanted from one the user has already undone.
        paused = true;
        if (isAudioItem()) {
            getMediaPlayer().pause();
        } else {
            getSynthesizer().pauseSynthesize();
        }
        broadcastListener.setPaused(true);
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadPauseEvent());
    }

    public final void togglePlayPause() {
        // While buffering, isPlaying is false, so this calls play(). play() does nothing for an
        // item that is neither finished nor paused, so a tap during buffering has no effect.
        if (isPlaying()) {
            pauseBroadcast();
        } else {
            play();
        }
    }

    /**
     * togglePlay, playOrPause and togglePlayState are plain aliases of togglePlayPause.
     */
    public final void togglePlay() {
        togglePlayPause();
    }

    public final void playOrPause() {
        togglePlayPause();
    }

    public final void togglePlayState() {
        togglePlayPause();
    }

    public final void playNext() {
        // Passing false makes single-item repeat move on to the next item as well; only ORDER mode
        // at the last item, or an empty list, yields -1.
        int next = nextIndex(false);
        if (next < 0) {
            broadcastListener.showMessage("已经是最后一篇了");
            return;
        }
        currentIndex = next;
        startBroadcast(readableList.get(next));
    }

    public final void playPrevious() {
        if (readableList.isEmpty()) {
            return;
        }
        // Wraps to the last item in every mode except ORDER, RANDOM included: with 3 items, index
        // 0 goes to 2.
        int prev = currentIndex - 1;
        if (prev < 0) {
            if (PlayModeManager.getInstance().getPlayMode() == PlayMode.ORDER) {
                broadcastListener.showMessage("已经是第一篇了");
                return;
            }
            prev = readableList.size() - 1;
        }
        currentIndex = prev;
        startBroadcast(readableList.get(prev));
    }

    /**
     * 文本条目：从第position个字开始读；音频条目：跳到position毫秒
     */
    public final void seekTo(int position) {
        if (currentReadable == null) {
            return;
        }
        if (isAudioItem()) {
            getMediaPlayer().seekTo(position);
            return;
        }
        String text = currentReadable.getDisplayText();
        // A text seek needs a character position inside the text, from 0 to length minus 1; any
        // other position is ignored.
        if (TextUtils.isEmpty(text) || position < 0 || position >= text.length()) {
            return;
        }
        // A seek also un-pauses and reopens a finished item, then synthesizes again from that
        // character; speakFrom records the offset so that highlight positions still refer to the
        // whole text.
        paused = false;
        finished = false;
        broadcastListener.setPaused(false);
        speakFrom(text, position);
    }

    public final void seekForward() {
        if (isAudioItem()) {
            IflyMediaPlayer player = getMediaPlayer();
            // Clamped to the duration: at 50000 ms of a 60000 ms file, adding 15000 lands on
            // 60000. Text items have no seek and move to the next item instead.
            player.seekTo(Math.min(player.getCurrentPosition() + SEEK_STEP, player.getDuration()));
        } else {
            playNext();
        }
    }

    public final void seekBackward() {
        if (isAudioItem()) {
            IflyMediaPlayer player = getMediaPlayer();
            // Clamped at 0: at 10000 ms, going back 15000 gives 0. Text items move to the previous
            // item instead.
            player.seekTo(Math.max(player.getCurrentPosition() - SEEK_STEP, 0));
        } else {
            playPrevious();
        }
    }

    public final void stop() {
        stop(false);
    }

    /**
     * @param clear 是否同时清空播单
     */
    public final void stop(boolean clear) {
        stopCurrent();
        // ReadStopEvent is posted even when nothing was playing. The list is kept unless clear is
        // true, so play() can start the current item again later.
        finished = true;
        paused = false;
        broadcastListener.setPaused(true);
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadStopEvent());
        if (clear) {
            readableList.clear();
            currentIndex = -1;
            currentReadable = null;
            currentText = null;
            documentType = null;
            EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadableChangedEvent());
        }
    }

    public final void closeBroadcast(boolean clear) {
        // The stop, with its ReadStopEvent, always comes before ReadFinishEvent.
        stop(clear);
        // ReadService stops itself (and its notification) on a finish event.
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadFinishEvent());
    }

    public final void close() {
        closeBroadcast(false);
    }

    // ---------------------------------------------------------------------------------------
    // reading
    // ---------------------------------------------------------------------------------------

    /**
     * 开始朗读一个条目
     */
    final void startBroadcast(ReadableItem readable) {
        if (readable == null) {
            return;
        }
        // The previous item's synthesis or audio is stopped before playing and synthesizing are
        // reset for the new item.
        stopCurrent();
        // indexOf matches by equals; an item that is not in the list is still read, but
        // currentIndex keeps its old value.
        int index = readableList.indexOf(readable);
        if (index >= 0) {
            currentIndex = index;
        }
        currentReadable = readable;
        pendingReadable = null;
        waitingReadable = null;
        paused = false;
        finished = false;
        playing = false;
        duration = 0;
        bufferPercent = 0;
        // BUFFERING holds until speech begins in ReadCallback.onBegin, or until the playback
        // listener changes it.
        broadcastState = BroadcastState.BUFFERING;
        Logger.d(TAG, "startBroadcast() index = " + currentIndex + ", title = " + readable.getTitle());

        // An item with a non-empty read URL is played as an audio file, and every other item is
        // synthesized from its text; the showing, finished and enabled UI flags are all set to the
        // opposite of isAudio.
        boolean isAudio = !TextUtils.isEmpty(readable.getReadUrl());
        broadcastListener.setTitle(readable.getTitle());
        broadcastListener.setContentPath(readable.getSummary());
        broadcastListener.setShowing(!isAudio);
        broadcastListener.setPlayingIndex(currentIndex);
        broadcastListener.setFinished(!isAudio);
        broadcastListener.setEnabled(!isAudio);
        broadcastListener.setPaused(false);
        broadcastListener.setLoading(true);
        SpeakerInfo speaker = getSpeaker();
        // Audio items, and text items with no speaker, show no speaker name.
        broadcastListener.setSpeakerName(isAudio || speaker == null ? null : speaker.getNickName());
        startNotification();
        // Only items that are in the list are reported to the cache manager as the new position.
        if (currentIndex >= 0) {
            PlayListCacheManager.getInstance().handleReadableChanged(currentIndex);
        }
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadableChangedEvent());
        // 记入最近播放（阅读历史）
        com.iflytek.readassistant.biz.broadcast.model.document.favorite.FavoriteManager.getInstance().addFavorite(readable.getSourceItem());

        if (isAudio) {
            // currentText is cleared so that pushState and onHighlight do not use the previous
            // item's text.
            currentText = null;
            getMediaPlayer().playFile(readable.getReadUrl());
            return;
        }

        if (!readable.isReadable()) {
            // 正文还要下载（如在线小说的章节）：保持缓冲状态，取回后由ReadArticleEvent接着读
            waitingReadable = readable;
            return;
        }
        readText(readable);
    }

    /** 朗读条目的正文；没有正文时提示并接着读下一条 */
    private void readText(ReadableItem readable) {
        String text = readable.getDisplayText();
        if (TextUtils.isEmpty(text) || !readable.isReadable()) {
            broadcastListener.showMessage("内容为空，无法播报");
            // emptyDepth counts the empty items skipped in one call chain: onPlayCompleted starts
            // the next item, which comes back here if it is empty too. With 3 empty items in
            // ORDER_RECYCLE starting at 0, depths 0, 1 and 2 move on, and at depth 3 the session
            // finishes instead of looping forever.
            if (emptyDepth >= readableList.size()) {
                // 连续多条都没有正文（如循环播放的空条目）：停下，不再接着找
                finished = true;
                broadcastListener.setPaused(true);
                EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadFinishEvent());
                return;
            }
            emptyDepth++;
            try {
                onPlayCompleted();
            } finally {
                // The finally block restores the depth, so a later, unrelated empty item starts
                // counting from 0.
                emptyDepth--;
            }
            return;
        }
        currentText = text;
        broadcastListener.setSpeakerId(text);
        // The saved read percent picks the start: 200 characters at 0.5 start at 100. A start of
        // 199 or more, meaning the last character, reads again from 0, and Math.max guards against
        // a negative percent.
        int start = (int) Math.round(readable.getReadPercent() * text.length());
        if (start >= text.length() - 1) {
            start = 0;
        }
        speakFrom(text, Math.max(0, start));
    }

    private void speakFrom(String text, int offset) {
        // The synthesizer only gets the text from offset onward, so textOffset is kept for
        // ReadCallback.onHighlight to map its positions back to the whole text.
        textOffset = offset;
        SynthesizeParams params = new SynthesizeParams();
        params.setContent(text.substring(offset));
        SpeakerInfo speaker = getSpeaker();
        if (speaker != null) {
            params.setRole(speaker.getName());
            params.setEngine(speaker.getEngine());
            if (!TextUtils.isEmpty(speaker.getEngineType())) {
                params.setEngineType(speaker.getEngineType());
            }
        }
        // Speed is read from BroadcastConfigHelper at every start, so a speed change applies from
        // the next start or seek.
        params.setSpeed(BroadcastConfigHelper.getSpeed());
        synthesizing = true;
        getSynthesizer().startSynthesize(params);
    }

    /** 停止当前条目（合成或音频），不改变播单 */
    private void stopCurrent() {
        // Leaves paused and finished alone, because each caller sets them; engines that were never
        // created are skipped.
        if (synthesizer != null) {
            synthesizer.finishSynthesize();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        synthesizing = false;
        playing = false;
        playingIntroduction = false;
    }

    private boolean isAudioItem() {
        return currentReadable != null && !TextUtils.isEmpty(currentReadable.getReadUrl());
    }

    private void startNotification() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            // The service is started for every item, while the headset receivers are registered
            // once. The flag is only set after registration succeeds, so a failure is tried again
            // on the next item. A RuntimeException here is logged, and reading goes on.
            context.startService(new Intent(context, ReadService.class));
            if (!headsetRegistered) {
                HeadsetControlManager.getInstance(context).registerReceiver();
                headsetRegistered = true;
            }
        } catch (RuntimeException e) {
            Logger.d(TAG, "startNotification() failed: " + e);
        }
    }

    /**
     * 按播放模式取下一条的下标，没有下一条时返回-1
     *
     * @param completed 是否是读完后自动切换（单篇循环时重读本篇）
     */
    private int nextIndex(boolean completed) {
        // Examples with 4 items at index 3: ORDER gives -1, ORDER_RECYCLE gives 0, and
        // SINGE_RECYCLE gives 3 after a completion and 0 for a manual next. RANDOM adds a step of
        // 1 to size-1 and wraps, so from index 1 it yields 2, 3 or 0 and never the current item. A
        // single item always yields 0.
        int size = readableList.size();
        if (size == 0) {
            return -1;
        }
        PlayMode mode = PlayModeManager.getInstance().getPlayMode();
        switch (mode) {
            case SINGE_RECYCLE:
                if (completed) {
                    // Math.max keeps a current index of -1 from being returned.
                    return Math.max(currentIndex, 0);
                }
                return (currentIndex + 1) % size;
            case ORDER_RECYCLE:
                return (currentIndex + 1) % size;
            case RANDOM:
                return size == 1 ? 0 : (currentIndex + 1 + random.nextInt(size - 1)) % size;
            case ORDER:
            default:
                return currentIndex + 1 < size ? currentIndex + 1 : -1;
        }
    }

    final ParallelSynthesizer getSynthesizer() {
        // Created on first use with a ReadCallback; after release, a new one is built here.
        if (synthesizer == null) {
            synthesizer = new ParallelSynthesizer();
            synthesizer.setCallback(new ReadCallback());
        }
        return synthesizer;
    }

    final IflyMediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            // The listener gets this manager so it can update the shared fields and call the
            // package-private handlers below.
            mediaPlayer = new IflyMediaPlayer(getContext(), new DocumentPlaybackListener(this));
        }
        return mediaPlayer;
    }

    /**
     * 进度：文本条目为当前朗读字的位置与总字数，音频条目为毫秒
     */
    final void updateProgress(int progress, int total) {
        if (currentReadable == null) {
            return;
        }
        // The item stores the progress before the UI and the bus are told.
        currentReadable.updateProgress(progress, total);
        broadcastListener.setProgressAndNotify(progress, total, true);
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadProgressUpdateEvent());
    }

    /** 当前条目读完 */
    final void onPlayCompleted() {
        // Also reached from readText for an empty item, so it must not assume that anything was
        // played.
        Logger.d(TAG, "onPlayCompleted()");
        synthesizing = false;
        playing = false;
        if (currentReadable != null) {
            currentReadable.clearProgress();
        }
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadCompleteEvent());
        // 定时关闭选了“播完当前文章后”：读完这篇就停下，定时随之取消
        boolean stopHere = CountdownManager.getInstance().isAfterCurrentArticle();
        if (stopHere) {
            CountdownManager.getInstance().setType(CountdownType.NONE);
        }
        // Passing true lets SINGE_RECYCLE read the same item again; -1 from nextIndex or from the
        // countdown ends the session with ReadFinishEvent after ReadCompleteEvent.
        int next = stopHere ? -1 : nextIndex(true);
        if (next >= 0) {
            currentIndex = next;
            startBroadcast(readableList.get(next));
        } else {
            finished = true;
            broadcastListener.setPaused(true);
            EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadFinishEvent());
        }
    }

    /**
     * Unlike ReadCallback.onInterrupt, this and onPlayResumed only update flags and the UI; they
     * post no bus event.
     */
    final void onPlayPaused() {
        paused = true;
        broadcastListener.setPaused(true);
    }

    final void onPlayResumed() {
        paused = false;
        playing = true;
        broadcastListener.setPaused(false);
    }

    final void onPrepareStarted() {
        broadcastListener.setLoading(true);
    }

    final void onSeekToLastPosition() {
        Logger.d(TAG, "onSeekToLastPosition()");
    }

    final void onTimeChangeError() {
        playing = false;
    }

    /**
     * playing follows whether sound is coming out, as it does in ReadCallback.
     */
    final void onMediaPrepared() {
        Logger.d(TAG, "onMediaPrepared()");
        playing = true;
    }

    /** 从已读位置重新朗读当前条目（发音人等设置改变后） */
    final void restart() {
        // The flag is cleared first; startBroadcast then reads the item again, and a text item
        // starts from its saved read percent.
        restartNeeded = false;
        if (currentReadable != null) {
            startBroadcast(currentReadable);
        }
    }

    final boolean isRestartNeeded() {
        return restartNeeded;
    }

    final void markRestartNeeded() {
        // Set when an item's text arrives while the session is paused, so that the next play()
        // starts the item over instead of resuming a synthesis that never began.
        restartNeeded = true;
    }

    final void resume() {
        resumePlay();
    }

    final void onRestarted() {
        retrying = false;
    }

    final void clearIntroduction() {
        playingIntroduction = false;
    }

    final void doPlayDocumentErrorReport(String errorCode) {
        Logger.d(TAG, "doPlayDocumentErrorReport() errorCode = " + errorCode);
    }

    // ---------------------------------------------------------------------------------------
    // bus
    // ---------------------------------------------------------------------------------------

    /**
     * 耳机按键：单击暂停/继续，双击下一篇，三击上一篇；正文准备好了的通知
     */
    public final void onEventMainThread(Object event) {
        if (event instanceof HeadsetTapEvent) {
            // A count of 3 or more goes to the previous item; 0 or less does nothing.
            int count = ((HeadsetTapEvent) event).getTapCount();
            if (count == 1) {
                togglePlayPause();
            } else if (count == 2) {
                playNext();
            } else if (count >= 3) {
                playPrevious();
            }
        } else if (event instanceof ReadArticleEvent) {
            // 正文取回（"000000"）或取不到（"-1"）：仍在等这一条时就读它，读不了则提示后接着读下一条；
            // 等待中被暂停的，继续播放时再从头开始这一条
            ReadableItem readable = waitingReadable;
            // The event's content is not looked at here. The item is read only if it is still the
            // awaited, current item of an unfinished session, so a late answer for an item the
            // user has left is dropped. readText checks isReadable again and moves on if the text
            // is still missing.
            if (readable != null && readable == currentReadable && !finished) {
                waitingReadable = null;
                if (paused) {
                    markRestartNeeded();
                } else {
                    readText(readable);
                }
            }
        }
    }

    /**
     * 文本合成的回调，位置换算到整篇文本
     */
    private final class ReadCallback implements SynthesizeCallback {
        @Override
        public void onBegin() {
            playing = true;
            retrying = false;
            // READY ends buffering in getPlayState, and setPaused(paused) shows a pause that was
            // requested while buffering.
            broadcastState = BroadcastState.READY;
            broadcastListener.setLoading(false);
            broadcastListener.setPaused(paused);
            EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadBeginEvent());
        }

        @Override
        public void onPause() {
            // Played again before the engine confirmed the pause: it reads on.
            if (!paused && !finished) {
                getSynthesizer().resumeSynthesize();
            } else {
                // Otherwise the pause is still wanted or the session has ended, so the paused
                // state is confirmed.
                onPlayPaused();
            }
        }

        @Override
        public void onResume() {
            onPlayResumed();
        }

        @Override
        public void onFinish() {
            if (currentText != null) {
                // Progress jumps to the full length first: for 200 characters, updateProgress(200,
                // 200).
                updateProgress(currentText.length(), currentText.length());
            }
            onPlayCompleted();
        }

        @Override
        public void onInterrupt() {
            // The item is held as paused, not stopped, so play() continues it through resumePlay.
            paused = true;
            broadcastListener.setPaused(true);
            EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadPauseEvent());
        }

        @Override
        public void onError(String errorMsg, int errorCode) {
            Logger.d(TAG, "onError() " + errorMsg + ", " + errorCode);
            synthesizing = false;
            playing = false;
            // paused stays true and finished stays false, so the next play() calls resumePlay, or
            // restart if restartNeeded was set; retrying stays true until speech begins.
            paused = true;
            retrying = true;
            broadcastListener.setPaused(true);
            broadcastListener.showMessage(errorMsg);
            doPlayDocumentErrorReport(String.valueOf(errorCode));
            EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadTextEvent(String.valueOf(errorCode)));
        }

        @Override
        public void onHighlight(int lastPos, int curPos) {
            if (currentText == null) {
                return;
            }
            // Example: textOffset 100 with lastPos 5 and curPos 9 on a 200-character text gives
            // the range 105 to 109; both ends are clamped to the text length.
            int start = Math.min(textOffset + lastPos, currentText.length());
            int end = Math.min(textOffset + curPos, currentText.length());
            broadcastListener.setProgress(start, end);
            if (currentReadable != null) {
                currentReadable.updateProgress(start, currentText.length());
            }
            EventBusManager.getBus(EventBusKeys.BROADCAST).post(new ReadProgressUpdateEvent());
        }

        @Override
        public void onAudioDataEnd(String errorCode) {
            // Only synthesizing is cleared; playing stays as it is until onFinish or an error.
            synthesizing = false;
        }
    }
}
