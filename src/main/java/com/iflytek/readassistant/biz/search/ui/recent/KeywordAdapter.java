/*
 * Feeds RecentKeyword items into KeywordView rows. A tap on a row's layout goes through
 * KeywordItemClickListener, which forwards it to whatever OnKeywordClickListener is stored in
 * keywordListener.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.adapter.SkinListAdapter;
import com.iflytek.readassistant.voicereader.R;

/**
 * 历史关键词adapter
 */
public final class KeywordAdapter extends SkinListAdapter {

    /**
     * Read by KeywordItemClickListener on each tap; null until setKeywordListener is called.
     */
    OnKeywordClickListener keywordListener;

    @Override
    protected final long getItemKey(Object item) {
        RecentKeyword keyword = (RecentKeyword) item;
        // The key is the keyword text's hash, so two equal keywords share a key and a null item
        // gets 0.
        return keyword == null ? 0L : keyword.hashCode();
    }

    @Override
    protected final void bindView(View view, Object item, int position, int type) {
        ((KeywordView) view).bindKeyword((RecentKeyword) item);
    }

    public KeywordAdapter(Context context) {
        super(context);

        registerViewClass(KeywordView.class);
        setOnItemClickListener(R.id.layout_keywords_item, new KeywordItemClickListener(this));
    }

    public final void setKeywordListener(OnKeywordClickListener listener) {
        this.keywordListener = listener;
    }
}
