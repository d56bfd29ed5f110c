package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * Posted when the documents of the listen list changed (added, removed or edited elsewhere).
 */
public class DocumentListChangedEvent extends EventBaseParam {
    public DocumentListChangedEvent() {
        super("000000", null);
    }
}
