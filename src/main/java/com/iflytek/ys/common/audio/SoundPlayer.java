/*
 * Plays one short notice sound through a SoundPool whose stream limit equals the number of
 * resource ids passed to initSoundPool, which must run first. Playback is asynchronous. playNotice
 * stops any earlier notice, starts a load and records the returned sample id in sampleIds.
 * SoundLoadListener starts playback when the load completes and stores streamId. stopNotice stops
 * that stream and unloads the sample. sampleIds and streamId are shared with the listener and
 * guarded by lock.
 */
package com.iflytek.ys.common.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 音效播放工具类，基于{@link SoundPool}播放短音频
 */
public final class SoundPlayer {
	private Context context;
	private SoundPool soundPool;
	private int[] resourceIds;
	private PlayerListener callback;
	/**
	 * A missing key reads as 0, which stopNotice takes to mean no notice sample is loaded.
	 */
	SparseIntArray sampleIds;//pool加载音效返回的id
	int streamId;
	Object lock = new Object();
	SoundPool.OnLoadCompleteListener loadListener = new SoundLoadListener(this);


	public SoundPlayer(Context context, PlayerListener callback) {
		this.context = context.getApplicationContext();
		this.callback = callback;
	}

	/**
	 * 初始化音效池
	 * @param resIds 要播放的所有音效id
	 */
	public final void initSoundPool(int[] resIds) {
		resourceIds = resIds;
		// A fresh map on each init drops sample ids that belonged to the pool released below.
		sampleIds = new SparseIntArray();

		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}

		// If construction throws, for example because resIds is null, the exception is logged and
		// soundPool stays null. playNotice and stopNotice then return early.
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				soundPool = new SoundPool(resourceIds.length, AudioManager.STREAM_MUSIC, 0);
			} else {
				AudioAttributes audioAttributes = new AudioAttributes.Builder()
						.setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
				soundPool = new SoundPool.Builder().setMaxStreams(resourceIds.length).setAudioAttributes(audioAttributes).build();
			}
		} catch (Exception e) {
			Logger.error("IflySoundPool", "", e);
		}
	}


	/**
	 * 播放音效
	 */
	public final void playNotice() {
		if (soundPool == null) {
			Logger.warn("IflySoundPool", "playResource but not inited");
			return;
		}

		boolean contains = false;
		// playNotice works only if R.raw.notice was among the ids passed to initSoundPool.
		if (resourceIds != null && resourceIds.length != 0) {
			for (int id : resourceIds) {
				if (id == R.raw.notice) {
					contains = true;
					break;
				}
			}
		}

		if (!contains) {
			Logger.warn("IflySoundPool", "playResource but not contains resid");
			return;
		}

		synchronized (lock) {
			// Stopping and unloading any earlier notice first leaves at most one notice sample
			// loaded; re-entering lock here is allowed because Java monitors are reentrant.
			stopNotice();

			streamId = 0;
			// The listener is set before load is called, so the load-complete callback cannot
			// arrive before a listener is in place.
			soundPool.setOnLoadCompleteListener(loadListener);
			// The sample id returned by load is stored so SoundLoadListener can find it with
			// indexOfValue.
			sampleIds.put(R.raw.notice, soundPool.load(context, R.raw.notice, 0));
		}
	}

	public final void stopNotice() {
		if (soundPool == null) {
			Logger.debug("IflySoundPool", "stopPlayResource but sound pool is null");
			return;
		}

		synchronized (lock) {
			int i = sampleIds.get(R.raw.notice);
			// A value of 0 means no notice sample is recorded, so nothing is stopped. Deleting the
			// key makes a still-pending load skip playback in SoundLoadListener.
			if (i != 0) {
				soundPool.stop(streamId);
				soundPool.unload(i);
				streamId = 0;
				sampleIds.delete(R.raw.notice);
			}
		}
	}

}
