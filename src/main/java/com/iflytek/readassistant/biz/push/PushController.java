/*
 * A lazily created singleton that wraps the push client. The constructor sets up PushManager and
 * the event handler only when isPushOpen is true; otherwise context, pushClient and eventHandler
 * stay null. Every public action checks the flag and the client before acting, so with push closed
 * they do nothing. The flow is getInstance, then init to attach PushEventHandler, register with a
 * PushTokenCallback, and onAppStart on activity creation.
 */
package com.iflytek.readassistant.biz.push;

import android.content.Context;
import android.os.Handler;

import com.iflytek.readassistant.dependency.base.config.ConfigFlags;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.ys.common.push.AliasManager;
import com.iflytek.ys.common.push.PushManager;
import com.iflytek.ys.common.push.PushWrapper;
import com.iflytek.ys.common.push.RegisterCallback;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;

public final class PushController {
  private PushWrapper pushClient;
  /**
   * Package-visible so PushTokenCallback can check the process; it is null when push is closed.
   */
  Context context;
  private PushEventHandler eventHandler;

  private PushController(Context context) {
    if (isPushOpen()) {
      this.context = context;

      PushManager.init(this.context);
      PushManager.setDebugEnabled(ConfigFlags.enabled);
      pushClient = PushManager.getWrapper();

      eventHandler = new PushEventHandler(this);
    }
  }

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built instance.
   */
  private static volatile PushController instance = null;

  /**
   * Only the context from the first call is used; contexts passed to later calls are ignored.
   */
  public static PushController getInstance(Context context) {
    if (instance == null) {
      synchronized (PushController.class) {
        if (instance == null) {
          instance = new PushController(context);
        }
      }
    }

    return instance;
  }

  /**
   * Registration runs on the worker handler through VendorPushRegistrar, not on the caller's
   * thread.
   */
  public static void initVendorPush(Context context) {
    Handler workerHandler = TaskHandlers.getWorkerHandler();
    workerHandler.post(new VendorPushRegistrar(context));
  }

  public final synchronized void register() {
    if (isPushOpen()) {
      doRegister(new PushTokenCallback(this));
    }
  }

  /**
   * 初始化推送并设置推送事件监听
   */
  public final synchronized void init() {
    if (isPushOpen()) {
      Logger.d("PushController", "push init");
      if (pushClient != null) {
        pushClient.init(eventHandler);
      }
    }
  }

  private synchronized void doRegister(RegisterCallback callback) {
    if (isPushOpen()) {
      Logger.d("PushController", "push register");
      if (pushClient != null) {
        pushClient.register(callback);
      }
    }
  }

  public final synchronized void onAppStart() {
    if (isPushOpen()) {
      Logger.d("PushController", "push onAppStart");
      if (pushClient != null) {
        pushClient.reportAppStart();
      }
    }
  }

  /**
   * Returns null when push is closed, because no client exists then.
   */
  public final String getDeviceToken() {
    return pushClient != null ? pushClient.getRegisterId() : null;
  }

  // 功能开关对 PUSH 返回 true 时视为推送关闭
  private static boolean isPushOpen() {
    boolean rc = !FeatureManager.getInstance().isFeatureEnabled(FeatureType.PUSH);
    Logger.d("PushController", "isPushOpen push open = " + rc);
    return rc;
  }

  /**
   * The client is not null-checked here. The callers reach this method only after the client has
   * produced a token or a device token.
   */
  public final AliasManager getPushConfig() {
    return pushClient.getAliasManager();
  }
}
