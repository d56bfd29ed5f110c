package com.veldaro.sdk.ad.nativead;

/**
 * Which image of a platform native ad is used: the large image or the icon.
 */
public final class ImageMode {
  public static final int IMAGE = 1;
  public static final int ICON = 2;

  private ImageMode() {
  }
}
