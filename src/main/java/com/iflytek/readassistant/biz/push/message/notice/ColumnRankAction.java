/*
 * Shows a notification that opens a column's rank view, once notice data with a non-empty columnId
 * has been validated.
 */
package com.iflytek.readassistant.biz.push.message.notice;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.builder.ActionProtocolBuilder;
import com.iflytek.readassistant.biz.actionprotocol.util.ActionType;
import com.iflytek.readassistant.biz.push.message.PushHelper;
import com.iflytek.readassistant.biz.push.notification.NoticeItem;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;
import com.iflytek.readassistant.route.content.ColumnInfo;

import org.json.JSONObject;

public final class ColumnRankAction extends NotificationNoticeAction {

    private String mColumnId;

    @Override
    public final void parseNoticeData(JSONObject noticeData) {
        // If noticeData were null, neither the base check nor this one would run, and mColumnId
        // would stay null for execute. CustomMessageTask always passes a non-null object.
        super.parseNoticeData(noticeData);
        if (noticeData != null) {
            mColumnId = noticeData.optString("columnId");
            if (TextUtils.isEmpty(mColumnId)) {
                throw new IllegalArgumentException("mColumnId is empty");
            }
        }
    }

    @Override
    public final void execute() {
        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setColumnId(mColumnId);
        // TYPE_COLUMN_RANK is what separates this action from ColumnHistoryAction; the rest of the
        // flow is the same.
        columnInfo.setType(ActionType.TYPE_COLUMN_RANK);
        String action = ActionProtocolBuilder.buildColumnAction(columnInfo, "notification", null);
        NoticeItem noticeItem = new NoticeItem();
        noticeItem.setTitle(mTitle);
        noticeItem.setContent(mText);
        // The raw push message set through setExtra travels inside the business data.
        noticeItem.setSerializedBusinessData(PushHelper
                .generateBusinessData(action, mExtra));
        DefaultNoticeShowHelper.getInstance().show(noticeItem);
    }

}
