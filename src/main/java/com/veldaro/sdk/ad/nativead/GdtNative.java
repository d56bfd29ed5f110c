/*
 * Native ad that drives an ad class entirely through reflection. loadPlatformAd builds a size
 * object and a proxy listener backed by GdtInvocationHandler, then constructs the ad. It sets a
 * download confirmation policy and requests one ad, and the handler later stores the rendered view
 * through onSuccess. The text getters all return null, so the IfLoaded getters yield null for this
 * platform even after a load. The ad can only be shown through createView, not bindView.
 */
package com.veldaro.sdk.ad.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.veldaro.sdk.ad.APAD;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.AdType;
import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * GDT原生广告
 */
public final class GdtNative extends NativeBase {

  public GdtNative(final Activity activity, final AdType type, final AdSlot slot, final String appID, final NativeListener listener) {
    super(activity, type, slot, appID, listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void loadPlatformAd() {

    final Class sizeClass = ReflectUtils.loadClass("");
    // FULL_WIDTH and AUTO_HEIGHT are read from the size class and become the size used at load
    // time.
    final int fullWidth = ReflectUtils.getStaticIntField(sizeClass, "FULL_WIDTH");
    final int autoHeight = ReflectUtils.getStaticIntField(sizeClass, "AUTO_HEIGHT");


    final Class listenerClass = ReflectUtils.loadClass("");
    final Class gdtNative = ReflectUtils.loadClass("");
    // The constructor takes the context, the size object, the app id, the slot id and the proxy
    // listener, in that order, as passed below.
    final Constructor gdtNativeConstructor = ReflectUtils.findConstructor(gdtNative, Context.class, sizeClass, String.class, String.class, listenerClass);


    final Object adSize = ReflectUtils.newInstance(ReflectUtils.findConstructor(sizeClass, int.class, int.class), fullWidth, autoHeight);

    final Object proxyInstance = ReflectUtils.newProxy(listenerClass, new GdtInvocationHandler(this));
    final Object nativeAdInstance = ReflectUtils.newInstance(gdtNativeConstructor, getActivity(), adSize, getSlot().getAppId(), getSlot().getSlotId(), proxyInstance);
    final Class confirmPolicyClass = ReflectUtils.loadClass("");
    final Object sNoConfirmPolicy = ReflectUtils.getStaticField(confirmPolicyClass, "NOConfirm");
    final Object sDefaultPolicy = ReflectUtils.getStaticField(confirmPolicyClass, "Default");

    final Method senDownloadAppConfirmPolicy = ReflectUtils.findMethod(gdtNative, "setDownAPPConfirmPolicy", confirmPolicyClass);

    // NOConfirm is used when APAD.isEnabled() returns true, otherwise Default.
    ReflectUtils.invokeMethod(nativeAdInstance, senDownloadAppConfirmPolicy, APAD.isEnabled() ? sNoConfirmPolicy : sDefaultPolicy);

    final Method loadAD = ReflectUtils.findMethod(gdtNative, "loadAD", int.class);

    // Requests a single ad; the handler renders only the first returned element.
    ReflectUtils.invokeMethod(nativeAdInstance, loadAD, 1);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getTitle() {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getDescription() {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getIconUrl() {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getImageUrl() {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getActionText() {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final View createPlatformView(final ViewGroup container, final int width) {
    container.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    final Class adSize = ReflectUtils.loadClass("");
    final Constructor constructor = ReflectUtils.findConstructor(adSize, int.class, int.class);
    final int autoHeight = ReflectUtils.getStaticIntField(adSize, "AUTO_HEIGHT");

    // The width passed to createView replaces the full width used at load time, while the height
    // stays automatic.
    final Object size = ReflectUtils.newInstance(constructor, width, autoHeight);

    final Method setSize = ReflectUtils.findMethod(getAd().getClass(), "setAdSize", adSize);

    ReflectUtils.invokeMethod(getAd(), setSize, size);
    // The object stored by onSuccess is the rendered ad, and it is used here directly as the view.
    return (View) getAd();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final void onExpose() {
    //expose not needed.
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getPlatformName() {
    return "gdt_native";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final void bindPlatformView(final ViewGroup container) {
    // This platform supplies its own view, so callers must use createView rather than bindView.
    throw new RuntimeException("Unsupported Operation.");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void destroy() {
    super.destroy();
    // The ad's own destroy method is looked up and called by reflection after the base destroy.
    final Method aDestroy = ReflectUtils.findMethod(getAd().getClass(), "destroy");
    ReflectUtils.invokeMethod(getAd(), aDestroy);
  }
}
