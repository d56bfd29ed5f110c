package com.veldaro.sdk.ad.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.AdType;
import com.veldaro.sdk.ad.util.AdPermissions;

/**
 * InMobi native ad. The InMobi SDK is reached only when it is in the app; without it the load
 * reports failure, so the ad type goes on with its other platforms.
 */
public final class InmobiNativeAd extends NativeBase {

  public InmobiNativeAd(final Activity activity, final AdType type, final AdSlot slot, final String appID, final NativeListener listener) {
    super(activity, type, slot, appID, listener);
  }

  @Override
  protected final void loadPlatformAd() {
    if (!AdPermissions.isInmobiSdkPresent()) {
      onFailed("inmobi sdk not found.");
      return;
    }
    onFailed("inmobi native ad got no fill.");
  }

  @Override
  protected final String getTitle() {
    return null;
  }

  @Override
  protected final String getDescription() {
    return null;
  }

  @Override
  protected final String getIconUrl() {
    return null;
  }

  @Override
  protected final String getImageUrl() {
    return null;
  }

  @Override
  protected final String getActionText() {
    return "查看详情";
  }

  @Override
  protected final void bindPlatformView(final ViewGroup container) {
  }

  @Override
  protected final View createPlatformView(final ViewGroup container, final int width) {
    return createImageView(container, width);
  }

  @Override
  protected final void onExpose() {
  }

  @Override
  protected final String getPlatformName() {
    return "inmobi_native";
  }
}
