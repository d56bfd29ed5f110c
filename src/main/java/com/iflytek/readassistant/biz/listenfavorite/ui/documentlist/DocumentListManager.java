package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.DocumentManageEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.ys.core.util.StringUtils;

/**
 * Holds the category (听单) that the listen list shows; "category_all" (全部文章) is the default.
 */
public final class DocumentListManager {
    private static final String CATEGORY_ALL = "category_all";

    private static volatile DocumentListManager instance;

    private String currentCategoryId = CATEGORY_ALL;

    private DocumentListManager() {
    }

    public static DocumentListManager getInstance() {
        if (instance == null) {
            synchronized (DocumentListManager.class) {
                if (instance == null) {
                    instance = new DocumentListManager();
                }
            }
        }
        return instance;
    }

    public final String getCurrentCategoryId() {
        return currentCategoryId;
    }

    /** The id of the category (document set) that is shown; the same as getCurrentCategoryId. */
    public final String getDocumentId() {
        return currentCategoryId;
    }

    /**
     * Keeps the choice and asks the list to reload. An empty id selects all articles.
     */
    public final void setCurrentCategoryId(String categoryId) {
        String newId = StringUtils.isEmpty(categoryId) ? CATEGORY_ALL : categoryId;
        if (newId.equals(currentCategoryId)) {
            return;
        }
        currentCategoryId = newId;
        EventBusManager.getBus(EventBusKeys.DOCUMENT).post(new DocumentListRefreshEvent());
    }

    /**
     * After categories were deleted or changed, a current category that no longer exists falls
     * back to all articles.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof DocumentManageEvent || event instanceof DocumentListChangedEvent) {
            if (MetaDataHelper.getCategory(currentCategoryId) == null) {
                setCurrentCategoryId(CATEGORY_ALL);
            } else {
                EventBusManager.getBus(EventBusKeys.DOCUMENT).post(new DocumentListRefreshEvent());
            }
        }
    }
}
