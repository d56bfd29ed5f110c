/*
 * Lazily created process-wide singleton that queries the default Bluetooth adapter on each call.
 * Nothing is cached: every call reads the adapter afresh, and any exception from the platform is
 * logged and turned into false.
 */
package com.iflytek.ys.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

/**
 * Answers whether Bluetooth is on and whether a headset or A2DP device is connected. Without an
 * adapter or without permission both answers are false.
 */
public final class BluetoothHelper {
    private static final String TAG = "BluetoothHelper";
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile BluetoothHelper instance;

    private final Context context;

    private BluetoothHelper(Context context) {
        // Only the application context is kept, so no activity is held by the singleton.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static BluetoothHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BluetoothHelper.class) {
                if (instance == null) {
                    // The context of the first call is the one kept; later arguments are ignored.
                    instance = new BluetoothHelper(context);
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled();
        } catch (Exception e) {
            Logger.warn(TAG, "isEnabled()", e);
            return false;
        }
    }

    public boolean isConnected() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return false;
            }
            // Either connected profile is enough; A2DP is checked first and the headset profile
            // only when A2DP is not connected.
            return adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                    || adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (Exception e) {
            Logger.warn(TAG, "isConnected()", e);
            return false;
        }
    }
}
