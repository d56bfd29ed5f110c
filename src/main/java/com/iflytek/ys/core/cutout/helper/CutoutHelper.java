package com.iflytek.ys.core.cutout.helper;

import android.app.Activity;

/**
 * 刘海屏适配逻辑接口
 */
public interface CutoutHelper {
	/**
	 * 判断当前设备是否存在刘海
	 * 
	 * @param activity
	 *            当前运行的activity
	 * @return true:存在刘海 false:不存在刘海
	 */
	boolean hasCutout(Activity activity);

	/**
	 * 使activity支持刘海屏模式, 当该设备为刘海设备时有效
	 * 
	 * @param activity
	 *            当前运行的activity
	 */
	void supportCutout(Activity activity);
}
