/*
 * Handles cutouts through the platform DisplayCutout API from Android P (API 28) on, and
 * CutoutFactory only builds it on such versions. hasCutout reads the safe insets of the activity's
 * content view and reports a cutout when the top inset is positive. supportCutout lets the window
 * lay out into short-edge cutouts.
 */
package com.iflytek.ys.core.cutout.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.iflytek.ys.core.util.log.Logger;

@RequiresApi(api = Build.VERSION_CODES.P)
final class CommonCutoutHelper implements CutoutHelper {
	@Override
	public final boolean hasCutout(Activity activity) {
		Rect safeInsets = getSafeInsets(activity);
		return safeInsets != null && Float.compare(safeInsets.top, 0f) > 0;
	}

	private static Rect getSafeInsets(Activity activity) {
		Rect safeInset = null;
		if (activity != null) {
			try {
				// Root insets exist only once the content view is attached; a null insets or
				// cutout throws here and is caught, so getSafeInsets returns null and hasCutout
				// reports false.
				WindowInsets windowInsets = activity.findViewById(android.R.id.content).getRootWindowInsets();
				DisplayCutout cutout = windowInsets.getDisplayCutout();
				Rect rect = new Rect();
				rect.set(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(),
						cutout.getSafeInsetBottom());
				safeInset = rect;
			} catch (Exception e) {
				Logger.error("CommonCutoutHelper", "getSafeInsets()| error happened", e);
			}
		}

		return safeInset;
	}

	@Override
	public final void supportCutout(Activity activity) {
		if (activity != null) {
			Window window = activity.getWindow();
			if (window != null) {
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				// setAttributes is what pushes the edited params to the window.
				window.setAttributes(layoutParams);
			}
		}
	}
}
