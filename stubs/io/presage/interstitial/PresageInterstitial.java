// Stand-in for the Presage (Ogury) ad SDK (io.presage, not on Maven Central):
// an interstitial ad. No ad can be had here: load() finds none, so isLoaded() stays false and show()
// shows nothing; both are recorded in the log.
package io.presage.interstitial;

import android.app.Activity;
import android.util.Log;

import io.presage.common.AdConfig;

public class PresageInterstitial {
    private final AdConfig config;
    private PresageInterstitialCallback callback;

    public PresageInterstitial(Activity activity, AdConfig config) {
        this.config = config;
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        Log.i("PresageInterstitial", "load " + config.getAdUnitId() + ": no ad available");
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.i("PresageInterstitial", "show " + config.getAdUnitId() + ": nothing loaded");
    }
}
