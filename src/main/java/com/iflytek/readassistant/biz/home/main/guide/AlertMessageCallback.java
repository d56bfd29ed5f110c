/*
 * Handles the server reply for alert messages. It keeps the first non-null message of type "1" on
 * the helper and shows the dialog at once if the splash screen has already finished. Otherwise the
 * helper's splash event shows the dialog later.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import com.iflytek.readassistant.biz.data.model.AlertMessage;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 对弹窗信息的回调
 */
final class AlertMessageCallback implements Callback {
    final AlertMessageHelper helper;

    AlertMessageCallback(AlertMessageHelper helper) {
        this.helper = helper;
    }

    /**
     * 获得弹窗信息
     * @param result    弹窗信息
     */
    @Override
    public final void onResult(Object result, long time) {
        List<AlertMessage> alertMessageList = (List)result;
        Logger.d("HomeAlertMessageHelper", "onResult()| alertMessageList = " + alertMessageList);
        if (!CollectionUtils.isEmpty(alertMessageList)) {
            for (AlertMessage message : alertMessageList) {
                // Only the first match is kept. If no message has type "1", alertMessage is left
                // as it was and nothing is shown.
                if (message != null && "1".equals(message.getType())) {
                    //找到了alert type是NewYear的弹窗信息
                    helper.alertMessage = message;
                    break;
                }
            }
            // If the splash event arrived first, splashFinished is already true and this reply is
            // what triggers the dialog.
            if (helper.splashFinished && helper.alertMessage != null) {
                helper.showNewYearGuideDialog();
            }
        } else {
            Logger.d("HomeAlertMessageHelper", "onResult()| alertMessageList is null");
        }
    }

    /**
     * 获取数据发生错误
     * @param errCode   错误码
     * @param errDesc   错误描述
     */
    @Override
    public final void onError(String errCode, String errDesc, long time) {
        // Errors are only logged, and nothing retries the request.
        Logger.d("HomeAlertMessageHelper", "onError()| errorCod e= " + errCode + ", errorDesc= " + errDesc);
    }
}
