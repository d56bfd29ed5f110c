// Stand-in for the Bytedance ad SDK (com.bytedance.sdk.openadsdk, not on Maven Central):
// the ad type the app checks; nothing here serves such ads.
package com.bytedance.sdk.openadsdk;

public interface TTSplashAd {
    int getInteractionType();
}
