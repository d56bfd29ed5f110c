/*
 * Receives media-button broadcasts from headsets and similar wired controls and forwards each key
 * release to the HeadsetControlManager singleton. The intent's KeyEvent extra is mapped by key
 * code. Next and previous keys go to skipToNext and skipToPrevious. Play, pause, play-pause and
 * hook keys go to handleMediaButtonClick.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.iflytek.ys.core.util.log.Logger;

/**
 * > 耳机等线控设备事件接收器
 */

public class MediaButtonReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		injectBy_dispatchMediaKeyEvent(context, intent);
	}
	
	private boolean injectBy_dispatchMediaKeyEvent(Context context, Intent intent) {
		// 暂时只处理不拦截
		if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
			// Null intents and any other action are ignored.
			return false;
		}
		
		Logger.debug("MediaButtonReceiver", "onReceive() receive media button event");
		
		// Null when the extra is missing; onMediaButtonEvent returns early on null.
		KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		Logger.debug("MediaButtonReceiver", "onReceive() keyEvent = " + event);
		
		// 接管按键事件
		onMediaButtonEvent(context, event);
		
		return false;
	}
	
	private void onMediaButtonEvent(Context context, KeyEvent keyEvent) {
		Logger.debug("MediaButtonReceiver", "onMediaButtonEvent() keyEvent = " + keyEvent);
		// Only the release is acted on, so a press that delivers both a down and an up event
		// counts once.
		if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP) {
			// 不处理
			return;
		}
		
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode) {
		// 播下一首
		case KeyEvent.KEYCODE_MEDIA_NEXT:
			HeadsetControlManager.getInstance(context).skipToNext();
			break;
		// 播上一首
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
			HeadsetControlManager.getInstance(context).skipToPrevious();
			break;
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_PLAY:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_HEADSETHOOK:
			// 播放/暂停
			HeadsetControlManager.getInstance(context).handleMediaButtonClick();
			break;
		// Any other key code is ignored.
		default:
			break;
		}
	}
}
