/*
 * Alert value built only through fromResponse from the protocol's AlertMessageInfo. It holds an
 * id, used to avoid repeat display, and the text shown as the dialog title.
 */
package com.iflytek.readassistant.biz.commonalert.model;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.protocol.bookshelf.AlertMessageInfo;

/**
 * 提醒信息
 */
public final class AlertMessage {
    private String alertId;    // 弹窗提醒id 唯一性
    private String alertText;  // 提醒文本内容

    /**
     * 生成提醒信息
     */
    public static AlertMessage fromResponse(AlertMessageInfo alertMessage) {
        // Returns null when the info is missing or either field is empty, so every instance has a
        // non-empty id and text. Callers treat null as nothing to show.
        if (alertMessage == null
                || TextUtils.isEmpty(alertMessage.alertId)
                || TextUtils.isEmpty(alertMessage.alertText)) {
            return null;
        }
        AlertMessage result = new AlertMessage();
        result.alertId = alertMessage.alertId;
        result.alertText = alertMessage.alertText;
        return result;
    }

    public String getAlertId() {
        return alertId;
    }

    public String getAlertText() {
        return alertText;
    }


    @Override
    public String toString() {
        // Used in log lines such as CommonAlertResultCallback's onResult trace.
        return "AlertMessage{" +
                "mAlertId='" + alertId + '\'' +
                ", mAlertText='" + alertText + '\'' +
                '}';
    }
}
