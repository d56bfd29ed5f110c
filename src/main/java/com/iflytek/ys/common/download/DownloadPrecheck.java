/*
 * Tests ZipCheck readiness before network connectivity and returns the code of the first failed
 * check, or 000000 when both pass.
 */
package com.iflytek.ys.common.download;

import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.zip.ZipCheck;

/**
 * 下载之前条件判断
 * 
 */
public final class DownloadPrecheck {

	/**
	 * 获取判断下载前相关的条件，全部满足时返回"000000"
	 */
	public static String getPrecheckCode() {
		if (!ZipCheck.isReady()) {
			return "801801";
		}
		if (!NetworkUtils.isOnline()) {
			return "900";
		}
		return "000000";
	}
}
