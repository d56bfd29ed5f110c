/*
 * Fetches an image URL through Volley and hands the result to an ImageCallback through the success
 * and error listener adapters. A single request queue is created on first use and kept in a static
 * field.
 */
package com.veldaro.sdk.ad.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

public final class ImageLoader {
	/**
	 * Built from the context passed to the first loadImage call, then reused for every later
	 * request.
	 */
	private static RequestQueue requestQueue;

	public static void loadImage(Context context, String imageUrl, ImageCallback imageCallback) {
		// Max width and height of 0 keep the decoded size unscaled. RGB_565 stores 2 bytes per
		// pixel and drops alpha.
		ImageRequest readCacheRequest = new ImageRequest(imageUrl,
				new ImageSuccessListener(imageCallback), 0, 0, ImageView.ScaleType.FIT_XY,
				Bitmap.Config.RGB_565, new ImageErrorListener(imageCallback));
		// Timeout starts at 3000 ms and allows 2 retries. With multiplier 1.0, each retry adds the
		// current timeout, giving 3000, 6000, then 12000 ms.
		readCacheRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 2, 1.0f));

		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		requestQueue.add(readCacheRequest);
	}
}
