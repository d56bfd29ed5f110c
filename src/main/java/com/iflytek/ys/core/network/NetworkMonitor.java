/*
 * Process-wide registry of connectivity listeners. notifyChanged runs each listener on its
 * caller's thread, in order of registration.
 */
package com.iflytek.ys.core.network;

import com.iflytek.ys.core.util.system.NetworkType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of network changes and tells them of a change.
 */
public final class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    /**
     * Copy-on-write lets listeners add or remove themselves during notifyChanged. The loop walks a
     * snapshot, so such changes apply from the next notification.
     */
    private final List<ConnectivityListener> mListeners = new CopyOnWriteArrayList<ConnectivityListener>();

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(ConnectivityListener listener) {
        // Null and duplicates (by equals) are ignored, so a listener is told once per change.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ConnectivityListener listener) {
        mListeners.remove(listener);
    }

    public void notifyChanged(NetworkType type) {
        for (ConnectivityListener listener : mListeners) {
            listener.onConnectivityChanged(type);
        }
    }
}
