/*
 * Lets the user select documents in a grid and delete them in one action. onCreate loads every
 * item from NovelListController, wraps each non-null one in a holder for the adapter, and shows an
 * error view instead of the grid when there are none. updateSelectState keeps the title's
 * select-all text and the delete button's count in step with allSelected and the adapter's
 * selection. A delete button click asks for confirmation through a dialog whose DeleteFilesTask
 * policy holds the selected list. deleteDocuments is the static step that removes the chosen items
 * and records statistics.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.model.NovelItemHolder;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventStatistics;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档删除页面
 */
public class FileDocDeleteActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    private PageTitleView titleView;

    private GridView gridView;

    FileDeleteAdapter docAdapter;

    /**
     * 为true时标题栏右侧显示“全选”
     */
    boolean allSelected = true;

    private View actionLayout;

    private TextView deleteButton;

    private ErrorView errorView;

    /**
     * 删除按钮文字
     */
    private String deleteLabel;

    /**
     * 删除所选文档并记录统计
     */
    static void deleteDocuments(FileDocDeleteActivity activity, List<NovelItem> list) {
        // An empty or null list removes nothing and records no events.
        if (!CollectionUtils.isEmpty(list)) {
            NovelListController.getInstance().deleteItems(list);
            // Example: 5 documents in the grid and 5 selected records both the delete-all and
            // delete events. With 3 selected only the delete event is recorded.
            if (list.size() == activity.docAdapter.getCount()) {
                EventStatistics.onEvent("batchDelete_delete_all");
            }
            EventStatistics.onEvent("batchDelete_delete");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_file_delete);
        // 获取页面组件
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        // The same dimension is used for the horizontal and vertical padding of the left title
        // image.
        int padding = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        titleView.setLeftImagePadding(padding, padding).setTitleSize(17f).setTitle("批量管理")
        .setRightTextVisible(true).setRightTextColor(R.color.ra_color_main)
                .setRightTextSize(17f).setRightTextClickListener(new SelectAllClickListener(this));
        gridView = (GridView) findViewById(R.id.ra_file_delete_grid_view);
        actionLayout = findViewById(R.id.layout_action_part);
        deleteButton = (TextView) findViewById(R.id.ra_item_delete_btn);
        errorView = (ErrorView) findViewById(R.id.ra_item_delete_error_view);

        docAdapter = new FileDeleteAdapter(this);
        // The selection listener receives the activity, so selection changes can refresh the title
        // and button text.
        docAdapter.setSelectionListener(new SelectionChangeListener(this));
        gridView.setAdapter(docAdapter);
        deleteButton.setOnClickListener(this);

        // The label is a format string; updateSelectState fills in the number of selected items.
        deleteLabel = this.getResources().getString(R.string.string_btn_delete_docs);

        List<NovelItem> itemList = NovelListController.getInstance().getItems();
        if (CollectionUtils.isEmpty(itemList)) {
            gridView.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            // With no documents, the grid and action bar are hidden and the error view is shown
            // with no click listener.
            errorView.setDefaultErrorText().showError((View.OnClickListener) null);
        } else {
            gridView.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            ArrayList<NovelItemHolder> holderList;
            if (CollectionUtils.isEmpty(itemList)) {
                holderList = null;
            } else {
                holderList = new ArrayList<>();
                for (NovelItem item : itemList) {
                    if (item != null) {
                        // Null entries are skipped, so the grid can hold fewer items than the
                        // controller returned.
                        holderList.add(new NovelItemHolder(item));
                    }
                }
            }
            docAdapter.replaceData(holderList);
        }
        // Runs in both branches, so the title and button text are set even when the list is empty.
        updateSelectState();
    }

    final void updateSelectState() {
        if (allSelected) {
            titleView.setRightText("全选");
        } else {
            titleView.setRightText("取消全选");
        }
        List<NovelItem> selectedList = docAdapter.getSelectedItems();
        // Example: with 3 documents selected, the count 3 is substituted into the delete label.
        String deleteLabelCur = String.format(deleteLabel, selectedList.size());
        deleteButton.setText(deleteLabelCur);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ra_item_delete_btn: {
            DataStatisticsHelper.recordOpEvent("FT14020");
            List<NovelItem> selectedList = docAdapter.getSelectedItems();
            // With nothing selected, the handler returns before any dialog is built.
            if (CollectionUtils.isEmpty(selectedList)) {
                setSpeakerName("请选择至少一篇文档");
                return;
            }

            // The dialog cannot be cancelled. The delete task gets the selection as it was at the
            // moment of the click.
            new CommonDialogBuilder().setTitle("确定删除所选的内容吗？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .disableCancel()
                    .setPolicy(new DeleteFilesTask(this, selectedList))
                    .show(this);
            break;
        }
        default:
            break;
        }

    }
}
