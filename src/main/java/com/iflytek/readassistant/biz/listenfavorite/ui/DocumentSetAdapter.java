/*
 * Backs the document-set management list. Adapter position 0 is an empty placeholder row, and each
 * later position shows activity.documentSets at index position - 1. A bound row shows the set's
 * name and article count. It hides the check box and rename flag for fixed categories and shows
 * its selected state from activity.selectedItems. It also gets one click listener for renaming and
 * one for toggling selection.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.font.ViewStyler;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.ui.ViewUtils;

import java.util.List;

final class DocumentSetAdapter
        extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final DocumentSetManagerActivity activity;

    private DocumentSetAdapter(DocumentSetManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    DocumentSetAdapter(DocumentSetManagerActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the placeholder at position 0; every other position is type 0.
        return position == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
        case 0:
            return new DocumentSetViewHolder(activity, LayoutInflater.from(parent.getContext()).inflate(R.layout.ra_view_document_set_delete, parent, false));
        case 1:
            return new EmptyViewHolder(new View(parent.getContext()));
        }
        // Any unknown view type also falls back to a bare placeholder view.
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DocumentSetViewHolder) {
            DocumentSetViewHolder viewHolder = (DocumentSetViewHolder) holder;
            // Shifts by one to skip the placeholder; for example, with three sets, row 2 shows
            // documentSets.get(1).
            DocumentSet documentSet = activity.documentSets.get(position-1);
            viewHolder.titleView.setText(documentSet.getName());

            List<DocumentItem> items = MetaDataHelper.getCategoryItems(documentSet.getDocumentId());
            // A null item list counts as zero, giving the text "0篇".
            ViewUtils.setTextOrHide(viewHolder.countView, ((items != null ? items.size() : 0) + "篇"), View.GONE);

            // Special sets cannot be selected or renamed, so both controls are hidden. The drag
            // flag shows on every row.
            if(DocumentSetManagerActivity.isFixedCategory(documentSet.getDocumentId())) {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.renameFlagView.setVisibility(View.GONE);
            }
            else {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.renameFlagView.setVisibility(View.VISIBLE);
            }

            viewHolder.dragFlagView.setVisibility(View.VISIBLE);
            // New listeners are created on each bind so that they point at the set currently shown
            // in this recycled row.
            viewHolder.renameFlagView.setOnClickListener(new DocumentSetItemClickListener(this, documentSet));
            holder.itemView.setOnClickListener(new DocumentSetItemSelectListener(this, documentSet));
            // Selection state is restored from the map on every bind, because a recycled view may
            // still carry the previous row's state.
            holder.itemView.setSelected(activity.selectedItems.containsKey(documentSet));

            // 应用换肤
            SkinManagerImpl.getInstance().applySkinTo(holder.itemView, true);
            ViewStyler.getInstance().apply(holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the placeholder; a null list yields no rows at all, not even the
        // placeholder.
        return activity.documentSets == null ? 0 : activity.documentSets.size() + 1;
    }
}
