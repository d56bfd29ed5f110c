/*
 * Reads the title, text and large-icon fields shared by the notification actions, requiring a
 * title and giving the text a default.
 */
package com.iflytek.readassistant.biz.push.message.notice;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.push.message.task.LargeIconTask;

import org.json.JSONObject;

public abstract class NotificationNoticeAction extends NoticeAction {

    protected String mTitle;
    protected String mText;
    protected String mLargeIcon;

    protected LargeIconTask mIconTask;

    @CallSuper
    @Override
    public void parseNoticeData(JSONObject noticeData) {
        if (noticeData != null) {
            mTitle = noticeData.optString("title");
            mText = noticeData.optString("text");
            mLargeIcon = noticeData.optString("largeIcon");

            // The icon task is created and marked loaded straight away, even when largeIcon is
            // empty.
            mIconTask = new LargeIconTask(this, mLargeIcon);
            mIconTask.markLoaded();

            if (TextUtils.isEmpty(mTitle)) {
                throw new IllegalArgumentException("mTitle is empty");
            }

            if (TextUtils.isEmpty(mText)) {
                // Subclasses always get a non-empty body, because missing text is replaced by a
                // fixed prompt string.
                mText = "点击详情";
            }
        }
    }

}
