// Stand-in for the Presage (Ogury) ad SDK (io.presage, not on Maven Central):
// the ad unit of an ad.
package io.presage.common;

public class AdConfig {
    private final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
