package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * Posted on the document-list bus after items or categories were deleted or moved in the manager screens.
 */
public class DocumentManageEvent extends EventBaseParam {
    public DocumentManageEvent() {
        super("000000", null);
    }
}
