package com.iflytek.readassistant.biz.push;

import android.content.Context;

import com.iflytek.readassistant.dependency.uid.UidListener;
import com.iflytek.ys.core.login.AnonyLoginInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Relays UID events from the UID manager to the push module. Each received UID is passed, with the
 * stored context, to PushModuleImpl.setAlias, and a failed UID request is ignored.
 */
final class AliasSetListener implements UidListener {
  final PushModuleImpl module;
  final Context context;

  AliasSetListener(PushModuleImpl module, Context context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public final void onUidReceived(AnonyLoginInfo uidRsp) {
    Logger.d("PushModuleImpl", "notify PushModuleImpl.setUid");
    this.module.setAlias(this.context, uidRsp.getUid());
  }

  @Override
  public final void onUidFailed() {
  }
}
