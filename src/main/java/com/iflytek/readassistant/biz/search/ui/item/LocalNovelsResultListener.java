/*
 * Links LocalNovelsSearchView's adapter back to that view through AdapterListener, keeping only a
 * reference to the owning view.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import com.iflytek.readassistant.biz.search.ui.result.novel.AdapterListener;

final class LocalNovelsResultListener implements AdapterListener {
    final LocalNovelsSearchView searchView;

    LocalNovelsResultListener(LocalNovelsSearchView searchView) {
        this.searchView = searchView;
    }
}
