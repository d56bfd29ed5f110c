/*
 * Records the fetch time on the helper and hands a non-empty result to a worker thread to be
 * stored. Errors are only logged, so the last-check time stays as it was and the next check
 * requests again.
 */
package com.iflytek.readassistant.biz.globalconfig;

import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class GlobalConfigListenerImpl implements GlobalConfigListener {

	GlobalConfigHelper helper;

	public GlobalConfigListenerImpl(GlobalConfigHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onSuccess(List<GlobalConfigInfo> globalConfigInfoList) {
		// The time is saved even for an empty list, so an empty answer still counts as today's
		// fetch.
		helper.saveLastUpdateTime();
		if (CollectionUtils.isEmpty(globalConfigInfoList)) {
			Logger.debug("GlobalConfigHelper", "onSuccess()| globalConfigInfoList is null");
			return;
		}

		TaskHandlers.getWorkerHandler().post(new GlobalConfigSaveTask(this, globalConfigInfoList));
	}

	@Override
	public final void onError(String errorCode, long requestId) {
		Logger.debug("GlobalConfigHelper", "onError()| errorCode= " + errorCode + " requestId= " + requestId);

	}

}
