/*
 * Resource event for a failed offline download or install. The code and description stay null
 * until setError is called after construction; OfflineInstallPresenter reads them on
 * INSTALL_FAILED.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 离线下载失败事件
 *
 */
public final class ErrorEvent extends ResourceEvent {
    private String errorCode;
    private String errorDesc;

    public ErrorEvent(SpeakerInfo resource, int action) {
        super(resource, action);
    }

    public final void setError(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorDesc() {
        return this.errorDesc;
    }
}
