/*
 * Maps volume-key presses to VolumeRaiseManager gain steps, shows a toast with the resulting level
 * and records a statistics event for some steps. handleVolumeKey asks the manager for the new
 * state. It passes that state to showVolumeTip for the toast and to recordVolumeEvent for the
 * event, then tells the caller whether the key was consumed. resetVolume makes the manager reload
 * its ratio. The manager is looked up on every call with the context given to the constructor.
 */
package com.iflytek.readassistant.dependency;

import android.content.Context;
import android.view.KeyEvent;

import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.ys.common.synthesis.VolumeRaiseManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.HashMap;

/**
 * 音量键帮助类
 *
 */
public final class VolumeKeyHelper {

	/**
	 * 上下文
	 */
    private final Context context;

    /**
     * 构造函数
     * @param context 上下文
     */
    public VolumeKeyHelper(Context context){
        this.context = context;
    }

    /**
     * 处理音量键事件
     * @param keyCode 键值
     * @return true为已处理，false为未处理
     */
    public final boolean handleVolumeKey(int keyCode){
        // 增益状态：1 对应 100%，2 对应 150%，3 和 -1 对应 300%
        int result = 0;
        // Each inner branch returns, so the up case never falls through into the down case.
        switch (keyCode){
            case KeyEvent.KEYCODE_VOLUME_UP:
                // 音量上键
            	result = VolumeRaiseManager.getInstance(context).handleKeyUp();
                // States -1, 1, 2 and 3 get a toast and are consumed. State 0 is consumed
                // silently. Any other value returns false, so the caller can fall back to its own
                // key handling.
                switch (result) {
				case -1:
				case 1:
				case 2:
				case 3:
					//提示信息
					showVolumeTip(result, KeyEvent.KEYCODE_VOLUME_UP);
					// The up key records only the 150% and 300% steps. States 1 and -1 just show
					// the toast.
					if (result == 2) {
						recordVolumeEvent("volume_up", 1.5f);
					}else if (result == 3) {
						recordVolumeEvent("volume_up", 3.0f);
					}
					return true;
				case 0:
					return true;
				default:
					return false;
				}                
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            	// 音量下键
            	result = VolumeRaiseManager.getInstance(context).handleKeyDown();
            	// The down key recognises fewer states. 0 is consumed silently, 1 and 2 show a
            	// toast and are recorded, and anything else, including 3 and -1, returns false.
            	switch (result) {
				case 0:
					return true;
				case 1:
				case 2:
					//提示信息
					showVolumeTip(result, KeyEvent.KEYCODE_VOLUME_DOWN);
					// State 2 records ratio 1.5 and state 1 records 1.0. For example, state 1
					// sends action volume_down with ratio "1.0".
					if (result == 2) {
						recordVolumeEvent("volume_down", 1.5f);
					}else {
						recordVolumeEvent("volume_down", 1.0f);
					}
					return true;
				default:
					return false;
				}
            // Keys other than the two volume keys are never consumed.
            default:
                return false;
        }
    }

    /**
     * 重置音量经增益
     */
    public final void resetVolume(){
        // The manager for this context does all the work of reloadRatio.
        VolumeRaiseManager manager = VolumeRaiseManager.getInstance(context);
        manager.reloadRatio();
    }

    /**
     * 展示音量信息
     * @param state 音频状态
     * @param keyCode 按键值
     */
    private void showVolumeTip(int state, int keyCode) {
		// The toast text depends on both the key and the state. The up hints point to volume+ and
		// the down hints to volume-. States not listed show nothing.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			switch (state) {
			// States 3 and -1 share the 300% maximum message.
			case 3:
			case -1:
				showToast("音量: 300%\n已达到最大音量");
				break;
			case 2:
				showToast("音量: 150%\n按音量+继续增大音量");
				break;
			case 1:
				showToast("音量: 100%\n按音量+继续增大音量");
				break;
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			switch (state) {
			case 3:
			case -1:
				showToast("音量: 300%\n已达到最大音量");
				break;
			case 2:
				showToast("音量: 150%\n按音量-继续减小音量");
				break;
			case 1:
				showToast("音量: 100%\n按音量-继续减小音量");
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示提示信息
	 * 
	 * @param msgTip
	 *            信息内容
	 */
	private void showToast(String msgTip) {
		ToastUtils.show(context, msgTip);
	}
	
	/**
	 * Static because it touches no instance state.
	 */
	private static void recordVolumeEvent (String action, float ratio) {
		Logger.debug("VolumeRaiseHelper", "recordEvent()| action= " + action + " ratio= " + ratio);
        
		// The ratio is stored as its String.valueOf form, so 1.5f becomes "1.5" and 3.0f becomes
		// "3.0".
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("action", action);
		paramMap.put("ratio", String.valueOf(ratio));
		// All volume steps share one event id, and the action and ratio parameters tell them
		// apart.
		DefaultUmengEventHelper.recordEventWithParams("broadcast_volume_raise", paramMap);
    }
}
