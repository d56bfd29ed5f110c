/*
 * Both values are set once in the constructor and read back unchanged through the getters; the
 * constructor accepts any pairing of flag and error code.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.event;

import com.iflytek.readassistant.business.event.BaseEvent;

/**
 * 播报会话暂停事件：normal为用户正常暂停，否则带错误码
 */
public final class SessionPauseEvent extends BaseEvent {
    private final boolean normal;
    private final String errorCode;

    public SessionPauseEvent(boolean normal, String errorCode) {
        this.normal = normal;
        this.errorCode = errorCode;
    }

    public final boolean isNormal() {
        return normal;
    }

    public final String getErrorCode() {
        return errorCode;
    }
}
