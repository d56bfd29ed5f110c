package com.iflytek.ys.common.lbs;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.callback.Callback;

public class LocationManager implements LocationProvider {
	private static LocationManager instance;

	private LocationManager() {
	}

	/**
	 * Lazily created shared instance.
	 */
	public static LocationManager getInstance() {
		if (null == instance) {
			synchronized (LocationManager.class) {
				if (null == instance) {
					instance = new LocationManager();
				}
			}
		}
		return instance;
	}

	AMapLocationClient client;

	@Override
	public final void requestLocation(Context context, Callback<LocationData> callback) {
		// The client is built only on the first call. Each call replaces the listener, so
		// results go to the callback passed on the latest call.
		if (null == client) {
			client = new AMapLocationClient(context.getApplicationContext());

			AMapLocationClientOption option = new AMapLocationClientOption();
			option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// Fixes are requested every 60000 ms, but the listener stops the client after the
			// first result.
			option.setInterval(60000L);
			client.setLocationOption(option);
		}
		client.setLocationListener(new LocationListener(this, callback));
		client.startLocation();
	}
}
