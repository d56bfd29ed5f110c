/*
 * Supplies the entries for the file list's long-press action dialog.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;

import java.util.List;

/**
 * desc:提供长按弹框中的条目功能列表
 */

public interface ItemListProvider {
    List<CommonDialogItem> getItems();
}
