/*
 * Plays synthesized audio on its own thread. addAudioData cuts each incoming buffer into chunks of
 * at most 1600 bytes and keeps them in pendingChunks. They are queued only at the next
 * addAudioData or endAudioData call, each tagged with the position that arrived with its own
 * buffer. runTask takes chunks from the blocking queue, hands them to the synthesizer and reports
 * each change of position. An optional Timer runs TimeoutTask, which works with runTask through
 * lock, timedOut and position.
 */
package com.iflytek.ys.common.synthlog;

import com.iflytek.ys.common.util.ElapsedLogger;
import com.iflytek.ys.common.synthlog.msc.WebTtsWavWriter;
import com.iflytek.ys.core.thread.BaseThread;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

// 播放线程
final class MscPlayerThread extends BaseThread {
	public int errorCode;
	final MscSynthesizerImpl synthesizer;
	/**
	 * Chunks ready to play, consumed by runTask; an empty array marks the end of the audio.
	 */
	private final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<byte[]>();// 播放队列

	private CopyOnWriteArrayList<byte[]> pendingChunks = new CopyOnWriteArrayList<byte[]>();// 切片的数组
	/**
	 * byte[] uses identity equality, so each chunk array finds its own position even when two
	 * chunks hold the same bytes.
	 */
	private ConcurrentHashMap<byte[], Integer> chunkPositions = new ConcurrentHashMap<byte[], Integer>();// 切片对应的进度
	/** 进度 */
	int position = 0;
	/** 上一个进度 */
	private int lastPosition = 0;
	/**
	 * Set by endAudioData; runTask stops once it is set and the queue is empty.
	 */
	boolean audioEnded = false;
	private boolean started = false;
	/**
	 * Set by TimeoutTask while holding lock. After that, runTask still takes chunks but no longer
	 * outputs them or reports progress.
	 */
	boolean timedOut = false;
	Timer timer;

	Object lock = new Object();

	public MscPlayerThread(MscSynthesizerImpl synthesizer) {
		super();
		this.synthesizer = synthesizer;
		int wsPlayerTimeoutSecond = synthesizer.params.getWebTimeout();
		Logger.debug("SPEECH_MSCSynthesizerImpl",
				"MscPlayerThread TtsWeb Timeout = " + wsPlayerTimeoutSecond);
		// The value is passed to Timer.schedule as a delay in milliseconds; zero or a negative
		// value leaves timer null and arms no timeout.
		if (wsPlayerTimeoutSecond > 0) {
			timer = new Timer();
			ElapsedLogger.logInfo("SPEECH_MSCSynthesizerImpl",
					"MscPlayerThread start timer");
			timer.schedule(new TimeoutTask(this, synthesizer),
					wsPlayerTimeoutSecond);
		}
	}

	// 播放器进行数据的切片与添加
	public final void addAudioData(byte[] buffer, int position) {
		if (null == buffer) {
			Logger.debug("SPEECH_MSCSynthesizerImpl", "MscPlayerThread data null");
			return;
		}
		ElapsedLogger.logInfo("SPEECH_MSCSynthesizerImpl", "MscPlayerThread add length = "
				+ buffer.length + " pos = " + position);
		// Flushes the previous buffer's chunks before this.position is overwritten, so they keep
		// that buffer's position.
		while (pendingChunks.size() > 0) {
			byte[] chunk = pendingChunks.remove(0);
			chunkPositions.put(chunk, this.position);
			audioQueue.add(chunk);
		}

		int totalLen = buffer.length;
		int idx = 0;
		// Example: a 4000-byte buffer becomes chunks of 1600, 1600 and 800 bytes; an empty buffer
		// adds none but still updates the position.
		while (idx < totalLen) {
			byte[] block = new byte[1600];
			int blockSize = 1600;
			if (totalLen - idx < blockSize) {
				blockSize = totalLen - idx;
				block = new byte[blockSize];
			}
			System.arraycopy(buffer, idx, block, 0, blockSize);
			pendingChunks.add(block);
			idx += blockSize;
		}

		this.position = position;
		Logger.debug("SPEECH_MSCSynthesizerImpl", "MscPlayerThread addAudioData pos = "
				+ this.position);
	}

