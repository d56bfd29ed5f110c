/*
 * Detects a cutout by asking PackageManager for a vendor system feature; a null activity gives
 * false, and supportCutout does nothing.
 */
package com.iflytek.ys.core.cutout.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

final class OppoCutoutHelper implements CutoutHelper {
	@Override
	public final boolean hasCutout(Activity activity) {
		boolean bHasCutout = false;
		if (activity != null) {
			PackageManager packageManager = activity.getPackageManager();
			bHasCutout = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
		}

		return bHasCutout;
	}

	@Override
	public final void supportCutout(Activity activity) {
		// empty impl
	}
}
