/*
 * Event parameter with fixed base arguments; FavoriteActionCallback posts it on the article-list
 * bus after adding a favourite.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.model;

import com.iflytek.readassistant.route.event.EventBaseParam;

public final class HomeSubscribeRoute extends EventBaseParam {
    public HomeSubscribeRoute() {
        super("000000", "");
    }
}
