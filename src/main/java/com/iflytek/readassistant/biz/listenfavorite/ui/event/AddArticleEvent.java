package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * Posted on the favourite bus when the user taps "add article" in the listen list.
 */
public class AddArticleEvent extends EventBaseParam {
    public AddArticleEvent() {
        super("000000", null);
    }
}
