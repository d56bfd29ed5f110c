/*
 * Turns one location fix from the AMap client into a LocationData and passes it to a callback.
 * Every fix first stops the owning manager's client, so each request ends after one delivery. A
 * null fix or a nonzero error code goes to onError. A good fix has its fields copied one by one
 * and goes to onResult.
 */
package com.iflytek.ys.common.lbs;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.callback.Callback;

final class LocationListener implements AMapLocationListener {
	final LocationManager owner;
	private Callback<LocationData> callback;

	public LocationListener(LocationManager locationManager, Callback<LocationData> callback2) {
		this.owner = locationManager;
		this.callback = callback2;
	}

	@Override
	public final void onLocationChanged(AMapLocation location) {
		// one-shot request: stop after the first result
		owner.client.stopLocation();
		// With no callback the fix is dropped, but the client has still been stopped above.
		if (null != callback) {
			if (location == null) {
				callback.onError("-1", "定位失败", -1);
			} else if (location.getErrorCode() != 0) {
				// The SDK's numeric error code becomes a string for the callback's code argument.
				callback.onError(location.getErrorCode() + "", location.getErrorInfo(), -1);
			} else {
				LocationData data = new LocationData();
				data.setLongitude(location.getLongitude());
				data.setLatitude(location.getLatitude());
				data.setAccuracy(location.getAccuracy());
				data.setAltitude(location.getAltitude());
				data.setSpeed(location.getSpeed());
				data.setAddress(location.getAddress());
				data.setCountry(location.getCountry());
				data.setProvince(location.getProvince());
				data.setCity(location.getCity());
				data.setDistrict(location.getDistrict());
				data.setStreet(location.getStreet());
				data.setLocationDetail(location.getLocationDetail());
				data.setLocationType(location.getLocationType());
				data.setCityCode(location.getCityCode());
				data.setAdCode(location.getAdCode());

				// The second argument is -1 here, as it is on both error paths.
				callback.onResult(data, -1);
			}
		}
	}
}
