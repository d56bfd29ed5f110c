/*
 * Supplies the more-menu entries for each shelf item: one remove entry with its delete icon, built
 * anew on each call. ItemClickListener depends on this entry being at position 0.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;
import com.iflytek.readassistant.voicereader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @see ItemListProvider
 */
final class MoreMenuProvider implements ItemListProvider {
    final NovelFragment fragment;

    MoreMenuProvider(final NovelFragment novelFragment) {
        fragment = novelFragment;
    }

    /**
     * @see ItemListProvider#getItems()
     */
    @Override
    public List<CommonDialogItem> getItems() {
        List<CommonDialogItem> itemList = new ArrayList<>();
        itemList.add(new CommonDialogItem("移除",
                R.drawable.ra_ic_state_mainpage_list_delete));
        return itemList;
    }
}
