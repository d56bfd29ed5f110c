/*
 * Shows the saved document list and keeps it current. The list comes from the shared
 * NovelListController and goes into the attached ContentListController, and the view is switched
 * between its empty and content states. The presenter registers on the DOCUMENT and NOVEL bus keys
 * when it is built and reloads the whole list whenever a RouteFlag event arrives. deleteDocument
 * only asks the controller to remove an item. Call setListController before any event can arrive,
 * and call release to unregister.
 */
package com.iflytek.readassistant.biz.novel.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.event.RouteFlag;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 文档列表Presenter
 * 负责文档列表的加载与删除
 */
public final class FileDocPresenter extends BasePresenter<FileDocView> {
    private static final String TAG = "FileDocPresenter";

    private Context context;

    private NovelListController documentManager;

    private ContentListController<Object, NovelItem> listView;

    /**
     * Set only by release. It makes any event delivered after release a no-op.
     */
    private boolean destroyed = false;// 是否已经销毁，销毁后不再处理事件

    public FileDocPresenter(Context context) {
        this.context = context;
        this.documentManager = NovelListController.getInstance();
        // Registration starts in the constructor, so every instance needs a matching release()
        // call to unregister.
        EventBusManager.register(this, EventBusKeys.DOCUMENT, EventBusKeys.NOVEL);
    }

    public void setListController(ContentListController<Object, NovelItem> view) {
        listView = view;
        // The list loads as soon as the controller is supplied. loadDocumentList uses listView
        // without a null check, so this call must happen before any RouteFlag event is handled.
        loadDocumentList();
    }

    private void loadDocumentList() {
        Logger.debug(TAG, "loadDocumentList()");
        List<NovelItem> docList = documentManager
                .getItems();
        // Clearing first and then updating with refresh=true replaces the shown items instead of
        // appending the new list to the old one.
        listView.clear();
        listView.updateData(docList, true);

        // When no view is attached the list is still filled, and only the empty/content toggle is
        // skipped.
        if (view != null) {
            if (CollectionUtils.isEmpty(docList)) {
                view.showEmpty();
            } else {
                view.showContent();
            }
        }
        
    }

    /**
     * 删除文档
     */
    public void deleteDocument(NovelItem extract) {
        Logger.debug(TAG, "deleteDocument()|  documentInfo = " + extract);
        // Deletes by novel id. Nothing is reloaded here; the list changes only when a later
        // RouteFlag event triggers loadDocumentList.
        documentManager.deleteItemByKey(extract.getNovelId());
    }

    public void release() {
        destroyed = true;
        EventBusManager.unregister(this, EventBusKeys.DOCUMENT, EventBusKeys.NOVEL);
    }

    /**
     * 文档列表刷新事件处理
     */
    public void onEventMainThread(Object event) {
        if (event == null) {
            return;
        }

        if (destroyed) {
            Logger.debug(TAG, "handleEvent() finishing return");
            return;
        }

        // Only RouteFlag events reload the list. Other non-null events on the same keys are
        // ignored.
        if (event instanceof RouteFlag) {
            Logger.debug(TAG,
                    "handleEventNewsList()| event= " + event);
            loadDocumentList();
        }
    }

}
