/*
 * A Runnable posted to the main thread that hands the cache manager's live list, index and type to
 * DocumentManager. The fields are read when the task runs, not when it is posted.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.ys.core.util.log.Logger;

final class PlayListChangeTask implements Runnable {
	final PlayListCacheManager owner;

	PlayListChangeTask(PlayListCacheManager owner) {
		this.owner = owner;
	}

	@Override
    public final void run() {
		Logger.debug("PlayListCacheManager", "run() set playlist to broadcast controller");
		DocumentManager.getInstance().setPlayList(
                this.owner.playList, this.owner.readableIndex, this.owner.broadcastType, false, false);
    }
}