	// 音频数据结束
	public final void endAudioData() {
		while (pendingChunks.size() > 0) {
			byte[] chunk = pendingChunks.remove(0);
			chunkPositions.put(chunk, this.position);
			audioQueue.add(chunk);
		}
		audioEnded = true;
		Logger.debug("SPEECH_MSCSynthesizerImpl", "MscPlayerThread endAudioData ");
		if (pendingChunks.size() == 0) {
			// The empty array wakes a runTask blocked in take(). Its length of 0 means it is not
			// played, and the loop then sees the end condition.
			audioQueue.add(new byte[0]);
		}
	}

	// 清理所有的播放队列
	public final void reset() {
		// Drops queued and pending audio, cancels the timer and zeroes both positions; audioEnded,
		// started and timedOut are not changed.
		try {
			audioQueue.clear();
			pendingChunks.clear();
			chunkPositions.clear();
			if (null != timer)
				timer.cancel();
			position = 0;
			lastPosition = 0;
		} catch (Exception e) {
			Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
		}
	}

	@Override
	protected final void runTask() {
		setName("MscPlayerThread");
		Logger.info("SPEECH_MSCSynthesizerImpl", "MscPlayerThread running...");
		while (running) {
			try {
				synthesizer.lock.lock();
				try {
					// While paused, resets the synthesizer's player, sets the wait flag and waits
					// on synthesizer.condition, rechecking the state after each wake-up.
					while (synthesizer.getStatus() == SynthState.PAUSE) {
						Logger.debug("SPEECH_MSCSynthesizerImpl", "threadProc blocked");
						try {
							synthesizer.player.reset();
							synthesizer.setWaitFlag(true);
							synthesizer.condition.await();
						} catch (Exception e) {
							Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
						}
					}
					byte[] buffer = audioQueue.take();
					// Chunks taken while the state is not RUNNING, and the empty end marker, are
					// discarded without output.
					if (synthesizer.getStatus() == SynthState.RUNNING
							&& buffer.length > 0) {
						if (synthesizer.params.isSaveWav()) {
							WebTtsWavWriter.writeData(buffer);
						}
						synchronized (lock) {
							if (!timedOut) {
								// The play-begin callback fires once per thread, on the first
								// chunk output before any timeout.
								if (!started) {
									started = true;
									Logger.debug("SPEECH_MSCSynthesizerImpl",
											"startMscSpeak begin");
									MscSynthesizerImpl
											.sendPlayBeginCallback(
													synthesizer.listener,
													synthesizer.getSpeakId());
								}
								if (synthesizer.getStatus() == SynthState.RUNNING) {
									// A chunk with no recorded position uses the latest one.
									// Progress is sent only when the value changes, so three
									// chunks all tagged 12 produce a single callback for 12.
									Integer pos = chunkPositions.get(buffer);
									synthesizer.onOutputData(buffer);
									if (null == pos) {
										pos = this.position;
									}
									if (lastPosition != pos) {
										synthesizer.sendProcessCallback(
												synthesizer
														.getSpeakId(),
												synthesizer.listener, pos);
										lastPosition = pos;
									}
								}
							}
						}
					} else {
						Logger.debug("SPEECH_MSCSynthesizerImpl",
								"MscPlayerThread running not play... ");
					}
					// Checked after each chunk. The loop ends only when endAudioData has run and
					// nothing is left in the queue.
					if (audioQueue.size() == 0 && audioEnded) {
						break;
					}
				} finally {
					synthesizer.lock.unlock();
				}
			} catch (Exception e) {
				Logger.error("SPEECH_MSCSynthesizerImpl", "", e);
			}

		}

		ElapsedLogger.logInfo("SPEECH_MSCSynthesizerImpl", "MscPlayerThread finish...");
	}

}
