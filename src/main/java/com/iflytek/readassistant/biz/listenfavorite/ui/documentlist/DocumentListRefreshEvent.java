package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * Asks the listen list to reload the documents of the current category.
 */
public class DocumentListRefreshEvent extends EventBaseParam {
    public DocumentListRefreshEvent() {
        super("000000", null);
    }
}
