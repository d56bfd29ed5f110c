package com.iflytek.readassistant.biz.push;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * A runnable that initVendorPush posts to the worker handler. It registers the push controller
 * first, then HuaWeiRegister and MiPushRegistar, and logs any exception from those two without
 * rethrowing.
 */
final class VendorPushRegistrar implements Runnable {
  final Context context;

  VendorPushRegistrar(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    PushController.getInstance(context).register();
    try {
      HuaWeiRegister.register(context);
      MiPushRegistar.register(context, "none", "none");
    }
    catch (Exception e) {
      Logger.e("PushController", "onCreate()", e);
    }
  }
}
