/*
 * Image-load callback that puts a fetched bitmap into an ImageView and sizes the view to keep the
 * bitmap's aspect ratio.
 */
package com.veldaro.sdk.ad.nativead;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldaro.sdk.ad.util.ImageCallback;

final  class BitmapLoadCallback implements ImageCallback {
  final NativeBase nativeBase;
  final ImageView imageView;
  final ViewGroup container;
  final int viewWidth;

  BitmapLoadCallback(final NativeBase nativeBase, final ImageView imageView,
      final ViewGroup container, final int viewWidth) {
    this.nativeBase = nativeBase;
    this.imageView = imageView;
    this.container = container;
    this.viewWidth = viewWidth;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onSuccess(final Bitmap bitmap) {
    imageView.setImageBitmap(bitmap);
    int w = container.getWidth();
    float ratio = bitmap.getWidth() * 1.0F / bitmap.getHeight();
    // -1 means fill the container: a 600x300 bitmap (ratio 2.0) in a 1080-pixel-wide container
    // gives 1080x540. Any other viewWidth replaces the container width.
    if (viewWidth != -1) {
      w = viewWidth;
    }
    final int h = (int) (w / ratio);
    // LinearLayout params are used because createImageView places the view inside a LinearLayout.
    imageView.setLayoutParams(new LinearLayout.LayoutParams(w, h));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onError() {
    //do nothing.
  }
}
