package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * Posted after an article is added to or removed from the listen list, so the article lists refresh its favourite state.
 */
public class FavoriteUiEvent extends EventBaseParam {
    public FavoriteUiEvent() {
        super("000000", null);
    }
}
