/*
 * Fans each playback callback out to a list of registered listeners, in the order they were added,
 * so the player can drive several views through one object. Messages are not forwarded; they
 * always go to a Toast on the application context. A numeric broadcast state is reduced to a
 * buffering flag before it reaches listeners.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 播放监听器默认实现
 */

public final class CompositeBroadcastListener implements BroadcastCallback {
    /**
     * Plain list: the same listener added twice is called twice per event, and removal drops one
     * occurrence at a time.
     */
    private List<BroadcastCallback> listeners;

    public CompositeBroadcastListener() {
        listeners = new ArrayList<>();
    }

    public final boolean isEmpty() {
        return listeners.isEmpty();
    }

    /**
     * 添加播放监听器
     */
    public final void addListener(BroadcastCallback listener) {
        // No null check; a null entry would fail on the next dispatch.
        listeners.add(listener);
    }

    /**
     * 删除播放监听器
     */
    public final void removeListener(BroadcastCallback listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPaused(boolean paused) {
        for (BroadcastCallback listener : listeners) {
            listener.setPaused(paused);
        }
    }

    @Override
    public void setContentPath(String path) {
        for (BroadcastCallback listener : listeners) {
            listener.setContentPath(path);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        for (BroadcastCallback listener : listeners) {
            listener.setLoading(loading);
        }
    }

    @Override
    public void setSpeakerId(String speakerId) {
        for (BroadcastCallback listener : listeners) {
            listener.setSpeakerId(speakerId);
        }
    }

    @Override
    public void setSpeakerName(String speakerName) {
        for (BroadcastCallback listener : listeners) {
            listener.setSpeakerName(speakerName);
        }
    }

    @Override
    public void setTitle(String title) {
        for (BroadcastCallback listener : listeners) {
            listener.setTitle(title);
        }
    }

    @Override
    public void setBuffering(boolean buffering) {
        for (BroadcastCallback listener : listeners) {
            listener.setBuffering(buffering);
        }
    }

    /**
     * Listeners receive only a buffering flag: true for BroadcastState.BUFFERING, false for any
     * other state, e.g. READY.
     */
    public void setState(int state) {
        for (BroadcastCallback listener : listeners) {
            listener.setBuffering(state == BroadcastState.BUFFERING);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        for (BroadcastCallback listener : listeners) {
            listener.setEnabled(enabled);
        }
    }

    @Override
    public void setFinished(boolean finished) {
        for (BroadcastCallback listener : listeners) {
            listener.setFinished(finished);
        }
    }

    @Override
    public void setProgress(int progress, int duration) {
        for (BroadcastCallback listener : listeners) {
            listener.setProgress(progress, duration);
        }
    }

    /**
     * 无监听器时以Toast显示消息
     */
    public void showMessage(String msg) {
        // Listeners have no message callback, so the message is always shown as a Toast.
        ToastUtils.show(ReadAssistantApp.getAppContext(), msg);
    }

    @Override
    public void setShowing(boolean showing) {
        for (BroadcastCallback listener : listeners) {
            listener.setShowing(showing);
        }
    }

    /**
     * Overload used by DocumentPlaybackListener.onPrepared; it forwards only the duration to every
     * listener through setDuration(int).
     */
    public void setDuration(int duration, boolean notifyChanged) {
        setDuration(duration);
    }

    @Override
    public void setDuration(int duration) {
        for (BroadcastCallback listener : listeners) {
            listener.setDuration(duration);
        }
    }

    @Override
    public void setPlayingIndex(int index) {
        for (BroadcastCallback listener : listeners) {
            listener.setPlayingIndex(index);
        }
    }

    @Override
    public void setPlayingState(int duration, boolean play) {
        for (BroadcastCallback listener : listeners) {
            listener.setPlayingState(duration, play);
        }
    }

    /**
     * Passes the flag through unchanged, so each listener decides what notifying this document
     * means.
     */
    @Override
    public void setProgressAndNotify(int progress,int duration,boolean isNotifyThisDoc){
        for (BroadcastCallback listener:listeners){
            listener.setProgressAndNotify(progress,duration,isNotifyThisDoc);
        }
    }

    public void setBufferPercent(int percent){
        // Listeners have no buffer callback; the percent is kept by DocumentManager.
    }

}
