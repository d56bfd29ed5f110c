/*
 * Dialog policy for the single-item remove confirmation that ItemClickListener builds. When
 * isPositiveEnabled is called, it asks the fragment's presenter to delete the captured item and
 * then returns the base class result.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;
import com.iflytek.readassistant.route.content.NovelItem;

final class DeleteConfirmCallback extends ButtonPolicy {
    final ItemClickListener owner;
    final NovelItem cardInfo;

    DeleteConfirmCallback(final ItemClickListener owner, final NovelItem cardInfo) {
        this.owner = owner;
        this.cardInfo = cardInfo;
    }

    @Override
    public boolean isPositiveEnabled() {
        owner.fragment.presenter.deleteDocument(cardInfo);
        return super.isPositiveEnabled();
    }
}
