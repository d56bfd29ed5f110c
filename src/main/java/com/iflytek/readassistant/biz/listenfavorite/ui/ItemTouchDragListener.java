/*
 * Starts a drag of the row through the activity's touch helper as soon as the drag handle is
 * pressed, and records a statistics event that depends on the current set's id.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.StringUtils;

/**
 * @Description: 点击布局触发拖拽事件
 */
final class ItemTouchDragListener implements View.OnTouchListener{
    final DocumentItemAdapter adapter;
    final RecyclerView.ViewHolder holder;

    ItemTouchDragListener(DocumentItemAdapter adapter2, RecyclerView.ViewHolder holder2) {
        super();
        adapter = adapter2;
        holder = holder2;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The drag starts on the first touch of the handle.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                adapter.activity.touchHelper.startDrag(holder);

                // One fixed set id records one event and every other non-empty id records another;
                // a null set or an empty id records nothing.
                if(adapter.activity.documentSet != null && !StringUtils.isEmpty(adapter.activity.documentSet.getDocumentId())) {
                    if (adapter.activity.documentSet.getDocumentId().equals("1620F99D1181B863141EAC3B13FFC464")) {
                        DataStatisticsHelper.recordOpEvent("FT01034");
                    } else {
                        DataStatisticsHelper.recordOpEvent("FT01023");
                    }
                }
                break;
            default:
                break;
        }

        // Returning false leaves the event unconsumed, so the handle view's own touch handling
        // still runs.
        return false;
    }
}
