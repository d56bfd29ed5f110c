/*
 * Receives the result of extracting the downloaded common-resource package. On success it resumes
 * the queued speaker installs; on failure it reports the error. In both cases it clears the
 * helper's installing flag so a later installCommonRes can start again.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.ys.core.callback.ActionCallback;

/**
 * 说明：安装通用资源包回调
 */
final class EngineInstallCallback extends ActionCallback { // 安装通用资源包回调

    final OfflineCommonResHelper helper;

    EngineInstallCallback(OfflineCommonResHelper offlineCommonResHelper) {
        super();
        helper = offlineCommonResHelper;
    }

    @Override
    public final void onSuccess(Object result) {
        if (helper.listener != null) {
            helper.listener.stopAll(); // 通用资源安装成功，继续安装等待中的发音人
        }
        helper.installing = false;
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        if (helper.listener != null) {
            helper.listener.saveStatus(errorCode, errorMessage); // 安装失败将错误信息转发到EventBus
        }
        helper.installing = false;
    }
}
