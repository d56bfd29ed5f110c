/*
 * Gives the process one entry point for screen-cutout handling. The single instance picks a
 * CutoutHelper through CutoutFactory when it is created, then logs and delegates both calls to it.
 */
package com.iflytek.ys.core.cutout;

import android.app.Activity;

import com.iflytek.ys.core.cutout.helper.CutoutFactory;
import com.iflytek.ys.core.cutout.helper.CutoutHelper;
import com.iflytek.ys.core.util.log.Logger;

public class AdaptationManager implements AdaptationApi {
	private static AdaptationApi instance;
	private CutoutHelper cutoutHelper;

	private AdaptationManager() {
		this.cutoutHelper = CutoutFactory.createCutoutHelper();
	}

	/**
	 * Lazily creates the instance with double-checked locking, so device detection in
	 * CutoutFactory runs once.
	 */
	public static AdaptationApi getInstance() {
		if (instance == null) {
			synchronized (AdaptationManager.class) {
				if (instance == null) {
					instance = new AdaptationManager();
				}
			}
		}

		return instance;
	}

	@Override
	public final boolean hasCutout(Activity activity) {
		boolean bHasCutout = cutoutHelper.hasCutout(activity);
		Logger.info("AdaptationManager", "hasCutout()| hasCutout= " + bHasCutout);
		return bHasCutout;
	}

	@Override
	public final void supportCutout(Activity activity) {
		Logger.info("AdaptationManager", "supportCutout()");
		cutoutHelper.supportCutout(activity);
	}
	
}
