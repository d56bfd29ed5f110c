/*
 * List adapter for the category choose dialog, holding IndexedItem entries whose content is a
 * DocumentSet. The one registered view type, 0, binds each entry to a DocumentSetChooseItemView
 * with its own DocumentSetChooseClickListener. That click listener calls the package-visible
 * listener set through setListener. The single-choice flag lives on each DocumentSet and is reset
 * by clearCurrentChoose.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.listener.CategoryChooseListener;
import com.iflytek.readassistant.biz.listenfavorite.ui.view.DocumentSetChooseItemView;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.dependency.base.ui.adapter.SkinMultiTypeAdapter;
import com.iflytek.ys.common.holder.IndexedItem;

/**
 * @Description: 分类选择列表适配器
 */
public final class DocumentSetChooseAdapter extends SkinMultiTypeAdapter{

    // 清除所有分类的选中状态
    static void clearCurrentChoose(DocumentSetChooseAdapter adapter) {
        // Entries that are null or have no content are skipped; all others get their flag turned
        // off, so a caller can then flag a single entry.
        for (IndexedItem item : (java.util.List<IndexedItem>) adapter.getDataList()) {
            if (item != null && item.content != null) {
                ((DocumentSet) item.content).setCurrentChoose(false);
            }
        }
    }

    @Override
    protected final long getItemKey(Object obj) {
        IndexedItem indexeditem = (IndexedItem) obj;
        // The key is the hash of the document id; a null entry or empty content gets 0.
        return indexeditem != null && indexeditem.content != null ? ((DocumentSet) indexeditem.content).getDocumentId().hashCode() : 0L;
    }

    @Override
    protected final void bindView(View view, Object obj, int i, int j) {
        IndexedItem indexeditem = (IndexedItem) obj;
        switch (i) {
            case 0:
                {
                    DocumentSetChooseItemView documentsetchooseitemview = (DocumentSetChooseItemView) view;
                    documentsetchooseitemview.setDocumentSet((DocumentSet) indexeditem.content);
                    documentsetchooseitemview.setOnClickListener(new DocumentSetChooseClickListener(this, indexeditem));
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    protected final int getViewType(Object obj) {
        // The view type is the entry's index, and the choose dialog builds every entry with index
        // 0, matching the one case bound above.
        return ((IndexedItem)obj).index;
    }

    public DocumentSetChooseAdapter(Context context) {
        super(context);
        registerViewClass(DocumentSetChooseItemView.class);
    }

    public final void setListener(CategoryChooseListener listener) {
        this.listener = listener;
    }

    // 分类选择回调
    CategoryChooseListener listener;
}
