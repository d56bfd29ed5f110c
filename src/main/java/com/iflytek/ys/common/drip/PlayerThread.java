/*
 * Plays synthesized audio on its own thread. addChunk splits each incoming buffer into pieces and
 * holds the newest pieces back, releasing the previous buffer's pieces to a blocking queue;
 * endAudio releases the rest and adds an empty marker. runTask takes pieces one at a time while
 * holding the synthesizer's lock and blocks on pauseCondition while status is PAUSE. It writes
 * audio and sends begin and progress callbacks only while RUNNING, and sends completion once the
 * queue is empty after endAudio. clearBuffers resets all of this for the next task.
 */
package com.iflytek.ys.common.drip;

import com.iflytek.ys.common.tts.callback.TtsPlaybackCallback;
import com.iflytek.ys.core.thread.BaseThread;
import com.iflytek.ys.core.util.log.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 播放线程
 */
final class PlayerThread extends BaseThread {
    PlayerThread(DripSpeechSynthesizer synthesizer) {
        owner = synthesizer;
    }

    /**
     * Pieces ready for playback; take() in runTask waits for one, and an empty array only wakes
     * the loop so it can check for completion.
     */
    private final LinkedBlockingQueue<byte[]> pendingChunks = new LinkedBlockingQueue<byte[]>();
    /**
     * Pieces of the most recent buffer, held back until the next addChunk or endAudio moves them
     * to the queue.
     */
    private CopyOnWriteArrayList<byte[]> chunkList = new CopyOnWriteArrayList<byte[]>();
    /**
     * Maps each queued piece, by array identity, to the chunk whose positions its progress
     * callback reports.
     */
    private ConcurrentHashMap<byte[], AudioChunk> chunkOwners = new ConcurrentHashMap<byte[], AudioChunk>();
    private AudioChunk lastChunk;
    /**
     * End position of the last progress report, so each distinct position is reported once.
     */
    private int lastEndPos = 0;
    private boolean endOfAudio = false;
    private boolean firstChunkStarted = false;
    final DripSpeechSynthesizer owner;

    public final void addChunk(AudioChunk chunk) {
        byte[] data = chunk.data;
        Logger.debug(TAG, "PlayerThread add length = " + data.length + " startPos = " + chunk.startPos + " endPos "
                + "= " + chunk.endPos + " " + "isLast = " + chunk.isLast);
        //--------------------------------------------------------------
        // 释放数据
        while (chunkList.size() > 0) {
            byte[] tmp = chunkList.remove(0);
            chunkOwners.put(tmp, lastChunk);
            pendingChunks.add(tmp);
        }

        //--------------------------------------------------------------
        // 拆分数据
        int len = 2 * 20 * 40;
        int off = 0;
        while (off < data.length) {
            byte[] buf = new byte[len];
            if (data.length - off < len) {
                buf = new byte[data.length - off];
                len = buf.length;
            }
            System.arraycopy(data, off, buf, 0, len);
            off += len;
            chunkList.add(buf);
        }

        // Remembered so the next addChunk or endAudio can tag these pieces with their positions.
        lastChunk = chunk;
    }

    public final void endAudio() {
        while (chunkList.size() > 0) {
            byte[] buf = chunkList.remove(0);
            chunkOwners.put(buf, lastChunk);
            pendingChunks.add(buf);
        }
        // Lets runTask send the completion callback once pendingChunks drains.
        endOfAudio = true;
        Logger.debug(TAG, "PlayerThread endAudioData ");

        // chunkList was just emptied, so the empty marker is queued. Its take() wakes the loop
        // even when no audio pieces remain, letting it see endOfAudio.
        if (chunkList.size() == 0) {
            pendingChunks.add(new byte[] {});
        }
    }

