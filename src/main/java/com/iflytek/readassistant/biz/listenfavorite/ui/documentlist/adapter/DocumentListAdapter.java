/*
 * Builds one row per document of the shown category, reusing recycled ArticleDocItemView rows. The
 * adapter is also the view of its own DocumentItemPlayPresenter, so the presenter's refreshView
 * and showToast calls redraw every row and show messages in the adapter's context. All rows share
 * one FavoriteRemoveListener, which reaches the documents and the presenter through this adapter's
 * getters. release destroys the presenter when the list goes away.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.FavoriteRemoveListener;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayView;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the listen list (听单): one ArticleDocItemView per document of the shown category. A tap
 * on the play icon plays the list from that document, a tap on the row opens it, and a long press
 * asks whether to remove it from the list.
 */
public final class DocumentListAdapter extends BaseAdapter implements DocumentItemPlayView {
    final Context context;
    /**
     * The adapter's own copy: setDocuments copies the given list into it, so later changes to the
     * caller's list don't show until the next setDocuments.
     */
    final List<DocumentItem> documents = new ArrayList<>();
    String categoryId;
    final DocumentItemPlayPresenter playPresenter;
    private final FavoriteRemoveListener actionListener;

    /**
     * The presenter is created and attached before the listener, and every row gets this one
     * listener instead of a new one per bind.
     */
    public DocumentListAdapter(Context context) {
        this.context = context;
        this.playPresenter = new DocumentItemPlayPresenter();
        this.playPresenter.attachView(this);
        this.actionListener = new FavoriteRemoveListener(this);
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final Context getContext() {
        return context;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    /**
     * A null list leaves no rows. The notify call makes the list view ask getCount and getView
     * again.
     */
    public final void setDocuments(List<DocumentItem> documentList) {
        documents.clear();
        if (documentList != null) {
            documents.addAll(documentList);
        }
        notifyDataSetChanged();
    }

    public final List<DocumentItem> getDocuments() {
        return documents;
    }

    public final DocumentItemPlayPresenter getPlayPresenter() {
        return playPresenter;
    }

    @Override
    public final int getCount() {
        return documents.size();
    }

    @Override
    public final DocumentItem getItem(int position) {
        return documents.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so a row's id changes when the documents are reversed or one is
        // removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ArticleDocItemView itemView;
        // Only an ArticleDocItemView can be reused. Any other recycled view is dropped and a new
        // row is built.
        if (convertView instanceof ArticleDocItemView) {
            itemView = (ArticleDocItemView) convertView;
        } else {
            itemView = new ArticleDocItemView(context);
        }
        DocumentItem item = getItem(position);
        // The listener and document are set on every call because a reused row still holds the
        // document of its previous position.
        itemView.setListener(actionListener);
        itemView.bindArticle(item);
        // The play state and the read flag are looked up on each bind, by item and by origin id.
        // So refreshView only has to ask for a redraw to show new states.
        itemView.showPlayState(playPresenter.getItemPlayState(item),
                MetaDataUpdateHelper.getInstance().isRead(item.getOriginId()));
        return itemView;
    }

    @Override
    public final void refreshView() {
        notifyDataSetChanged();
    }

    @Override
    public final void showToast(String msg) {
        ToastUtils.show(context, msg);
    }

    public final void release() {
        playPresenter.destroy();
    }
}
