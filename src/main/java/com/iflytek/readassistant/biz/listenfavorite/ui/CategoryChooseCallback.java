/*
 * Applies a category picked in the choose dialog to a batch of articles from the manager activity.
 * The dialog calls onChoose with its current pick. A null pick, or the activity's own category,
 * only posts a message through setSpeakerName and leaves the dialog open. Any other pick moves the
 * articles, clears the selection, notifies the recommender, refreshes the list and then dismisses
 * the dialog.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.listener.CategoryChooseListener;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;

/**
 * @Description: 文章分类选择回调
 */
final class CategoryChooseCallback implements CategoryChooseListener{

    final DocumentItemManagerActivity activity;
    final ArrayList articles;
    final DocumentSetChooseDialog dialog;

    CategoryChooseCallback(DocumentItemManagerActivity activity, ArrayList list, DocumentSetChooseDialog documentsetchoosedialog)
    {
        super();
        this.activity = activity;
        articles = list;
        dialog = documentsetchoosedialog;
    }

    @Override
    public final void onChoose(DocumentSet documentset) {
        if(documentset == null)
        {
            activity.setSpeakerName("请选择听单");
            return;
        }
        if(StringUtils.equalsNullSafe(activity.documentSet.getDocumentId(), documentset.getDocumentId()))
        {
            activity.setSpeakerName("文章已存在");
        } else
        {
            activity.selectedItems.clear();
            // The reserved id "category_none" stands for the uncategorized entry, so null is
            // passed as the target set instead of the entry itself.
            if("category_none".equals(documentset.getDocumentId()))
            {
                DocumentListController.getInstance().addItemsToCategory(articles, null);
                activity.setSpeakerName("已分类到“未分类”");
            } else
            {
                DocumentListController.getInstance().addItemsToCategory(articles, documentset);
                activity.setSpeakerName((new StringBuilder("已分类到“")).append(documentset.getName()).append("”").toString());
            }
            ArticleRecommender.getInstance();
            // The recommender receives the activity's current set, the one the articles were
            // listed under, not the chosen target.
            ArticleRecommender.onArticlesCategorized(articles, activity.documentSet);
            activity.refreshList();
            dialog.dismiss();
        }
    }
}
