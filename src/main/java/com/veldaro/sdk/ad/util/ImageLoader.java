package com.veldaro.sdk.ad.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.a.a.p;
import com.android.a.a.r;
import com.android.a.h;
import com.android.a.w;

public final class ImageLoader {
	private static w requestQueue;

	public static void loadImage(Context context, String imageUrl, ImageCallback imageCallback) {
		p readCacheRequest = new p(imageUrl,
				new ImageSuccessListener(imageCallback), ImageView.ScaleType.FIT_XY,
				Bitmap.Config.RGB_565, new ImageErrorListener(imageCallback));
		readCacheRequest.a(new h(3000, 2, 1.0f));

		if (requestQueue == null) {
			requestQueue = r.a(context);
		}
		requestQueue.a(readCacheRequest);
	}
}
