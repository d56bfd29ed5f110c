/*
 * Dialog button policy that runs the confirm listener each time isPositiveEnabled is called, then
 * returns the base policy's answer.
 */
package com.iflytek.readassistant.biz.offline.util;

import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;

final class ConfirmDownloadDialog extends ButtonPolicy {

    final OnConfirmListener onConfirm;

    ConfirmDownloadDialog(OnConfirmListener onConfirm) {
        this.onConfirm = onConfirm;
    }

    @Override
    public boolean isPositiveEnabled() {
        if (onConfirm != null) {
            onConfirm.onConfirmed();
        }
        return super.isPositiveEnabled();
    }
}
