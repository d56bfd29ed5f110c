/*
 * Makes a tap on one category row the single chosen entry: it clears every flag in the adapter,
 * flags this row's set, passes the set to the adapter's listener and redraws the list.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.ys.common.holder.IndexedItem;

/**
 * @Description: 选择分类触发事件回调
 */
final class DocumentSetChooseClickListener implements View.OnClickListener{

    final DocumentSetChooseAdapter adapter;
    final IndexedItem item;

    DocumentSetChooseClickListener(DocumentSetChooseAdapter adapter2, IndexedItem indexeditem)
    {
        super();
        adapter = adapter2;
        item = indexeditem;
    }

    @Override
    public final void onClick(View view) {
        // With no listener, or an entry without content, the tap is ignored and the flags stay as
        // they were.
        if(adapter.listener != null && item.content != null)
        {
            DocumentSetChooseAdapter.clearCurrentChoose(adapter);
            ((DocumentSet)item.content).setCurrentChoose(true);
            adapter.listener.onChoose((DocumentSet)item.content);
            adapter.notifyDataSetChanged();
        }
    }
}
