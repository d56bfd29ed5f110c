package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.ys.core.settings.SettingsStore;

/**
 * The listen list's sort order, as the sort button of the guide line stores it: reversed (倒序)
 * puts newly added articles at the bottom.
 */
public final class DocumentSortState {
    public static final String KEY_DOCUMENT_SORT = "com.iflytek.readassistant.voicereader.KEY_DOCUMENT_SORT";

    private DocumentSortState() {
    }

    public static boolean isReversed() {
        return SettingsStore.getSettings("FLYSETTING").getBoolean(KEY_DOCUMENT_SORT, false);
    }
}
