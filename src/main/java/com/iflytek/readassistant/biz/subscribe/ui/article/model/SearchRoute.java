/*
 * Event parameter with no fields of its own, built from fixed base arguments.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.model;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class SearchRoute extends EventBaseParam {
    public SearchRoute() {
        super("000000", "");
    }
}
