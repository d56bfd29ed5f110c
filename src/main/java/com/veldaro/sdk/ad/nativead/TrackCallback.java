/*
 * Request callback that continues a one-at-a-time tracking send: when a request finishes, it asks
 * the NativeBase to send the next URL from the same list.
 */
package com.veldaro.sdk.ad.nativead;

import com.veldaro.sdk.core.util.ResultListener;

import java.util.List;

final  class TrackCallback implements ResultListener {
  final NativeBase nativeBase;
  final List urls;

  TrackCallback(final NativeBase nativeBase, final List urls) {
    this.nativeBase = nativeBase;
    this.urls = urls;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onStart() {
    //do nothing.
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onSuccess(final Object result) {
    //do nothing.
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onFinish() {
    // The chain continues only from here; onSuccess and onError leave it alone.
    nativeBase.sendTrack(urls);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onError(final String msg) {
    //do nothing.
  }
}
