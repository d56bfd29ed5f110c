/*
 * Receives the result of an ImageLoader request: either a decoded bitmap or a failure with no
 * detail.
 */
package com.veldaro.sdk.ad.util;

import android.graphics.Bitmap;

public interface ImageCallback {

	void onSuccess(Bitmap bitmap);

	void onError();
}
