/*
 * Receives the category found under its new name after a rename.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.model.DocumentSet;

/**
 * 重命名回调
 */
public interface DocumentSetRenameCallback {
    public void onRenamed(DocumentSet category);
}
