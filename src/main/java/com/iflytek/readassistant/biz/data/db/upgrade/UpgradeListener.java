/*
 * Callback run on the upgrade thread once all upgrade steps have finished.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

public interface UpgradeListener {
    void onUpgradeFinished();
}
