/*
 * Receives load and image events from an ApiAdLoader and turns them into one success or one
 * failure on the owning ApiNative. When the ad data arrives, the ApiNative's state decides which
 * images to fetch. Each image callback then sets a flag on that ApiNative and reports success once
 * the images that mode needs have arrived. The exposed and renderFailed flags on the same object
 * let success and render failure each reach the user at most once.
 */
package com.veldaro.sdk.ad.nativead;

import com.veldaro.sdk.ad.api.ApiAd;
import com.veldaro.sdk.ad.api.ApiAdListener;

final class ApiListener implements ApiAdListener {
  final ApiNative nativeAd;

  ApiListener(final ApiNative nativeAd) {
    this.nativeAd = nativeAd;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onLoaded(final ApiAd ad) {
    // The mode is read when the ad data arrives, so setState must run before then. Any mode other
    // than these three fetches no image and so never reports success.
    switch (nativeAd.state) {
      case ApiNativeMode.SECONDARY_IMAGE:
        ad.loadSecondaryImage(nativeAd.getActivity());
        break;
      case ApiNativeMode.PRIMARY_IMAGE:
        ad.loadPrimaryImage(nativeAd.getActivity());
        break;
      case ApiNativeMode.ALL_IMAGES:
        ad.loadPrimaryImage(nativeAd.getActivity());
        ad.loadSecondaryImage(nativeAd.getActivity());
        break;
      default:
        break;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onLoadFailed() {
    nativeAd.onFailed("no fill.");
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void onPrimaryImageLoaded(final ApiAd ad) {
    // loaded records that the primary image arrived. In ALL_IMAGES mode success waits for the
    // secondary image too: if the primary arrives first it only sets this flag, and the later
    // secondary callback renders.
    nativeAd.loaded = true;
    switch (nativeAd.state) {
      case ApiNativeMode.PRIMARY_IMAGE:
        renderAd(ad);
        break;
      case ApiNativeMode.ALL_IMAGES:
        if (nativeAd.rendered) {
          renderAd(ad);
        }
        break;
      default:
        break;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onSecondaryImageLoaded(final ApiAd ad) {
    // rendered records that the secondary image arrived, mirroring the primary callback above.
    nativeAd.rendered = true;
    switch (nativeAd.state) {
      case ApiNativeMode.SECONDARY_IMAGE:
        renderAd(ad);
        break;
      case ApiNativeMode.ALL_IMAGES:
        if (nativeAd.loaded) {
          renderAd(ad);
        }
        break;
      default:
        break;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onPrimaryImageFailed() {
    nativeAd.loaded = false;
    notifyRenderFailed();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onSecondaryImageFailed() {
    nativeAd.rendered = false;
    notifyRenderFailed();
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public final void onClick() {
    nativeAd.onClick();
  }

  /**
   * The exposed flag lets onSuccess run once per ApiNative, whichever image callback gets here
   * first.
   */
  private void renderAd(final ApiAd ad) {
    if (!nativeAd.exposed) {
      nativeAd.exposed = true;
      nativeAd.onSuccess(ad);
    }
  }

  /**
   * renderFailed stops a second image failure from reporting again, so both images failing in
   * ALL_IMAGES mode yields a single "render failed." message.
   */
  private void notifyRenderFailed() {
    if (!nativeAd.renderFailed){
      nativeAd.renderFailed = true;
      nativeAd.onFailed("render failed.");
    }
  }
}
