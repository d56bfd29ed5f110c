package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * Asks Home to show the tab at the given index (0 listen list, 1 explore, 2 novels, 3 account).
 */
public class HomeTabSwitchEvent extends EventBaseParam {
    private final int tabIndex;

    public HomeTabSwitchEvent(int tabIndex) {
        super("000000", null);
        this.tabIndex = tabIndex;
    }

    public final int getTabIndex() {
        return tabIndex;
    }
}
