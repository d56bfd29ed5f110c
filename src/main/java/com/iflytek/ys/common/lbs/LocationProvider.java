/*
 * Declares a single call that asks for a location and reports it through a callback.
 */
package com.iflytek.ys.common.lbs;

import android.content.Context;

import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.callback.Callback;

public interface LocationProvider {
	void requestLocation(Context context, Callback<LocationData> callback);
}
