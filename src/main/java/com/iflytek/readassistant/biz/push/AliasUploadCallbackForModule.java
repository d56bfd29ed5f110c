package com.iflytek.readassistant.biz.push;

import com.iflytek.ys.common.push.AliasCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Callback for the alias upload started by PushModuleImpl.setAlias. It only writes debug logs
 * under the module's tag, logging the error code as null and the failure message as received.
 */
final class AliasUploadCallbackForModule implements AliasCallback {
  final PushModuleImpl module;

  AliasUploadCallbackForModule(PushModuleImpl module) {
    this.module = module;
  }

  @Override
  public final void onSuccess() {
    Logger.d("PushModuleImpl", "onSuccess() add alias uid to umeng success");
  }

  @Override
  public final void onFailure(String errMsg) {
    Logger.d("PushModuleImpl", "onError() add alias uid to umeng fail, errCode = " + null + ", errMsg = " + errMsg);
  }
}
