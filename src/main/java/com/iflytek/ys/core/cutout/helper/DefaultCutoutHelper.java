/*
 * Fallback for unrecognised devices: never reports a cutout and leaves the window unchanged.
 */
package com.iflytek.ys.core.cutout.helper;

import android.app.Activity;

final class DefaultCutoutHelper implements CutoutHelper {
	@Override
	public final boolean hasCutout(Activity activity) {
		return false;
	}

	@Override
	public final void supportCutout(Activity activity) {
		// empty impl
	}
}
