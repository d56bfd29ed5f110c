package com.iflytek.ys.core.network;

import com.iflytek.ys.core.util.system.NetworkType;

/**
 * Learns of changes of the network connection (see {@link NetworkMonitor}).
 */
public interface ConnectivityListener {
    default void onConnectivityChanged(NetworkType type) {
    }
}
