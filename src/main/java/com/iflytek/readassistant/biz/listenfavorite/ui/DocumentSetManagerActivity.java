/*
 * Batch-management screen for listen categories, where the user selects, drag-reorders and deletes
 * categories. onCreate loads the category list, shows an error view when it is empty and registers
 * for document-list events; onEventMainThread reloads the list and carries the selection over by
 * document id. Selection sits in selectedItems, and the delete button opens a DeleteCategoryDialog
 * whose callback receives the selected sets. The static helpers pass lists to
 * DocumentListController and post a DocumentManageEvent so listeners refresh.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.DocumentManageEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.count.event.CountEventRecorder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DocumentSetManagerActivity extends BaseActivity implements View.OnClickListener {
    private PageTitleView titleView;
    private RecyclerView listView;
    private TextView deleteButton;
    private View actionPartView;
    private ErrorView errorView;
    /**
     * Selection keyed by category; the delete button sends every key, in hash order, whatever its
     * flag.
     */
    HashMap<DocumentSet, Boolean> selectedItems = new HashMap();
    DocumentSetAdapter adapter;
    /**
     * Replaced rather than edited on each reload, and never null once onCreate has run.
     */
    List<DocumentSet> documentSets;
    List<Long> selectedIds = new ArrayList();
    /**
     * Drag handling for reordering, attached to the list in onCreate.
     */
    private ItemTouchHelper touchHelper = new ItemTouchHelper(new DocumentSetDragCallback(this));

    // 删除所选分类并通知列表变化
    static void deleteCategories(DocumentSetManagerActivity activity, List list) {
        // A null or empty list does nothing. Otherwise the list goes to the controller's
        // removeRecords, a DocumentManageEvent is posted and a count event recorded, plus an
        // all-items event when the list size equals the adapter's row count.
        if (!CollectionUtils.isEmpty(list)) {
            DocumentListController.getInstance().removeRecords(list);
            EventBusManager.getEventBus(EventBusKeys.DOCUMENT_LIST).post(new DocumentManageEvent());
            if (list.size() == activity.adapter.getItemCount()) {
                CountEventRecorder.record("batchDelete_delete_all");
            }
            CountEventRecorder.record("batchDelete_delete");
        }
    }

    static void removeCategories(List list) {
        // Same guard and event post as deleteCategories, but the list goes to the controller's
        // addRecords and no statistics are recorded.
        if (!CollectionUtils.isEmpty(list)) {
            DocumentListController.getInstance().addRecords(list);
            EventBusManager.getEventBus(EventBusKeys.DOCUMENT_LIST).post(new DocumentManageEvent());
        }
    }

    // "category_all" 与 "category_none" 为固定分类
    static boolean isFixedCategory(String categoryId) {
        // Null or empty ids are never fixed; only the two exact ids match.
        return !StringUtils.isEmpty(categoryId) && (categoryId.equals("category_all") || categoryId.equals("category_none"));
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ra_activity_document_set_manager);
        this.titleView = (PageTitleView)this.findViewById(R.id.page_title_view);
        int padding = (int)this.getResources().getDimension(R.dimen.common_margin_left_right);
        this.titleView.setLeftImagePadding(padding, padding).setTitleSize(17.0F).setTitle("分类管理").setRightTextVisible(true).setRightTextColor(R.color.ra_color_main).setRightTextSize(17.0F).setRightTextClickListener(new SelectAllClickListener(this));
        this.listView = (RecyclerView)this.findViewById(R.id.ra_document_set_delete_list_view);
        this.adapter = new DocumentSetAdapter(this, (byte)0);
        this.listView.setAdapter(this.adapter);
        this.actionPartView = this.findViewById(R.id.layout_action_part);
        this.deleteButton = (TextView)this.findViewById(R.id.ra_document_set_delete_btn);
        this.errorView = (ErrorView)this.findViewById(R.id.ra_document_set_delete_error_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.listView.setLayoutManager(layoutManager);
        this.touchHelper.attachToRecyclerView(this.listView);
        SkinViewFactory.wrapView(this.listView).addAttr("linearItemDecoration", R.color.ra_color_divider_light).apply(false);
        this.deleteButton.setOnClickListener(this);
        // A null result becomes an empty list so later size checks need no null guard.
        this.documentSets = MetaDataHelper.getCategoryList(true);
        if(this.documentSets == null) {
            this.documentSets = new ArrayList();
        }

        // An empty list hides the list and action bar and shows the default error view instead.
        if(CollectionUtils.isEmpty(this.documentSets)) {
            this.listView.setVisibility(View.GONE);
            this.actionPartView.setVisibility(View.GONE);
            this.errorView.setDefaultErrorText().showError((View.OnClickListener)null);
        } else {
            this.listView.setVisibility(View.VISIBLE);
            this.actionPartView.setVisibility(View.VISIBLE);
            this.errorView.setVisibility(View.GONE);
        }

        this.updateButtons();
        EventBusManager.register(this, EventBusKeys.DOCUMENT_LIST);
    }

    final void refreshList() {
        this.adapter.notifyDataSetChanged();
        this.updateButtons();
    }

    final boolean hasUnselected() {
        // Everything counts as selected when the selection size equals the list size minus 2; e.g.
        // with 5 sets, 3 selected gives false and the label becomes cancel-all.
        return CollectionUtils.isEmpty(this.documentSets) || this.selectedItems.size() != this.documentSets.size() - 2;
    }

    final void updateButtons() {
        // Select-all is offered only with at least 3 sets, i.e. at least one entry beyond the two
        // that hasUnselected leaves out of its count.
        if(!CollectionUtils.isEmpty(this.documentSets) && this.documentSets.size() >= 3) {
            this.titleView.setRightTextVisible(true);
            if(this.hasUnselected()) {
                this.titleView.setRightText("全选");
            } else {
                this.titleView.setRightText("取消全选");
            }
        } else {
            this.titleView.setRightTextVisible(false);
        }

        // The delete label shows the selected count; e.g. 2 selected formats the string with 2.
        String deleteText = String.format(this.getResources().getString(R.string.string_btn_delete_docs), new Object[]{Integer.valueOf(this.selectedItems.size())});
        this.deleteButton.setText(deleteText);
    }

    @Override
    public void onClick(View view) {
        List selectedList;
        switch (view.getId()) {
            case R.id.ra_document_set_delete_btn:
                DataStatisticsHelper.recordOpEvent("FT01046");
                // Taken from the map keys, so the order follows the HashMap, not the screen.
                selectedList = Arrays.asList(this.selectedItems.keySet().toArray(new DocumentSet[0]));
                if(CollectionUtils.isEmpty(selectedList)) {
                    this.setSpeakerName("请选择至少一个分类");
                } else {
                    // Nothing is deleted here; the dialog's callback receives the selected list.
                    DeleteCategoryDialog deleteDialog =  new DeleteCategoryDialog(this);
                    deleteDialog.setCallback(new DocumentSetDeleteCallback(this, selectedList));
                    deleteDialog.show();
                }
            default:
        }
    }

    public void onEventMainThread(EventDocumentChange event) {
        // A null result becomes an empty list, and a non-null one is copied into this screen's own
        // list.
        List latestSets = MetaDataHelper.getCategoryList(true);
        if(latestSets == null) {
            this.documentSets = new ArrayList();
        } else {
            this.documentSets = new ArrayList(latestSets);
        }

        // Each old selection moves to the reloaded set with the same document id and keeps its
        // flag; selections whose set is gone are dropped.
        HashMap newSelectedItems = new HashMap();
        Iterator entryIterator = this.selectedItems.entrySet().iterator();

        while(entryIterator.hasNext()) {
            Map.Entry selectedEntry = (Map.Entry)entryIterator.next();
            DocumentSet documentkey = (DocumentSet)selectedEntry.getKey();
            Iterator setIterator = this.documentSets.iterator();

            while(setIterator.hasNext()) {
                DocumentSet entry = (DocumentSet)setIterator.next();
                if(StringUtils.equalsNullSafe(documentkey.getDocumentId(), entry.getDocumentId())) {
                    newSelectedItems.put(entry, selectedEntry.getValue());
                    break;
                }
            }
        }

        this.selectedItems = newSelectedItems;
        this.refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration at the end of onCreate.
        EventBusManager.unregister(this, EventBusKeys.DOCUMENT_LIST);
    }
}
