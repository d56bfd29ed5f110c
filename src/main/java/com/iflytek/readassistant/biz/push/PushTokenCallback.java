package com.iflytek.readassistant.biz.push;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.common.push.RegisterCallback;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.AppProcessUtils;

/**
 * Handles the push client's registration result. In the main process with a non-empty token, it
 * reads the current uid and, if there is one, posts an AliasUploadTask to the main handler with a
 * 500 ms delay. An empty token, another process or a missing uid does nothing, and any throwable
 * is logged.
 */
final class PushTokenCallback implements RegisterCallback {
  final PushController controller;

  PushTokenCallback(PushController controller) {
    this.controller = controller;
  }

  @Override
  public final void onRegistered(String token) {
    if (AppProcessUtils.isMainProcess(this.controller.context) && !TextUtils.isEmpty(token)) {
      try {
        String uid = UidManager.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
          Logger.d("PushController", "onSuccess() deviceToken get, add alias uid to umeng");
          TaskHandlers.getMainHandler().postDelayed(new AliasUploadTask(this, uid), 500L);
        }
      }
      catch (Throwable e) {
        Logger.e("PushController", "onSuccess()", e);
      }
    }
  }
}
