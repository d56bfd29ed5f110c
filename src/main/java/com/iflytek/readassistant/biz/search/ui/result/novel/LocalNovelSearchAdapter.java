/*
 * Adapter for the local novel search grid, with a single item view class whose root view reports
 * taps to ResultItemClickListener. bindView tells each item view whether the adapter is in normal
 * mode. Item ids come from the novel id's hash. The package-private mode and canceled fields are
 * shared state: the click listener reads mode and resets canceled, the dialog cancel listener sets
 * it, and the analysis callback reads it.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.search.ui.item.LocalNovelSearchItemView;
import com.iflytek.readassistant.dependency.base.ui.adapter.BaseSkinAdapter;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.adapter.OnItemClickListener;
import com.iflytek.ys.core.util.log.Logger;

public final class LocalNovelSearchAdapter extends BaseSkinAdapter {

    private AdapterListener resultListener;
    /*
	 * 显示模式
	 */
    int mode = DisplayMode.MODE_NORMAL;
    /**
     * Set when the user cancels the wait dialog and reset on each new tap, so only the latest
     * analysis is affected.
     */
    boolean canceled;

    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is registered below.
     */
    private OnItemClickListener<NovelItem> itemClickListener = new ResultItemClickListener(this);

    private static long computeItemId(NovelItem item) {
        Logger.debug("LocalNovelsSearchAdapter", "getItemId()");
        // Any exception falls back to -1; for example, a null item or null novel id throws
        // NullPointerException, which is caught, giving id -1.
        long itemId = -1;
        try {
            itemId = item.getNovelId().hashCode();
        } catch (Exception e) {
        }
        return itemId;
    }

    @Override
    protected final long obtainItemId(Object item) {
        return computeItemId((NovelItem) item);
    }

    @Override
    protected final void bindView(View view, Object item, int position, int viewType) {
        LocalNovelSearchItemView itemView = (LocalNovelSearchItemView) view;
        NovelItem novelItem = (NovelItem) item;
        Logger.debug("LocalNovelsSearchAdapter", "onBindView()");
        // Any mode other than MODE_NORMAL binds as select mode.
        itemView.bindData(novelItem, mode == DisplayMode.MODE_NORMAL);
    }

    public LocalNovelSearchAdapter(Context context) {
        super(context);
        registerViewClass(LocalNovelSearchItemView.class).setOnItemClickListener(
                R.id.local_novel_search_item_root, itemClickListener);
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setResultListener(AdapterListener listener) {
        resultListener = listener;
    }
}
