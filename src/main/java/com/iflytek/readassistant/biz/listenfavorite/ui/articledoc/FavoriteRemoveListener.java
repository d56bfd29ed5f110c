package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import android.app.Activity;

import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.ArticleActionListener;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter.DocumentListAdapter;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.voicereader.R;

/**
 * Actions of a listen-list row: the play icon plays the list from the row's document, the row
 * opens the document, and a long press confirms and removes it from the list (FavoriteRemoveTask).
 */
public final class FavoriteRemoveListener implements ArticleActionListener {
    final DocumentListAdapter adapter;

    public FavoriteRemoveListener(DocumentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onArticleClick(int viewId, DocumentItem article) {
        if (article == null) {
            return;
        }
        if (viewId == R.id.fl_layout_article_item_article_pic_wrapper) {
            adapter.getPlayPresenter().handlePlayItem(adapter.getDocuments(), article);
        } else {
            adapter.getPlayPresenter().handleItemClick(adapter.getDocuments(), article);
        }
    }

    @Override
    public final void onArticleLongClick(int viewId, DocumentItem article) {
        if (article == null || !(adapter.getContext() instanceof Activity)) {
            return;
        }
        new CommonDialogBuilder().setTitle("确定要从听单中删除这篇文章吗？").setNegativeText("取消")
                .setPositiveText("删除").setPolicy(new FavoriteRemoveTask(this, article))
                .show((Activity) adapter.getContext());
    }
}
