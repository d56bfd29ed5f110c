/*
 * Generic base that pairs a notice action with one input parameter and a state code starting at
 * TaskState.INITIAL.
 */
package com.iflytek.readassistant.biz.push.message.task;

import com.iflytek.readassistant.biz.push.message.notice.NoticeAction;

public abstract class NoticeTask<PARAM, RESULT> {

    protected PARAM param;

    protected NoticeAction action;

    protected int type = TaskState.INITIAL;

    public NoticeTask(NoticeAction action, PARAM param) {
        this.action = action;
        this.param = param;
    }

}
