package com.iflytek.ys.common.audio;

import android.media.SoundPool;

import com.iflytek.ys.core.util.log.Logger;

/**
 * Starts a SoundPlayer sample as soon as SoundPool finishes loading it, but only if the sample id
 * is still listed in sampleIds. If stopNotice removed the id before the load finished, nothing
 * plays. It holds owner.lock so the lookup and the streamId write cannot interleave with
 * playNotice or stopNotice.
 */
final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final SoundPlayer owner;

	SoundLoadListener(SoundPlayer player) {
		owner = player;
	}

	@Override
	public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		Logger.debug("IflySoundPool", "onLoadComplete sampleId = " + sampleId
				+ " status = " + status);
		synchronized (owner.lock) {
			int index = owner.sampleIds.indexOfValue(sampleId);
			if (index < 0) {
				return;
			}

			int resId = owner.sampleIds.keyAt(index);
			// Plays at full left and right volume with priority 1, no loop and normal rate, and
			// keeps the stream id so stopNotice can stop it.
			owner.streamId = soundPool.play(sampleId, 1, 1, 1, 0, 1);
		}
	}

}
