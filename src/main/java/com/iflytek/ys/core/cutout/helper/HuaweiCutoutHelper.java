/*
 * Reaches vendor classes only by reflection, so it compiles and runs on devices that lack them.
 * Any missing class or method throws, is logged, and yields false or leaves the window unchanged.
 */
package com.iflytek.ys.core.cutout.helper;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.ys.core.util.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

final class HuaweiCutoutHelper implements CutoutHelper {
	@Override
	public final boolean hasCutout(Activity activity) {
		boolean bHasCutout = false;
		if (activity != null) {
			try {
				ClassLoader classLoader = activity.getClassLoader();
				Class clazz = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
				Method method = clazz.getMethod("hasNotchInScreen");
				// Unboxing throws if the call returns null, and the catch turns that into false as
				// well.
				bHasCutout = (Boolean) method.invoke(clazz);
			} catch (Exception e) {
				Logger.error("HuaweiCutoutHelper", "hasCutout()| error happened", e);
				bHasCutout = false;
			}
		}

		return bHasCutout;
	}

	@Override
	public final void supportCutout(Activity activity) {
		if (activity != null) {
			Window window = activity.getWindow();
			if (window != null) {
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				try {
					Class<?> clazz = Class.forName("com.huawei.android.view.LayoutParamsEx");
					Constructor con = clazz.getConstructor(WindowManager.LayoutParams.class);
					// Wraps the window's own LayoutParams object, then calls addHwFlags on the
					// wrapper with a fixed flag value.
					Object layoutParamsEx = con.newInstance(layoutParams);
					Method method = clazz.getMethod("addHwFlags", int.class);
					method.invoke(layoutParamsEx, 0x00010000);
				} catch (Exception e) {
					Logger.error("HuaweiCutoutHelper", "supportCutout()| error happened", e);
				}
			}
		}
	}
}
