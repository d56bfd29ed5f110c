/*
 * Read event whose constructor passes the given article string as the first base-class argument.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readevent;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class ReadArticleEvent extends EventBaseParam {

    public ReadArticleEvent(String article) {
        super(article, null);
    }
}
