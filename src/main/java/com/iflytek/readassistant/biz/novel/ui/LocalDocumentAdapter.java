/*
 * Binds the fragment's documents list to the scan result RecyclerView. Each row shows a title, a
 * path, a type icon, and either a hint or a check box. Each bind also attaches fresh click
 * listeners that tie the check state back to the item and the fragment's count. The adapter keeps
 * no copy, so its size and rows always come from fragment.documents.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.zip.FileUtils;

/**
 * 扫描结果列表的适配器
 */
final class LocalDocumentAdapter extends RecyclerView.Adapter {

    final LocalDocumentScanFragment fragment;

    LocalDocumentAdapter(LocalDocumentScanFragment localDocumentScanFragment) {
        this.fragment = localDocumentScanFragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DocumentViewHolder holder = (DocumentViewHolder) viewHolder;
        // Reads the shared list directly; the scan thread changes it under its lock, and the
        // handler resets the adapter after those changes.
        DocumentItem item = fragment.documents.get(position);
        holder.titleView.setText(item.title);
        holder.pathView.setText(item.path);
        // Only paths ending in .epub get the epub icon, and every other type shares the generic
        // file icon.
        int icon = FileUtils.hasSuffix(item.path, ".epub") ? R.drawable.ra_ic_state_explorer_epub : R.drawable.ra_ic_state_explorer_file;
        SkinViewFactory.wrapView(holder.iconView)
                .addAttr("src", icon)
                .apply(false);
        // Both branches set visibility and selection explicitly, because a recycled holder keeps
        // the state of the row it last showed.
        if (item.hasHint) {
            holder.hintView.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.hintView.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            if (item.checked) {
                holder.checkBox.setSelected(true);
            } else {
                holder.checkBox.setSelected(false);
            }
        }
        // Listeners are attached anew on each bind, so they refer to the item now at this position
        // and not a recycled row's old item.
        holder.checkBox.setOnClickListener(new DocumentCheckClickListener(this, item));
        holder.rootLayout.setOnClickListener(new DocumentRowClickListener(this, holder));
        // The skin is applied again to the whole row after the icon and states change.
        SkinManagerImpl.getInstance().applySkinTo(holder.itemView, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DocumentViewHolder(fragment, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ra_view_local_doc_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (fragment.documents == null) ? 0 : fragment.documents.size();
    }
}
