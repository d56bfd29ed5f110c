/*
 * A ResourceEvent that also carries an error code and description. Both stay null until setError
 * is called, and the presenter reads them when it handles INSTALL_ERROR events.
 */
package com.iflytek.readassistant.biz.offline.event;

import com.iflytek.readassistant.route.content.SpeakerInfo;

public final class ErrorEvent extends ResourceEvent {

    private String errorCode;

    private String errorDesc;

    public ErrorEvent(SpeakerInfo speaker, int type) {
        super(speaker, type);
    }

    public final void setError(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public final String getErrorCode() {
        return errorCode;
    }

    public final String getErrorDesc() {
        return errorDesc;
    }
}
