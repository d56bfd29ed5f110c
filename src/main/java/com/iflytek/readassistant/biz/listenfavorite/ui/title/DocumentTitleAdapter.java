/*
 * Binds category entries to reusable row views and keeps each entry's chosen flag in step with one
 * category id. Every row gets the same click handler. That handler updates the flags through
 * setCurrentChooseDocumentTitleInfo, refreshes the list and passes the entry to chosenListener,
 * which the popup sets so that a choice closes it. The popup's list controller fills the rows into
 * the base adapter's contents.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.list.BaseContentAdapter;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

public final class DocumentTitleAdapter extends BaseContentAdapter<Object, DocumentTitleInfo> {

    /**
     * 上下文（用于创建view）
     */
    private Context context;

    /**
     * 分类item点击处理
     */
    private OnTitleClickListener clickHandler = new TitleClickHandler(this);

    /**
     * 分类被选中监听
     */
    OnTitleChosenListener chosenListener;

    public DocumentTitleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 设置当前选择的分类，更新各个分类的选择状态
     *
     * @param documentTitleInfoId
     */
    void setCurrentChooseDocumentTitleInfo(String documentTitleInfoId) {
        // An empty id leaves every flag unchanged. A non-empty id that matches no entry clears all
        // flags. Matching is exact string equality, so for ids A and B with argument B, only the
        // second entry becomes chosen.
        if (StringUtils.isEmpty(documentTitleInfoId)) {
            Logger.d("DocumentTitleAdapter",
                    "setCurrentChooseDocumentTitleInfo() | documentTitleInfoId is null");
        } else if (contents != null && contents.size() > 0) {
            for (IndexedItem<DocumentTitleInfo> item : contents.snapshot()) {
                // Null slots, and slots without content, are skipped so the loop keeps going.
                if (item == null || item.content == null) {
                    continue;
                }
                // 设置当前分类的选择状态
                boolean isCurrentChoose = documentTitleInfoId.equals(item.content.getCategoryId());
                item.content.setCurrentChoose(isCurrentChoose);
            }
        } else {
            Logger.d("DocumentTitleAdapter",
                    "setCurrentChooseDocumentTitleInfo() | mDataManager is null");
        }
    }

    @Override
    protected final long computeItemId(int position, IndexedItem<DocumentTitleInfo> item) {
        if (item == null) {
            return -1;
        } else {
            DocumentTitleInfo info = item.content;
            // DocumentTitleInfo does not override hashCode, so the id is the object's identity
            // hash. A reload builds new info objects, so it gives new ids even for the same
            // categories.
            return info == null ? -1 : info.hashCode();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return contents.get(position).index;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        IndexedItem<DocumentTitleInfo> item = contents.get(position);
        if (item == null) {
            // A null slot yields a null view.
            return null;
        } else {
            View view;
            if (convertView == null) {
                view = new DocumentTitleItemView(context);
            } else {
                view = convertView;
            }
            // A recycled view of another type is returned without being bound to data or to the
            // click handler.
            if (view instanceof DocumentTitleItemView) {
                ((DocumentTitleItemView) view).setTitleInfo(item.content);
                ((DocumentTitleItemView) view).setItemClickListener(clickHandler);
            }
            // 追加视图皮肤改变监听
            SkinManagerImpl.getInstance().applySkinTo(view, true);
            return view;
        }
    }

    /**
     * 设置分类被选中监听（选择变化）
     *
     * @param chosenListener
     */
    public final void setChosenListener(OnTitleChosenListener chosenListener) {
        this.chosenListener = chosenListener;
    }

}
