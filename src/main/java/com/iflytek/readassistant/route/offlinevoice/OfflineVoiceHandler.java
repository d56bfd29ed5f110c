/*
 * Service hooks: a creation handler and a launcher for the offline voice list screen.
 */
package com.iflytek.readassistant.route.offlinevoice;

import android.content.Context;

/**
 * 离线语音合成模块服务接口
 */
public interface OfflineVoiceHandler {

	void handleCreate();

	void startOfflineVoiceListActivity(Context context);

}
