/*
 * Turns headset media-button presses into tap counts and posts them as HeadsetTapEvent on the
 * broadcast bus. Play, pause and hook keys call handleMediaButtonClick. Each call bumps tapCount
 * and restarts a 500 ms wait on the main handler. When the wait passes with no further press,
 * TapDispatchTask posts the count and resets it. skipToNext and skipToPrevious cancel the wait and
 * dispatch at once with counts 2 and 3. The persisted enabled switch gates all three entry points.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.mediabutton.impl.MediaButtonWatcherFactory;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.mediabutton.MediaButtonWatcher;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.TaskHandlers;

/**
 * > 耳机线控手机播放管理器
 */

public class HeadsetControlManager {
	/**
	 * Presses in the current burst; package-private so TapDispatchTask can read it and reset it to
	 * 0.
	 */
	int tapCount;
	private volatile static HeadsetControlManager instance = null;
	private Context context;
	private BroadcastReceiver receiver = new NoisyReceiver(this);
	private Runnable tapTask = new TapDispatchTask(this);
	/**
	 * Media-button watcher attached to the application context in the constructor;
	 * registerReceiver calls its register.
	 */
	private MediaButtonWatcher session = MediaButtonWatcherFactory.create();
	private boolean enabled;
	
	private final static String TAG = "HeadsetControlManager";
	private  final static String KEY_HEADSET_CONTROL = "com.iflytek.readassistant.voicereader.business.speech.document.headset.KEY_HEADSET_CONTROL";
	
	private HeadsetControlManager(Context appContext) {
		session.attach(appContext);
		this.context = appContext;
		// Defaults to enabled when the setting was never stored.
		enabled = SettingsStore.getStore("FLYSETTING").getBoolean(KEY_HEADSET_CONTROL, true);
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
	public final void setEnabled(boolean enabled) {
		// Stores and posts only on a real change, so setting the same value twice posts nothing.
		if (this.enabled != enabled) {
			this.enabled = enabled;
			SettingsStore.getStore("FLYSETTING").putBoolean(KEY_HEADSET_CONTROL, this.enabled);
			EventBusManager.getBus(EventBusKeys.SETTINGS).post(new HeadsetControlEvent());
		}
	}
	
	public static HeadsetControlManager getInstance(Context context) {
		if (instance == null) {
			synchronized (HeadsetControlManager.class) {
				if (instance == null) {
					// The application context is kept, so the long-lived singleton does not hold
					// the caller's context; volatile plus the second null check stop two threads
					// building two instances.
					instance = new HeadsetControlManager(context.getApplicationContext());
				}
			}
		}
		return instance;
	}
	
	public final void registerReceiver() {
		if (Logger.isDebugEnabled()) {
			Logger.debug(TAG, "onMediaAlive()");
		}
		session.register();
		IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		context.registerReceiver(receiver, filter);
	}
	
	public final void handleMediaButtonClick() {
		if (Logger.isDebugEnabled()) {
			Logger.debug(TAG, "onMediaButtonClick()");
		}
		
		if (!enabled) {
			if (Logger.isDebugEnabled()) {
				Logger.debug(TAG, "onMediaButtonClick() headset control closed, return");
			}
			return;
		}
		/*
		 * 防抖思路
		 * 1. 一旦有新按键进来，马上把等待队列中的剔除掉
		 * 2. 然后设置成等待500ms，如果500ms内还有其他按键事件，回到第1步，否则执行
		 * 3. 执行完成后，恢复未初始状态，下一次按键进来重新计数，类似连击
		 */
		TaskHandlers.getMainHandler().removeCallbacks(tapTask);
		// Example: presses at 0, 300 and 600 ms each cancel and repost the task, which then runs
		// at 1100 ms with tapCount 3.
		TaskHandlers.getMainHandler().postDelayed(tapTask, 500);
		// Incrementing after posting still counts this press when called on the handler's thread,
		// since the task cannot run there before this method returns.
		tapCount++;
	}

	public final void skipToNext() {
		Logger.debug(TAG, "onMediaNext()");
		
		if (!enabled) {
			if (Logger.isDebugEnabled()) {
				Logger.debug(TAG, "onMediaNext() headset control closed, return");
			}
			return;
		}
		
		TaskHandlers.getMainHandler().removeCallbacks(tapTask);
		// Any pending click burst is dropped and replaced by 2, the count a double tap produces.
		tapCount = 2;
		// Runs synchronously on the calling thread, so the event is posted and tapCount is back to
		// 0 before this returns.
		tapTask.run();
	}
	
	public final void skipToPrevious() {
		Logger.debug(TAG, "onMediaPrev()");
		
		if (!enabled) {
			if (Logger.isDebugEnabled()) {
				Logger.debug(TAG, "onMediaPrev() headset control closed, return");
			}
			return;
		}
		
		TaskHandlers.getMainHandler().removeCallbacks(tapTask);
		// Count 3 matches a triple tap.
		tapCount = 3;
		tapTask.run();
	}
}
