/*
 * Picks the CutoutHelper for the running device in a fixed order. On P or later the platform-API
 * helper wins regardless of vendor; otherwise the three OsHelper checks run in turn, and
 * DefaultCutoutHelper is used when none matches.
 */
package com.iflytek.ys.core.cutout.helper;

import android.os.Build;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

public final class CutoutFactory {
	public static CutoutHelper createCutoutHelper() {
		CutoutHelper cutoutHelper;
		if (NetworkUtils.getSdkVersion() >= Build.VERSION_CODES.P) {
			Logger.info("CutoutFactory", "createCutoutHelper()| common cutout helper");
			cutoutHelper = new CommonCutoutHelper();
		} else if (OsHelper.isEmui()) {
			Logger.info("CutoutFactory", "createCutoutHelper()| huawei cutout helper");
			cutoutHelper = new HuaweiCutoutHelper();
		} else if (OsHelper.isOppo()) {
			Logger.info("CutoutFactory", "createCutoutHelper()| oppo cutout helper");
			cutoutHelper = new OppoCutoutHelper();
		} else if (OsHelper.isVivo()) {
			Logger.info("CutoutFactory", "createCutoutHelper()| vivo cutout helper");
			cutoutHelper = new VivoCutoutHelper();
		} else {
			Logger.info("CutoutFactory", "createCutoutHelper()| default cutout helper");
			cutoutHelper = new DefaultCutoutHelper();
		}

		return cutoutHelper;
	}
}
