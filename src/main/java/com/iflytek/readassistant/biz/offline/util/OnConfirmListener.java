/*
 * Callback run when a download goes ahead, either at once on wifi or from the prompt dialog.
 */
package com.iflytek.readassistant.biz.offline.util;

public interface OnConfirmListener {
    void onConfirmed();
}
