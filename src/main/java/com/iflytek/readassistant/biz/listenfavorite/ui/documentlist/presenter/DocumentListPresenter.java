/*
 * Loads the document items of the list's current category and hands them to the attached
 * DocumentListView, which shows them or an empty state. start registers for DOCUMENT bus events
 * and refreshes once at once, so attachView must run before start. After that, a
 * DocumentListRefreshEvent or a successful EventDocumentChange triggers a fresh read. destroy
 * unregisters from the bus.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.presenter;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentListManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentListRefreshEvent;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public final class DocumentListPresenter extends BasePresenter<DocumentListView> {
    /**
     * The category to show is read from this manager on every refresh, so a category switch takes
     * effect on the next refresh.
     */
    private DocumentListManager documentListManager = DocumentListManager.getInstance();
    /**
     * Holds the list from the latest refresh; the view may reorder this same list object.
     */
    private List<DocumentItem> documentList;

    public final void start() {
        EventBusManager.register(this, EventBusKeys.DOCUMENT);

        // 启动时强制刷新一次列表
        refreshDocuments();
    }

    @Override
    public final void destroy() {
        super.destroy();

        // Pairs with the registration in start; without it the bus would keep delivering events to
        // a presenter whose view is gone.
        EventBusManager.unregister(this, EventBusKeys.DOCUMENT);
    }

    public final void onEventMainThread(EventBaseParam event) {
        if (event instanceof DocumentListRefreshEvent) {
            // 刷新全部文章
            refreshDocuments();

        } else if (event instanceof EventDocumentChange) {
            EventDocumentChange eventDocumentChange = (EventDocumentChange) event;
            Logger.debug("DocumentListPresenter", "handleEventNewsList()| event= " + eventDocumentChange);
            // Any code other than "000000" counts as a failed change and leaves the shown list
            // unchanged.
            if (!"000000".equals(eventDocumentChange.getCode())) {
                // 事件没有处理成功，直接返回
                Logger.debug("DocumentListPresenter", "handleEventDocumentList()| not success, return");
                return;
            }

            refreshDocuments();
        }
    }

    /**
     * Re-reads the whole category each time rather than patching the shown list, so the view
     * always gets a complete list.
     */
    private void refreshDocuments() {
        String currentCategoryId = documentListManager.getCurrentCategoryId();
        documentList = MetaDataHelper.getCategoryItems(currentCategoryId);
        if (CollectionUtils.isEmpty(documentList)) {
            view.showEmpty();

        } else {
            view.showDocuments(currentCategoryId, documentList);
        }
    }
}
