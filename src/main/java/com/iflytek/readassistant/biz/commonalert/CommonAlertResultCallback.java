/*
 * Receives the fetched alert and shows it as a dialog on the current activity, at most once per
 * consecutive id. The id of the last shown alert is kept in the FLYSETTING settings store. A null
 * message, or one whose id matches the stored id, is dropped. After showing, it records FT19001
 * and stores the new id. Errors are ignored.
 */
package com.iflytek.readassistant.biz.commonalert;

import android.app.Activity;

import com.iflytek.readassistant.biz.commonalert.model.AlertMessage;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 请求消息提醒后的回调
 *
 */
final class CommonAlertResultCallback implements Callback<AlertMessage> {
    final CommonAlertModuleImpl module;

    /**
     * 构造函数
     *
     */
    CommonAlertResultCallback(CommonAlertModuleImpl commonAlertModuleImpl) {
        this.module = commonAlertModuleImpl;
    }

    @Override
    public final void onResult(AlertMessage alertMessage, long id) {
        Logger.d("CommonAlertModuleImpl", "onResult() alertMessage = " + alertMessage);

        // 若弹窗以已弹过，则不再弹
        if (alertMessage != null) {
            String alertId = SettingsStore.getSettings("FLYSETTING").getString(
                    "com.iflytek.readassistant.voicereader.KEY_COMMON_ALERT_ID");
            // Only the last shown id is remembered. For example, with "A" stored, "B" shows and
            // replaces it, and a later "A" then differs and shows again.
            if (alertId != null && alertId.equals(alertMessage.getAlertId())) {
                Logger.d("CommonAlertModuleImpl", "onResult() alert message with id "
                        + alertId + " has shown");
                return;
            }
        } else {
            // alertMessage为空，无需弹窗
            return;
        }

        // 获取当前显示的Activity
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        // With no current activity nothing is shown and the id is not saved, so the same alert can
        // appear on a later request.
        if (activity != null) {
            CommonDialogBuilder builder = new CommonDialogBuilder();
            // The id is written only after show is called, so an alert counts as shown once it has
            // been displayed.
            builder.setTitle(alertMessage.getAlertText()).setPositiveText(
                    "知道了")
                    .setPolicy(new AlertAcknowledgeAction(this))
                    .show(activity);
            // 积点
            DataStatisticsHelper.onEvent("FT19001");
            // 保存提醒已弹过
            SettingsStore.getSettings("FLYSETTING").setString(
                    "com.iflytek.readassistant.voicereader.KEY_COMMON_ALERT_ID", alertMessage.getAlertId());
        }

    }

    /**
     * Failures, including the uid error 300004, show nothing.
     */
    @Override
    public final void onError(String errorCode, String errorDesc, long id) {
    }
}
