// Stand-in for the Presage (Ogury) ad SDK (io.presage, not on Maven Central):
// the listener of an interstitial ad; the app implements none of its callbacks, so it has none here.
package io.presage.interstitial;

public interface PresageInterstitialCallback {
}
