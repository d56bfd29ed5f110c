/*
 * Writes a JSON array of subscription ids as a string under KEY_USER_SUBSCRIBE_ID_CACHE in the
 * FLYSETTING store; UserSubscribeManager posts it to a worker thread.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import com.iflytek.ys.core.settings.SettingsStore;

import org.json.JSONArray;

/**
 * 将订阅号ID保存任务
 */
final class SaveSubscribeIdsTask implements Runnable {
	
	final UserSubscribeManager manager;
	
	final JSONArray ids;
	
	SaveSubscribeIdsTask(UserSubscribeManager manager, JSONArray ids) {
		this.manager = manager;
		this.ids = ids;
	}

	@Override
	public final void run() {
		SettingsStore.getStore("FLYSETTING")
				.putString("KEY_USER_SUBSCRIBE_ID_CACHE", ids.toString());
	}

}
