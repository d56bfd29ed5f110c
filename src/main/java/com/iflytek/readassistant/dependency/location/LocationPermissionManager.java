/*
 * Gates location requests on permission. requestLocation checks the fine and coarse location
 * permissions and either delegates to LocationManager.locate or fails at once with
 * ERROR_NO_PERMISSION. applyLocationPermission goes through the permission helper's prompt and
 * locates only after a grant.
 */
package com.iflytek.readassistant.dependency.location;

import android.Manifest;
import android.content.Context;

import com.iflytek.readassistant.dependency.permission.LocationPermissionCallback;
import com.iflytek.readassistant.dependency.permission.LocationPermissionHelper;
import com.iflytek.readassistant.dependency.permission.PermissionManager;
import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.callback.Callback;

/**
 * 带定位权限检查的定位入口
 */
public final class LocationPermissionManager {
    /** 没有定位权限时回调的错误码 */
    public static final String ERROR_NO_PERMISSION = "-2";

    private static volatile LocationPermissionManager instance;

    public static LocationPermissionManager getInstance() {
        if (instance == null) {
            synchronized (LocationPermissionManager.class) {
                if (instance == null) {
                    instance = new LocationPermissionManager();
                }
            }
        }
        return instance;
    }

    private LocationPermissionManager() {
    }

    /**
     * 已有定位权限时定位，否则回调错误（不弹出权限申请）
     */
    public void requestLocation(Context context, Callback<LocationData> callback) {
        if (PermissionManager.hasPermissions(context, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
            LocationManager.getInstance().locate(context, callback);
        } else if (callback != null) {
            // The request id is -1 because no request was issued. With a null callback, the
            // refusal is silent.
            callback.onError(ERROR_NO_PERMISSION, "no location permission", -1);
        }
    }

    /**
     * 申请定位权限，授权后定位
     */
    public void applyLocationPermission(final Context context, final Callback<LocationData> callback) {
        LocationPermissionHelper.requestLocationPermission(context, new LocationPermissionCallback() {
            @Override
            public void onGranted() {
                // The callback may be null here; locate accepts that and still requests a
                // location.
                LocationManager.getInstance().locate(context, callback);
            }

            @Override
            public void onDenied() {
                if (callback != null) {
                    // Reuses the no-permission code, so callers handle denial and missing
                    // permission the same way.
                    callback.onError(ERROR_NO_PERMISSION, "location permission denied", -1);
                }
            }
        });
    }
}
