// Stand-in for the Presage (Ogury) ad SDK (io.presage, not on Maven Central):
// starting the SDK only records it in the log; no ads are served here.
package io.presage;

import android.content.Context;
import android.util.Log;

public class Presage {
    private static final Presage INSTANCE = new Presage();
    private String assetKey;

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void start(String assetKey, Context context) {
        this.assetKey = assetKey;
        Log.i("Presage", "start " + assetKey);
    }

    public boolean isStarted() {
        return assetKey != null;
    }
}
