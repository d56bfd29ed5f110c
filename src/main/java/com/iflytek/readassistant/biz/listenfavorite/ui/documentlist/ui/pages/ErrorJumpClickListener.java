package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.event.HomeTabSwitchEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;

/**
 * The button of the empty listen list: goes to the explore tab (发现) to find articles to add.
 */
final class ErrorJumpClickListener implements View.OnClickListener {
    final DocumentListFragment fragment;

    ErrorJumpClickListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBusManager.getBus(EventBusKeys.MAIN).post(new HomeTabSwitchEvent(1));
    }
}
