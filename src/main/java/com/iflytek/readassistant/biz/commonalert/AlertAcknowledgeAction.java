/*
 * Button policy for the common alert dialog. Each time the dialog asks whether the negative action
 * is enabled, it records statistics event FT19002 and answers yes.
 */
package com.iflytek.readassistant.biz.commonalert;

import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 点击弹窗后的回调
 */
final class AlertAcknowledgeAction extends ButtonPolicy {
    final CommonAlertResultCallback callback;

    AlertAcknowledgeAction(CommonAlertResultCallback CommonAlertCallback) {
        this.callback = CommonAlertCallback;
    }

    @Override
    public final boolean isNegativeEnabled() {
        // 积点
        DataStatisticsHelper.onEvent("FT19002");
        return true;
    }
}
