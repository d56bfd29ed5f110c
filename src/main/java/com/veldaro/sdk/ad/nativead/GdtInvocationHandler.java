/*
 * Dynamic-proxy handler that stands in for a listener interface loaded by reflection and forwards
 * its callbacks to a GdtNative by method name. A load callback calls render on the first returned
 * object. That object reaches onSuccess only when the render-success callback arrives.
 */
package com.veldaro.sdk.ad.nativead;

import com.veldaro.sdk.ad.util.ReflectUtils;
import com.veldaro.sdk.core.util.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

final  class GdtInvocationHandler implements InvocationHandler {
  final GdtNative nativeInstance;

  GdtInvocationHandler(final GdtNative nativeInstance) {
    this.nativeInstance = nativeInstance;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Object invoke(final Object proxy, final Method method, final Object[] args){
    Logger.info("GDTAPNative", "callback: " + method.getName());
    switch (method.getName()) {
      case "onNoAD":
        final String msg = ReflectUtils.invokeStringGetter(args, 0, "getErrorMsg");
        // Falls back to "no fill." when no error message can be read from the first argument.
        nativeInstance.onFailed(msg == null ? "no fill." : msg);
        break;
      case "onADLoaded":
        final List list = (List) args[0];
        if (list == null || list.size() == 0) {
          nativeInstance.onFailed("no fill.");
        } else {
          final Class clazz = list.get(0).getClass();
          final Method render = ReflectUtils.findMethod(clazz, "render");
          // Only the first element is rendered, matching the single ad that loadAD requests.
          ReflectUtils.invokeMethod(list.get(0), render);
        }
        break;
      case "onRenderFail":
        nativeInstance.onFailed("render failed.");
        break;
      case "onRenderSuccess":
        // The rendered object is stored as the ad, and GdtNative later casts it to View.
        nativeInstance.onSuccess(args[0]);
        break;
      case "onADClicked":
        nativeInstance.onClick();
        break;
      case "onADClosed":
        nativeInstance.onClose();
        break;
      default:
        break;
    }
    return null;
  }
}
