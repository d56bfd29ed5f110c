package com.iflytek.readassistant.biz.push;

import com.iflytek.ys.common.push.AliasCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Logs the outcome of the alias upload started by AliasUploadTask. Success and failure only write
 * debug logs: the error code is always logged as null and the message is logged as given.
 */
final class AliasUploadCallback implements AliasCallback {
  final AliasUploadTask task;

  AliasUploadCallback(AliasUploadTask task) {
    this.task = task;
  }

  @Override
  public final void onSuccess() {
    Logger.d("PushController", "onSuccess() add alias uid to umeng success");
  }

  @Override
  public final void onFailure(String errMsg) {
    Logger.d("PushController", "onError() add alias uid to umeng fail, errCode = " + null + ", errMsg = " + errMsg);
  }
}
