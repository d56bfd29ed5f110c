package com.veldaro.sdk.ad.nativead;

/**
 * Which images an api native ad loads before it counts as filled, or the form it is shown in.
 */
public final class ApiNativeMode {
  public static final int PRIMARY_IMAGE = 1;
  public static final int SECONDARY_IMAGE = 2;
  public static final int ALL_IMAGES = 3;
  // a banner shows the icon over the main image, a native ad the main image
  public static final int BANNER = ALL_IMAGES;
  public static final int NATIVE = PRIMARY_IMAGE;

  private ApiNativeMode() {
  }
}
