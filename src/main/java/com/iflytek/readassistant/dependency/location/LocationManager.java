/*
 * Wraps the library locator of the same simple name. Each locate call queues its callback and asks
 * the library for a location, always passing the one shared resultCallback. When a result or error
 * comes back, the queue is copied and cleared under this object's lock, and each copied callback
 * is then notified outside it. Only a success updates the cached location that getLocationData
 * returns.
 */
package com.iflytek.readassistant.dependency.location;

import android.content.Context;

import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位管理：发起定位，缓存最近一次定位结果，并把结果回调给所有等待中的调用方
 */
public final class LocationManager {
    private static volatile LocationManager instance;

    private LocationData locationData;
    private final List<Callback<LocationData>> pendingCallbacks = new ArrayList<Callback<LocationData>>();
    /**
     * A single instance for all requests, so every library response goes through the same
     * drain-and-notify path.
     */
    private final Callback<LocationData> resultCallback = new Callback<LocationData>() {
        @Override
        public void onResult(LocationData result, long requestId) {
            List<Callback<LocationData>> callbacks;
            synchronized (LocationManager.this) {
                locationData = result;
                // Copying and clearing under the lock, then calling out afterwards, keeps caller
                // code from running while the monitor is held. A callback that calls locate again
                // joins the next batch, not this one.
                callbacks = new ArrayList<Callback<LocationData>>(pendingCallbacks);
                pendingCallbacks.clear();
            }
            for (Callback<LocationData> callback : callbacks) {
                callback.onResult(result, requestId);
            }
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            // Errors leave locationData untouched, so the last successful fix stays readable.
            List<Callback<LocationData>> callbacks;
            synchronized (LocationManager.this) {
                callbacks = new ArrayList<Callback<LocationData>>(pendingCallbacks);
                pendingCallbacks.clear();
            }
            for (Callback<LocationData> callback : callbacks) {
                callback.onError(errorCode, errorDesc, requestId);
            }
        }
    };

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    private LocationManager() {
    }

    /**
     * 最近一次定位成功的结果，未定位过时为null
     */
    public synchronized LocationData getLocationData() {
        return locationData;
    }

    /**
     * 发起一次定位，结果通过callback返回
     */
    public void locate(Context context, Callback<LocationData> callback) {
        synchronized (this) {
            // A null callback still triggers a request; its result only updates the cache.
            if (callback != null) {
                pendingCallbacks.add(callback);
            }
        }
        // Each call issues a new request. The first response drains every callback queued so far,
        // so a later response may find the queue empty and only refresh the cached location.
        com.iflytek.ys.common.lbs.LocationManager.getInstance().requestLocation(context, resultCallback);
    }

    public void startLocation(Context context, Callback<LocationData> callback) {
        locate(context, callback);
    }
}
