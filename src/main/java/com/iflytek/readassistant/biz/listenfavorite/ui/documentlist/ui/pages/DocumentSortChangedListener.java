/*
 * Flips the shown order without reloading. The adapter's documents are copied, reversed and set
 * back. A fragment that has no adapter yet is left alone.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.SortChangedListener;
import com.iflytek.readassistant.route.content.DocumentItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sort button flipped the order: the rows shown are turned round.
 */
final class DocumentSortChangedListener implements SortChangedListener {
    final DocumentListFragment fragment;

    DocumentSortChangedListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListChanged() {
        if (fragment.adapter == null) {
            return;
        }
        // The copy is needed because getDocuments returns the adapter's own list. setDocuments
        // clears that list before adding, so passing it back directly would empty it.
        List<DocumentItem> documents = new ArrayList<>(fragment.adapter.getDocuments());
        Collections.reverse(documents);
        fragment.adapter.setDocuments(documents);
    }
}
