/*
 * Button policy for the batch delete confirmation: each call of isPositiveEnabled clears the
 * activity's selection, deletes the given articles, refreshes the list and posts "删除成功" through
 * setSpeakerName before returning the base class answer.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;

import java.util.List;

/**
 * @Description: 批量删除文章
 */
final class DeleteArticlesTask extends ButtonPolicy{

    final DocumentItemManagerActivity activity;

    final List articles;

    DeleteArticlesTask(DocumentItemManagerActivity activity, List list)
    {
        super();
        this.activity = activity;
        articles = list;
    }

    @Override
    public final boolean isPositiveEnabled() {
        activity.selectedItems.clear();
        DocumentItemManagerActivity.deleteItems(activity, articles);
        activity.refreshList();
        activity.setSpeakerName("删除成功");
        return super.isPositiveEnabled();
    }
}
