/*
 * Shows a notification whose tap opens a web page at the URL from the notice data, with an
 * optional share title and subtitle.
 */
package com.iflytek.readassistant.biz.push.message.notice;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.builder.ActionProtocolBuilder;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notification.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;

import org.json.JSONObject;

/**
 * 打开H5页面Action
 *
 */
public final class OpenUrlAction extends NotificationNoticeAction {

    private String mUrl;
    private String mShareTitle;
    private String mShareSubTitle;

    @Override
    public final void parseNoticeData(JSONObject noticeData) {
        super.parseNoticeData(noticeData);
        if (noticeData != null) {
            // The share fields may be absent, in which case they stay empty strings. Only url is
            // required.
            mUrl = noticeData.optString("url");
            mShareTitle = noticeData.optString("shareTitle");
            mShareSubTitle = noticeData.optString("shareSubTitle");
            if (TextUtils.isEmpty(mUrl)) {
                throw new IllegalArgumentException("mUrl is empty");
            }
        }
    }

    @Override
    public final void execute() {
        // The share info is built with its flag set to false and the given titles. It is then
        // nested into the open-url action, which is tagged with the source notification.
        String action = ActionProtocolBuilder.buildOpenUrlAction(null, mUrl,
                ActionProtocolBuilder.buildShareInfo(false, null, mShareTitle, mShareSubTitle, null), "notification", null);

        NoticeItem noticeItem = new NoticeItem();
        noticeItem.setTitle(mTitle);
        noticeItem.setContent(mText);
        noticeItem.setSerializedBusinessData(PushHelper
                .generateBusinessData(action, mExtra));
        DefaultNoticeShowHelper.getInstance().show(noticeItem);
    }

}