    public final void clearBuffers() {
        // Every field returns to its starting value, so the next task's onBegin and progress
        // tracking start over.
        try {
            pendingChunks.clear();
            chunkList.clear();
            chunkOwners.clear();
            lastChunk = null;
            endOfAudio = false;
            firstChunkStarted = false;
            lastEndPos = 0;
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
    }

    @Override
    protected final void runTask() {
        setName("PlayerThread");
        while (running) {
            try {
                // 取出要播放的buffer
                Logger.verbose(TAG, "PlayerThread running ..." + getId());
                // tryLock does not wait; if the lock is held, this pass only logs and the loop
                // tries again at once.
                if (owner.lock.tryLock()) {
                    Logger.verbose(TAG, "PlayerThread lock...");

                    try {
                        // 如果暂停，阻塞
                        while (owner.getStatus() == DripState.PAUSE) {
                            Logger.debug(TAG, "threadProc blocked");
                            //-----------------------------------------------------
                            // 状态转换
                            // 等待音频播放完毕
                            try {
                                owner.audioPlayer.pause();
                                owner.setWaitFlag(true);
                                owner.pauseCondition.await();
                            } catch (Exception e) {
                                Logger.error(TAG, "", e);
                            }
                        }
                        byte[] data = pendingChunks.take();
                        Logger.verbose(TAG, "PlayerThread take buffer...");
                        // Pieces taken while not RUNNING, and the empty end marker, are dropped
                        // without being written.
                        if (owner.getStatus() == DripState.RUNNING && data.length > 0) {

                            // 第一次开始播放
                            if (!firstChunkStarted) {
                                firstChunkStarted = true;
                                //发送开始回调
                                TtsPlaybackCallback tmpListener = owner.ttsListener;
                                long tmpSessionId = owner.getPosition();
                                if (null != tmpListener) {
                                    Logger.debug(TAG, "onPlayBeginCallBack ___1___");
                                    try {
                                        tmpListener.onBegin(tmpSessionId);
                                    } catch (Exception e) {
                                        Logger.error(TAG, "", e);
                                    }
                                }
                            }

                            if (owner.getStatus() == DripState.RUNNING) {
                                // 播放音频
                                AudioChunk cs = chunkOwners.get(data);
                                if (null != owner.audioPlayer) {
                                    // 等待
                                    while (owner.getStatus() == DripState.PAUSE) {
                                        Logger.debug(TAG, "onOutPutCallBack() blocked");
                                        //-----------------------------------------------------
                                        // 状态转换
                                        // 等待音频播放完毕
                                        try {
                                            owner.audioPlayer.pause();
                                            owner.setWaitFlag(true);
                                            owner.pauseCondition.await();
                                        } catch (Exception e) {
                                            Logger.error(TAG, "", e);
                                        }
                                    }

                                    if (owner.getStatus() == DripState.RUNNING) {
                                        owner.audioPlayer.write(data);
                                    }

                                }

                                // A piece with no recorded owner reports the positions of the
                                // newest buffer.
                                if (null == cs) {
                                    cs = lastChunk;
                                }

                                int end = cs.endPos;
                                // Pieces from one buffer share endPos, so progress goes out once
                                // per buffer. Example: pieces ending at 10, 10 and 25 produce
                                // reports at 10 and 25 only.
                                if (lastEndPos != end) {
                                    //进度回调
                                    long tmpSessionId = owner.getPosition();
                                    TtsPlaybackCallback tmpListener = owner.ttsListener;
                                    // Positions of 0 or below send no report but are still
                                    // recorded in lastEndPos.
                                    if (cs.startPos > 0 && end > 0) {
                                        if (owner.getStatus() != DripState.RUNNING) {
                                            Logger.warn(TAG, "sendProcessCallback current state is not " + "running");
                                        } else {
                                            String engEncoding = "utf-8";
                                            Logger.debug(TAG, "sendProcessCallback | sessionId = " + tmpSessionId
                                                    + " startPos = " + cs.startPos + " endPos = " + end);
                                            if (null != tmpListener) {
                                                try {
                                                    tmpListener.onProgress(engEncoding, tmpSessionId, end);
                                                } catch (Exception e) {
                                                    Logger.error(TAG, "", e);
                                                }
                                            }
                                        }
                                    }
                                    lastEndPos = end;
                                }
                            }
                        } else {
                            Logger.debug(TAG, "PlayerThread running not play... ");
                        }
                        // 数据已全部播放且音频已结束，发送完成回调
                        if ((pendingChunks.size() == 0)) {
                            if (endOfAudio) {
                                TtsPlaybackCallback tmpListener = owner.ttsListener;
                                long tmpSessionId = owner.getPosition();
                                owner.sendCompletedCallback(tmpListener, owner.getLastResult());
                                if (owner.getStatus() != DripState.IDLE) {
                                    owner.setStatus(DripState.IDLE);
                                }
                                owner.stopPlayer();
                            }
                        }
                    } finally {
                        // Unlocking in finally releases the lock even when a callback, write or
                        // take throws.
                        owner.lock.unlock();
                        Logger.verbose(TAG, "PlayerThread unlock...");
                    }
                } else {
                    Logger.verbose(TAG, "PlayerThread can not lock...");
                }
            } catch (Exception exp) {
                Logger.error(TAG, "", exp);
            }
        }
    }

    final static String TAG = DripSpeechSynthesizer.TAG;
}
