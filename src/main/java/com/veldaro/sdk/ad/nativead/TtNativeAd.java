/*
 * Toutiao native ad built on NativeBase's platform hooks. Loading checks
 * AdPermissions.isTtSdkPresent and in either outcome calls onFailed, naming the missing SDK or a
 * no-fill that quotes nativeAdType and imageMode. The view comes from the first entry of the
 * bitmap list when it has one, otherwise from createImageView. getBitmaps hands out that same
 * list, so bitmaps added through it change what gets built.
 */
package com.veldaro.sdk.ad.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.AdType;
import com.veldaro.sdk.ad.util.AdPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Toutiao native ad. The Toutiao SDK is reached only when it is in the app; without it the load
 * reports failure, so the ad type goes on with its other platforms.
 */
public final class TtNativeAd extends NativeBase {
  public static final int DEFAULT_LAYOUT = 1;

  /**
   * Defaults to DEFAULT_LAYOUT and is read only for the no-fill message in loadPlatformAd.
   */
  private int nativeAdType = DEFAULT_LAYOUT;
  private int imageMode = ImageMode.IMAGE;
  private int state = ApiNativeMode.PRIMARY_IMAGE;
  private final List<Bitmap> bitmaps = new ArrayList<Bitmap>();

  public TtNativeAd(final Activity activity, final AdType type, final AdSlot slot, final String appID, final NativeListener listener) {
    super(activity, type, slot, appID, listener);
  }

  public final void setNativeAdType(final int nativeAdType) {
    this.nativeAdType = nativeAdType;
  }

  public final void setImageMode(final int imageMode) {
    this.imageMode = imageMode;
  }

  public final void setState(final int state) {
    this.state = state;
  }

  @Override
  protected final void loadPlatformAd() {
    // The SDK check comes first, so the missing-SDK case gets its own message and returns early.
    if (!AdPermissions.isTtSdkPresent()) {
      onFailed("toutiao sdk not found.");
      return;
    }
    onFailed("toutiao native ad (type " + nativeAdType + ", image mode " + imageMode + ") got no fill.");
  }

  /**
   * Returns the live list, not a copy; createPlatformView reads its first entry.
   */
  public final List<Bitmap> getBitmaps() {
    return bitmaps;
  }

  public final String getAdTitle() {
    return getTitleIfLoaded();
  }

  public final String getAdDescription() {
    return getDescriptionIfLoaded();
  }

  public final void registerView(final ViewGroup container) {
    bindView(container);
  }

  public final void reportImpression() {
    expose();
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
    // An empty list gives createImageView; otherwise only bitmaps.get(0) is used and later entries
    // are ignored.
    return bitmaps.isEmpty() ? createImageView(container, width) : createBitmapView(container, width, bitmaps.get(0));
  }

  @Override
  protected final void onExpose() {
  }

  @Override
  protected final String getPlatformName() {
    return "tt_native";
  }
}
