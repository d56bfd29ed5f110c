/*
 * Validates an article id from the notice data and shows a notification whose tap opens that
 * article.
 */
package com.iflytek.readassistant.biz.push.message.notice;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.builder.ActionProtocolBuilder;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notification.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;

import org.json.JSONObject;

public final class ArticleDetailAction extends NotificationNoticeAction {

    private String mArticleId;

    @Override
    public final void parseNoticeData(JSONObject noticeData) {
        // super runs first: it reads the title and text and throws on an empty title before the id
        // is checked.
        super.parseNoticeData(noticeData);
        if (noticeData != null) {
            mArticleId = noticeData.optString("articleId");
            if (TextUtils.isEmpty(mArticleId)) {
                throw new IllegalArgumentException("mArticleId is empty");
            }
        }
    }

    @Override
    public final void execute() {
        // The article action is tagged with the source notification. It is then wrapped together
        // with the raw push message through PushHelper, so a tap can recover both.
        String action = ActionProtocolBuilder.buildArticleAction(mArticleId, "notification", null, null);
        NoticeItem noticeItem = new NoticeItem();
        noticeItem.setTitle(mTitle);
        noticeItem.setContent(mText);
        noticeItem.setSerializedBusinessData(PushHelper
                .generateBusinessData(action, mExtra));
        DefaultNoticeShowHelper.getInstance().show(noticeItem);
    }

}
