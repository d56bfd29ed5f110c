/*
 * Lets the owner of DocumentGuideLineView reload its list after the user toggles the sort order.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

public interface SortChangedListener {
    /**
     * Called after the new sort setting is stored and the header label is refreshed.
     */
    void onListChanged();
}
