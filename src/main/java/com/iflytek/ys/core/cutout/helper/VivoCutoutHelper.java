/*
 * Detects a cutout by reflectively calling a vendor feature query with a fixed feature value. Any
 * failure, including a missing class or a null result on unboxing, yields false. supportCutout
 * leaves the window unchanged.
 */
package com.iflytek.ys.core.cutout.helper;

import android.app.Activity;

import com.iflytek.ys.core.util.log.Logger;

import java.lang.reflect.Method;

final class VivoCutoutHelper implements CutoutHelper {
	@Override
	public final boolean hasCutout(Activity activity) {
		boolean bHasCutout = false;
		if (activity != null) {
			try {
				ClassLoader classLoader = activity.getClassLoader();
				Class clazz = classLoader.loadClass("android.util.FtFeature");
				Method method = clazz.getMethod("isFeatureSupport", int.class);
				bHasCutout = (Boolean) method.invoke(clazz, 0x00000020);
			} catch (Exception e) {
				Logger.error("VivoCutoutHelper", "hasCutout()| error happened", e);
				bHasCutout = false;
			}
		}

		return bHasCutout;
	}

	@Override
	public final void supportCutout(Activity activity) {
	}
}
