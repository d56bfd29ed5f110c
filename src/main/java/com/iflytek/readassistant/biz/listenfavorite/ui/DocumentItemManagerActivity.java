/*
 * Batch-management screen for the documents in one listen category, where the user selects,
 * drag-reorders, copies or deletes items. onCreate resolves the category from intent extras, loads
 * its items (reversed when the global sort state is reversed), preselects and scrolls to an
 * optional target item, and records every known item's order by origin id. Selection lives in
 * selectedItems and is rebuilt on each EventDocumentChange by matching origin ids. onDestroy
 * compares current orders with the recorded ones and, when any changed, sends one article-sort
 * sync event and updates ArticleRecommender.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.recommend.article.ArticleRecommender;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortState;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.DocumentManageEvent;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshView;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.count.event.CountEventRecorder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 聽单内容批量管理界面
 */

public class DocumentItemManagerActivity extends BaseActivity implements View.OnClickListener, ItemStateRefreshView {
    //控件
    private PageTitleView titleView;
    private RecyclerView listView;

    private TextView deleteButton;
    private TextView copyButton;
    private View actionPartView;
    private ErrorView errorView;
    DocumentItemPlayPresenter
            commonHelper;
    //数据
    HashMap<DocumentItem, Boolean> selectedItems = new HashMap();
    List<Long> selectedIds = new ArrayList();
    private String documentItemId;
    List<DocumentItem> items;
    //原始内容
    private List<DocumentItem> originalItems;
    /**
     * Order of every item the controller held at creation, keyed by origin id; a repeated origin
     * id overwrites the earlier entry.
     */
    private HashMap<String, Long> originalOrders;
    DocumentSet documentSet;

    //适配
    DocumentItemAdapter adapter;
    private ItemStateRefreshPresenter articlePresenter;
    ItemTouchHelper touchHelper = new ItemTouchHelper(new DocumentItemDragCallback(this));

    public DocumentItemManagerActivity() {
        originalOrders = new HashMap<>();
    }

    // 删除所选文章并通知列表变化
    static void deleteItems(DocumentItemManagerActivity activity, List list) {
        // A null or empty list does nothing. Otherwise the list goes to the controller, listeners
        // on the document-list bus are notified, and a count event is recorded; when the list size
        // equals the adapter's row count an extra all-items event is recorded first.
        if (!CollectionUtils.isEmpty(list)) {
            DocumentListController.getInstance().addItems(list);
            EventBusManager.getEventBus(EventBusKeys.DOCUMENT_LIST).post(new DocumentManageEvent());
            if (list.size() == activity.adapter.getItemCount()) {
                CountEventRecorder.record("batchDelete_delete_all");
            }
            CountEventRecorder.record("batchDelete_delete");
        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ra_activity_document_item_manager);
        // Despite its name, true means the parameters are usable: it turns false when there is no
        // intent or the category id resolves to no set.
        boolean isReceiveErr = true;
        Intent intent = this.getIntent();
        if (intent == null) {
            isReceiveErr = false;
        } else {
            String documentSetId = intent.getStringExtra("EXTRA_DOCUMENT_SET_ID");
            this.documentItemId = intent.getStringExtra("EXTRA_DOCUMENT_ITEM_ID");
            this.documentSet = MetaDataHelper.getCategory(documentSetId);
            if (this.documentSet == null) {
                isReceiveErr = false;
            }
        }

        // Finishing here leaves the views, adapter and presenters unset and the event bus
        // unregistered.
        if (!isReceiveErr) {
            this.setSpeakerName("参数错误");
            this.finish();

        } else {
            this.titleView = (PageTitleView) this.findViewById(R.id.page_title_view);
            int padding = (int) this.getResources().getDimension(R.dimen.common_margin_left_right);
            this.titleView.setLeftImagePadding(padding, padding).setTitleSize(17.0F).setTitle("批量管理").setRightTextVisible(true).setRightTextColor(R.color.ra_color_main).setRightTextSize(17.0F).setRightTextClickListener(new DocumentItemSelectAllClickListener(this));
            listView = (RecyclerView) this.findViewById(R.id.ra_document_item_delete_list_view);
            adapter = new DocumentItemAdapter(this, (byte) 0);
            this.listView.setAdapter(adapter);
            this.actionPartView = this.findViewById(R.id.layout_action_part);
            this.deleteButton = (TextView) this.findViewById(R.id.ra_document_item_delete_btn);
            this.copyButton = (TextView) this.findViewById(R.id.ra_document_item_copy_btn);
            this.errorView = (ErrorView) this.findViewById(R.id.ra_document_item_delete_error_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            this.listView.setLayoutManager(layoutManager);
            this.touchHelper.attachToRecyclerView(this.listView);
            SkinViewFactory.wrapView(this.listView).addAttr("linearItemDecoration", R.color.ra_color_divider_light).apply(false);
            this.deleteButton.setOnClickListener(this);
            this.copyButton.setOnClickListener(this);
            // A null result becomes an empty list so later size checks and iteration need no null
            // guard.
            this.items = MetaDataHelper.getCategoryItems(this.documentSet.getDocumentId());
            if (this.items == null) {
                this.items = new ArrayList();
            }
            // 保存一份原始数据
            this.originalItems = new ArrayList<>(this.items);

            // An empty category hides the list and action bar and shows the default error view
            // instead.
            if (CollectionUtils.isEmpty(this.items)) {
                this.listView.setVisibility(View.GONE);
                this.actionPartView.setVisibility(View.GONE);
                this.errorView.setDefaultErrorText().showError((View.OnClickListener) null);
            } else {
                this.listView.setVisibility(View.VISIBLE);
                this.actionPartView.setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.GONE);
                // Only a non-empty list is reversed; originalItems was copied just before, so it
                // keeps the stored order while items follow the display order.
                if (DocumentSortState.isReversed()) {
                    Collections.reverse(this.items);
                }
            }
            //点击listItem跳转定位选中
            this.scrollToDocumentItem();
            // Runs after the preselection so the button counts already include the preselected
            // item.
            this.updateButtons();

            // 获取所有的文章，保存原始排序号
            List<DocumentItem> allItems = DocumentListController.getInstance().getAllItems();
            // Orders are taken from every item the controller holds, not only this category,
            // because onDestroy checks all of them.
            if(!CollectionUtils.isEmpty(allItems)) {
                for(DocumentItem item : allItems) {
                    if(item != null) {
                        originalOrders.put(item.getOriginId(), item.getOrder());
                    }
                }
            }
            this.articlePresenter = new ItemStateRefreshPresenter();
            this.articlePresenter.attachView(this);
            this.commonHelper = new DocumentItemPlayPresenter();
            // Registered last, once the list and presenters exist, so onEventMainThread can
            // refresh them.
            EventBusManager.register(this, EventBusKeys.DOCUMENT_LIST);
        }
    }

