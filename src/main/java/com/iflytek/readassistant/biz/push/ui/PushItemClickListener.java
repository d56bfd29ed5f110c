/*
 * Handles a tap on one push-history row by recording a statistics event that carries the message
 * id. It then executes the message's action info with "push_history" as both source arguments.
 * That action info is the same object the adapter filled with the icon URL during binding.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.view.View;

import com.iflytek.readassistant.biz.actionprotocol.util.ActionUtils;
import com.iflytek.readassistant.biz.data.model.PushMessage;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.holder.IndexedItem;

final class PushItemClickListener implements View.OnClickListener {

    final PushHistoryAdapter adapter;
    final IndexedItem<PushMessage> result;


    PushItemClickListener(PushHistoryAdapter adapter, IndexedItem<PushMessage> result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public final void onClick(View v) {
        // 点击事件统计
        DataStatisticsHelper.recordOpEventWithBuilder("FT04008",
                EventExtraBuilder.newBuilder().putExtra("d_msgid", result.content.getMsgId()));
        ActionUtils.executeAction(result.content.getActionInfo(), "push_history", "push_history");
    }
}
