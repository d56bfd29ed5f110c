/*
 * Turns one push message's custom-action JSON into a NoticeAction chosen by its notice_type, feeds
 * it the notice_data object and runs it. Any parse or validation failure is logged and the message
 * is dropped.
 */
package com.iflytek.readassistant.biz.push.message;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.push.message.notice.ArticleDetailAction;
import com.iflytek.readassistant.biz.push.message.notice.ColumnHistoryAction;
import com.iflytek.readassistant.biz.push.message.notice.ColumnRankAction;
import com.iflytek.readassistant.biz.push.message.notice.NoticeAction;
import com.iflytek.readassistant.biz.push.message.notice.OpenUrlAction;
import com.iflytek.ys.common.push.PushMessage;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONObject;

final class CustomMessageTask implements Runnable {

    final CustomMessageController controller;
    final PushMessage pushMessage;

    CustomMessageTask(CustomMessageController controller, PushMessage pushMessage) {
        this.controller = controller;
        this.pushMessage = pushMessage;
    }

    @Override
    public final void run() {
        Logger.debug("CustomMessageController", "handleCustomMessage() pushMessage = " + pushMessage);
        try {
            if (pushMessage != null) {
                String custom = pushMessage.getCustomAction();
                // The custom action must be a JSON object string. A malformed value throws, and
                // the catch at the end logs it.
                JSONObject customJson = new JSONObject(custom);
                // 通知的类型
                String noticeType = customJson.optString("notice_type");
                String noticeData = customJson.optString("notice_data");
                NoticeAction action = null;
                // An unknown or missing notice_type leaves action null, so the message is ignored.
                // optString returns an empty string when the key is absent, which matches none of
                // the four types.
                if ("article_detail".equals(noticeType)) {
                    action = new ArticleDetailAction();
                } else if ("column_history".equals(noticeType)) {
                    action = new ColumnHistoryAction();
                } else if ("column_rank".equals(noticeType)) {
                    action = new ColumnRankAction();
                } else if ("open_url".equals(noticeType)) {
                    action = new OpenUrlAction();
                }
                if (action != null) {
                    // The raw message is kept as the extra so the action can embed it in the
                    // notification's business data.
                    action.setExtra(pushMessage.getRawMessage());
                    // 通知的数据
                    JSONObject noticeDataObj = new JSONObject();
                    // A missing notice_data still yields a non-null empty object, so
                    // parseNoticeData runs and its checks apply. For example, an empty object has
                    // no title, so the base class throws and the failure is logged below.
                    if (!TextUtils.isEmpty(noticeData)) {
                        noticeDataObj = new JSONObject(noticeData);
                    }
                    action.parseNoticeData(noticeDataObj);
                    action.execute();
                }
            }
        } catch (Exception e) {
            Logger.error("CustomMessageController", "handleCustomMessage()", e);
        }
    }

}
