/*
 * Casts the tapped item to RecentKeyword and hands it to the adapter's listener, read at tap time
 * so a later setKeywordListener takes effect; taps before any listener is set are dropped.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

import android.view.View;

import com.iflytek.ys.common.adapter.OnItemClickListener;

/**
 * 关键词被点击的回调
 */
final class KeywordItemClickListener implements OnItemClickListener {

    final KeywordAdapter adapter;

    KeywordItemClickListener(KeywordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        RecentKeyword keyword = (RecentKeyword) item;
        if (adapter.keywordListener != null) {
            adapter.keywordListener.onKeywordClick(keyword);
        }
    }
}
