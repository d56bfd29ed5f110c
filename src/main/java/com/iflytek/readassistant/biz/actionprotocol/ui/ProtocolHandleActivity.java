/*
 * Headless entry activity for protocol URIs: it hands the intent's data URI to ActionProtocol and
 * finishes at once. When relaunched from the recent tasks list it opens Home instead, so the old
 * URI is not handled again.
 */
package com.iflytek.readassistant.biz.actionprotocol.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.iflytek.readassistant.biz.actionprotocol.protocol.ActionProtocol;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 协议跳转接收门户
 */
public final class ProtocolHandleActivity extends Activity {
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		
		// Same bit as Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, which is set when the task is
		// resumed from recents.
		final int FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY = 0x00100000;
		int flags = intent.getFlags() & FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
		if (flags != 0) {
			// 从最近任务启动时直接启动Home
			intent = new Intent(this, Home.class);
			startActivity(intent);
			finish();
			return;
		}
		
		// 获取uri数据
		Uri uri = getIntent().getData();
		Logger.debug("ProtocolHandleActivity", "onCreate() uri = " + uri);

		// A null URI is skipped, but the activity still finishes.
		if (uri != null) {
			ActionProtocol.handleProtocol(uri.toString());
		}
		finish();
	}

}
