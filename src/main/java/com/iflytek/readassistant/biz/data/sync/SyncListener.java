/*
 * Receives the success or failure outcome of a sync started by SyncStarter.
 */
package com.iflytek.readassistant.biz.data.sync;

/**
 * 同步监听器
 *
 */
public interface SyncListener {

  void onSuccess();

  void onFailure();
}
