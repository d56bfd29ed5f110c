/*
 * Shows every shelf novel in a grid for batch deletion. onCreate loads all novels from
 * NovelShelfManager and wraps each non-null one as a NovelDeleteItem for FileDeleteAdapter, or
 * shows an empty state when there are none. Selection changes reach DeleteItemListener and the
 * title's right text reaches DeleteTitleListener, both built with this activity; updateViews
 * rewrites the title text and the delete-button count. The delete button opens a confirm dialog
 * whose DeleteConfirmListener is given the selected list, and deleteDocs removes such a list from
 * the shelf.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.novel.NovelShelfManager;
import com.iflytek.readassistant.business.userlog.action.ActionLogger;
import com.iflytek.readassistant.dependency.data.model.ArticleInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.novel.model.NovelDeleteItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件删除页面
 */
public class FileDocDeleteActivity extends BaseActivity implements View.OnClickListener {
    private PageTitleView titleView;
    private GridView gridView;
    private View actionPart;
    private TextView deleteButton;
    private ErrorView errorView;
    /**
     * Chooses the title's right text: true shows 全选, false shows 取消全选; it starts true and is read
     * by updateViews.
     */
    boolean allSelected = true;
    FileDeleteAdapter adapter;
    /**
     * Format string from resources; updateViews fills it with the number of selected articles.
     */
    private String deleteFormat;

    /**
     * Does nothing for a null or empty list. Otherwise the novels are removed from the shelf and
     * logged: when the list size equals the adapter's item count, for example 5 of 5,
     * batchDelete_delete_all is logged as well as batchDelete_delete.
     */
    void deleteDocs(List<ArticleInfo> list) {
        if (!CollectionUtils.isEmpty(list)) {
            NovelShelfManager.getInstance().deleteNovels(list);
            if (list.size() == adapter.getCount()) {
                ActionLogger.log("batchDelete_delete_all");
            }
            ActionLogger.log("batchDelete_delete");
        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_file_delete);

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        int marginPx = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        titleView.setHorizontalPadding(marginPx, marginPx)
                .setTitleSize(17f)
                .setTitle("批量管理")
                .setRightTextVisible(true)
                .setRightTextColor(R.color.ra_color_main)
                .setRightTextSize(17f)
                .setOnRightClickListener(new DeleteTitleListener(this));

        gridView = (GridView) findViewById(R.id.ra_file_delete_grid_view);
        actionPart = (View) findViewById(R.id.layout_action_part);
        deleteButton = (TextView) findViewById(R.id.ra_item_delete_btn);
        errorView = (ErrorView) findViewById(R.id.ra_item_delete_error_view);
        adapter = new FileDeleteAdapter(this);
        adapter.setOnSelectChangeListener(new DeleteItemListener(this));
        gridView.setAdapter(adapter);
        deleteButton.setOnClickListener(this);
        deleteFormat = getResources().getString(R.string.string_btn_delete_docs);

        List<ArticleInfo> allArticles = NovelShelfManager.getInstance().getAllNovels();
        if (CollectionUtils.isEmpty(allArticles)) {
            gridView.setVisibility(View.GONE);
            actionPart.setVisibility(View.GONE);
            // With no novels both the grid and the action bar are hidden and the error view shows
            // its empty state with no button listener.
            errorView.showEmptyState().setOnButtonClickListener((View.OnClickListener) null);
        } else {
            gridView.setVisibility(View.VISIBLE);
            actionPart.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            adapter.setData(fromArticles(allArticles));
        }

        updateViews();
    }

    final void updateViews() {
        if(allSelected) {
            titleView.setRightText("全选");
        } else {
            titleView.setRightText("取消全选");
        }
        List<ArticleInfo> selectedArticles = adapter.getSelectedArticles();
        // For example, with three items selected the button text is deleteFormat formatted with 3.
        String deleteDeleteText = String.format(deleteFormat, selectedArticles.size());
        deleteButton.setText(deleteDeleteText);
    }

    /**
     * Returns null for an empty input, though onCreate calls it only with a non-empty list; null
     * entries are skipped, so [a, null, b] gives two items.
     */
    private ArrayList<NovelDeleteItem> fromArticles(List<ArticleInfo> allArticles) {
        if (CollectionUtils.isEmpty(allArticles)) {
            return null;
        }
        ArrayList<NovelDeleteItem> novels = new ArrayList<>();
        for(ArticleInfo article : allArticles) {
            if (article == null) {
                continue;
            }
            NovelDeleteItem item = new NovelDeleteItem(article);
            novels.add(item);
        }

        return novels;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ra_item_delete_btn:
                // 删除文章
                final List<ArticleInfo> deleteList = adapter.getSelectedArticles();
                // With nothing selected a toast asks for at least one document and no dialog is
                // shown.
                if (CollectionUtils.isEmpty(deleteList)) {
                    showToast("请选择至少一篇文档");
                    return;
                }
                ConfirmDialogBuilder dialog = new ConfirmDialogBuilder();
                dialog.setMessage("确定删除所选的内容吗？").setCancelText("取消").setConfirmText("确定").create().setOnButtonClickListener(new DeleteConfirmListener(this, deleteList)).show(this);
                break;
        }
    }

}
