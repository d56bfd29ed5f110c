/*
 * Base for push notice handlers: the caller sets the raw extra, then parses the notice data, then
 * executes.
 */
package com.iflytek.readassistant.biz.push.message.notice;

import org.json.JSONObject;

public abstract class NoticeAction {
    protected Object mExtra;
    public final void setExtra(Object extra) {
        this.mExtra = extra;
    }

    public abstract void parseNoticeData(JSONObject noticeData);
    public abstract void execute();
}
