/*
 * Native ad backed by an ApiAdLoader: loadPlatformAd starts the request with an ApiListener, which
 * stores the loaded ApiAd through onSuccess. The text getters read the first item of that ad. The
 * view is an image view whose touches are bound to the ApiAd, and exposing calls the ad's show
 * once. The flag fields are shared with ApiListener, which reads and sets them as the load
 * progresses.
 */
package com.veldaro.sdk.ad.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.AdType;
import com.veldaro.sdk.ad.api.ApiAd;
import com.veldaro.sdk.ad.api.ApiAdLoader;

import java.util.List;

public final class ApiNative extends NativeBase {
  /**
   * Image mode read by ApiListener; by default only the primary image is fetched.
   */
  int state = ApiNativeMode.PRIMARY_IMAGE;
  /**
   * exposed and renderFailed make success and render failure report once. loaded and rendered
   * record that the primary and secondary images have arrived.
   */
  boolean exposed = false;
  boolean renderFailed = false;
  boolean loaded = false;
  boolean rendered = false;

  public ApiNative(final Activity activity, final AdType type, final AdSlot slot, final String appID, final NativeListener listener) {
    super(activity, type, slot, appID, listener);
  }

  /**
   * 设置模式
   *
   * @param state  模式
   */
  public final void setState(int state) {
    // Must be called before load so that ApiListener sees this mode when the ad data arrives.
    this.state = state;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void loadPlatformAd() {
    final ApiAdLoader loader = new ApiAdLoader(getActivity(), getSlot().getSlotId());
    loader.setListener(new ApiListener(this));
    loader.load();
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final ApiAd getAd() {
    return (ApiAd) super.getAd();
  }

  /**
   * 获取广告
   *
   * @return 广告实例
   */
  public final ApiAd getApiAd() {
    return (ApiAd) super.getAd();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getTitle() {
    // These getters assume the ad holds at least one item; the IfLoaded wrappers in NativeBase
    // only check that the ad is non-null.
    return getApiAd().getItems().get(0).getTitle();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getDescription() {
    return getApiAd().getItems().get(0).getDescription();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getIconUrl() {
    return getApiAd().getItems().get(0).getIconUrl();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getImageUrl() {
    return getApiAd().getItems().get(0).getScreenshotUrl();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getActionText() {
    return "查看详情";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final View createPlatformView(final ViewGroup container, final int width) {
    final View view = createImageView(container, width);
    getApiAd().bindTouchView(container, view);
    return view;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final void onExpose() {
    // NativeBase.expose calls this before it sets shown, so the first expose calls show and later
    // ones skip it.
    if (!isShown()) {
      getApiAd().show();
    }
  }

  /**
   * 获取广告的图片bitmap
   *
   * @return 图片bitmap
   */
  public final List<Bitmap> getImages() {
    final ApiAd ad = getApiAd();
    // Returns null when no ad has been stored yet.
    return ad == null ? null : ad.getBitmaps();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getPlatformName() {
    return "api";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final void bindPlatformView(final ViewGroup container) {
    getApiAd().bindTouchView(container, container);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void destroy() {
    super.destroy();
    getApiAd().recycleBitmaps();
  }
}
