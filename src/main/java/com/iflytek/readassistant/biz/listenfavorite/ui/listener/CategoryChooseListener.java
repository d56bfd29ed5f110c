package com.iflytek.readassistant.biz.listenfavorite.ui.listener;

import com.iflytek.readassistant.biz.data.model.DocumentSet;

/**
 * Told which category (听单) the user picked in the category choose dialog.
 */
public interface CategoryChooseListener {
    void onChoose(DocumentSet documentSet);
}
