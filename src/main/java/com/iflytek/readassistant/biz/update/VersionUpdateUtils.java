/*
 * A random-number helper, plus synchronized read and write of an update-related user number in
 * FLYSETTING.
 */
package com.iflytek.readassistant.biz.update;

import com.iflytek.ys.core.settings.SettingsStore;

import java.util.Random;

public final class VersionUpdateUtils {

	/**
	 * 随机产生一个[min,max)间的整型,即[min,max-1]
	 */
	public static int randomBetween(int min, int max) {
		// An empty or inverted range returns min instead of throwing.
		if (max <= min) {
			return min;
		}

		Random r = new Random();
		// For example, min 5 and max 8 give nextInt(3), which is 0 to 2, so the result is 5 to 7.
		return min + r.nextInt(max - min);
	}
	
	
	    public static synchronized void setVersionUpdateUserNum(int vernum) {
	        SettingsStore.getStore("FLYSETTING").putInt("VERSION_UPDATE_USER_NUM", vernum);
	    }

	    /**
	     * 获取与升级相关的用户号码
	     */
	    public static synchronized int getVersionUpdateUserNum() {
	        // Returns -1 when no number has been stored.
	        return SettingsStore.getStore("FLYSETTING").getInt("VERSION_UPDATE_USER_NUM", -1);
	    }
	
}
