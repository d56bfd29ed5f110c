/*
 * Carries the result code and tip of a feedback submission in the event-bus parameter type, so
 * subscribers read the code through getResultCode.
 */
package com.iflytek.readassistant.biz.suggest.model;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 意见反馈提交的结果，发到 REQUEST 事件总线。成功的结果码为 "000000"。
 */
public final class SubmitResponse extends EventBaseParam {

    public SubmitResponse(String resultCode, String tip) {
        super(resultCode, tip);
    }

    public String getResultCode() {
        return getCode();
    }
}
