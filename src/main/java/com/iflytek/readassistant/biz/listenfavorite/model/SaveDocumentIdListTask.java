/*
 * A Runnable that saves a prepared JSON array of document ids, as a string, under
 * AddDocumentCountManager's list key.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import com.iflytek.ys.core.settings.SettingsStore;

import org.json.JSONArray;

final class SaveDocumentIdListTask implements Runnable {
    
    final AddDocumentCountManager manager;
    /**
     * Built by saveDocumentIdList before posting; run only converts it to a string and writes it.
     */
    final JSONArray array;

    SaveDocumentIdListTask(AddDocumentCountManager manager, JSONArray array) {
        this.manager = manager;
        this.array = array;
    }

    @Override
    public final void run() {
        SettingsStore.getInstance(AddDocumentCountManager.SP_NAME_SETTING).put(AddDocumentCountManager.KEY_ADD_DOCUMENT_ID_LIST,
                        array.toString());
    }
}