    final void refreshList() {
        this.adapter.notifyDataSetChanged();
        this.updateButtons();
    }

    final boolean hasUnselected() {
        // True for an empty list or when the selection count differs from the item count; e.g. 4
        // of 5 selected gives true.
        return CollectionUtils.isEmpty(this.items) || this.selectedItems.size() != this.items.size();
    }

    /**
     * Hides select-all for an empty list, otherwise labels it select-all or cancel-all according
     * to hasUnselected, then writes the selected count into the delete and copy texts; e.g. 3
     * selected formats both strings with 3.
     */
    final void updateButtons() {
        if (CollectionUtils.isEmpty(this.items)) {
            this.titleView.setRightTextVisible(false);
        } else {
            this.titleView.setRightTextVisible(true);
            if (this.hasUnselected()) {
                this.titleView.setRightText("全选");
            } else {
                this.titleView.setRightText("取消全选");
            }
        }

        String deleteText = String.format(this.getResources().getString(R.string.string_btn_delete_docs), this.selectedItems.size());
        this.deleteButton.setText(deleteText);
        String copyText = String.format(this.getResources().getString(R.string.string_btn_copy_docs), this.selectedItems.size());
        this.copyButton.setText(copyText);
    }

    /**
     * Preselects and scrolls to the first item whose origin id equals documentItemId; nothing
     * happens when the id is empty or no item matches.
     */
    private void scrollToDocumentItem() {
        if (!StringUtils.isEmpty(this.documentItemId)) {
            for (int index = 0; index < this.items.size(); ++index) {
                DocumentItem item = this.items.get(index);
                if (item != null) {
                    String originId = item.getOriginId();
                    if (!StringUtils.isEmpty(originId) && originId.equals(this.documentItemId)) {
                        this.selectedItems.put(item, true);
                        this.listView.scrollToPosition(index);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ra_document_item_copy_btn:
                DataStatisticsHelper.recordOpEvent("FT01051");
                if (CollectionUtils.isEmpty(this.items)) {
                    this.setSpeakerName("列表为空");
                } else {
                    ArrayList<DocumentItem> selectedList = new ArrayList();

                    // Walking items rather than the map keeps the copy list in display order and
                    // skips entries whose flag is false or missing.
                    for (DocumentItem item : this.items) {
                        Boolean isSelected = this.selectedItems.get(item);
                        if (isSelected != null && isSelected) {
                            selectedList.add(item);
                        }
                    }

                    if (CollectionUtils.isEmpty(selectedList)) {
                        this.setSpeakerName("请选择至少一篇文档");
                    } else {
                        DocumentSetChooseDialog chooseDialog = new DocumentSetChooseDialog(this, null);
                        chooseDialog.setChooseListener(new CategoryChooseCallback(this, selectedList, chooseDialog));
                        chooseDialog.show();
                    }
                }
                break;
            case R.id.ra_document_item_delete_btn:
                DataStatisticsHelper.recordOpEvent("FT01052");
                // Delete takes every key of the selection map, in hash order, without checking the
                // flag values.
                List<DocumentItem> selectedList = Arrays.asList(this.selectedItems.keySet().toArray(new DocumentItem[0]));
                if (CollectionUtils.isEmpty(selectedList)) {
                    this.setSpeakerName("请选择至少一篇文档");
                } else {
                    (new CommonDialogBuilder()).setTitle("确定删除所选的内容吗？").setNegativeText("取消").setPositiveText("确定").disableCancel().setPolicy(new DeleteArticlesTask(this, selectedList)).show(this);
                }
        }
    }

    public void onEventMainThread(EventDocumentChange event) {
        // Reloads the category by id; if it no longer exists the screen closes.
        DocumentSet latestSet = MetaDataHelper.getCategory(this.documentSet.getDocumentId());
        if (latestSet == null) {
            this.setSpeakerName("听单已删除，退出当前界面");
            this.finish();
        } else {
            List<DocumentItem> latestItems = MetaDataHelper.getCategoryItems(latestSet.getDocumentId());
            this.documentSet = latestSet;
            if (latestItems == null) {
                ArrayList emptyItems = new ArrayList();
                this.items = emptyItems;
            } else {
                // Copying into a new list gives this screen its own list for the reversal below.
                this.items = new ArrayList(latestItems);
            }

            if (!CollectionUtils.isEmpty(this.items) && DocumentSortState.isReversed()) {
                Collections.reverse(this.items);
            }

            // Each old selection moves to the reloaded item with the same origin id and keeps its
            // flag; selections whose item is gone are dropped.
            HashMap<DocumentItem, Boolean> newSelectedItems = new HashMap();

            for (Map.Entry<DocumentItem, Boolean> entry : this.selectedItems.entrySet()) {
                DocumentItem docItem = entry.getKey();
                Iterator<DocumentItem> iterator = this.items.iterator();

                while (iterator.hasNext()) {
                    DocumentItem item = iterator.next();
                    if (StringUtils.equalsNullSafe(docItem.getOriginId(), item.getOriginId())) {
                        newSelectedItems.put(item, entry.getValue());
                        break;
                    }
                }
            }

            this.selectedItems = newSelectedItems;
            this.refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this, EventBusKeys.DOCUMENT_LIST);

        // Skipped when there is no set or for one fixed set id, so no sort sync is sent from that
        // set.
        if(documentSet != null && !"1620F99D1181B863141EAC3B13FFC464".equals(documentSet.getDocumentId())) {
            // 检查文章的排序号是否有变化
            List<DocumentItem> allArticles = DocumentListController.getInstance().getAllItems();
            if(!CollectionUtils.isEmpty(allArticles)) {
                List<DocumentItem> orderChangedItems = new ArrayList<>();
                for(DocumentItem item : allArticles) {
                    if(item != null) {
                        // Items missing from the map, such as ones added after onCreate, give null
                        // and are not compared.
                        Long origOrder = originalOrders.get(item.getOriginId());
                        // 比较排序号是否改变，有改变则需要上传云端更新
                        if(origOrder != null && origOrder.longValue() != item.getOrder()) {
                            // E.g. an item recorded at order 5 and now at order 2 is collected
                            // here.
                            orderChangedItems.add(item);
                        }
                    }
                }

                // All changed items go into a single sort-articles sync event, after which
                // ArticleRecommender is reset and updated with the set, the original copy and the
                // current, possibly reversed, items.
                if(!orderChangedItems.isEmpty()) {
                    // 同步一次文章内容的排序号
                    SyncHelper.handleEvent(new SyncEventItem[]{SyncHelper.createSortArticlesItem(orderChangedItems)});

                    ArticleRecommender.reset();
                    ArticleRecommender.update(documentSet, originalItems, items);
                }
            }


        }

        // Null when onCreate stopped on bad parameters.
        if (this.articlePresenter != null) {
            this.articlePresenter.detachView();
            this.articlePresenter = null;
        }
        if(commonHelper != null) commonHelper.destroy();

    }

    public final void onLoadFinished() {
    }

    @Override
    public final void onDataChanged() {
        // The adapter is null if onCreate stopped on bad parameters.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    public final void onMessage(String message) {
    }
}
