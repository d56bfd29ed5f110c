package com.iflytek.readassistant.biz.push;

/**
 * A runnable, posted after push registration, that sets the captured uid as an alias of type
 * haitunvoice_android_uid through the controller's alias manager.
 */
final class AliasUploadTask implements Runnable {
  final PushTokenCallback parent;
  final String uid;

  AliasUploadTask(PushTokenCallback parent, String uid) {
    this.parent = parent;
    this.uid = uid;
  }

  @Override
  public final void run() {
    parent.controller.getPushConfig().setAlias(uid, "haitunvoice_android_uid", new AliasUploadCallback(this));
  }
}
