/*
 * Shows a full-screen popup that lists the categories with their document counts and marks the
 * current one. From it the user can choose a category, create one or open category management. One
 * shared instance is made by getInstance and builds its views on the first show. Each show reloads
 * the list and subscribes to document events, so changes reload it while it is open. Choosing, the
 * top area, the mask, the manage button and the window's own dismissal all end in dismiss, which
 * unsubscribes and drops the instance.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentListManager;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档分类选择弹窗
 */
public class DocumentTitlePopup {

    /**
     * 单例
     */
    private static DocumentTitlePopup instance;

    /**
     * Package-visible for the listeners, and set to null by dismiss.
     */
    Context context;

    private DocumentTitleAdapter adapter;
    private View popupView;
    private ContentListView<Object, DocumentTitleInfo> listView;
    private ContentListController<Object, DocumentTitleInfo> dataManager;
    /**
     * Null until the first show and again after dismiss; both show and the event handler test it.
     */
    PopupWindow popupWindow;
    private LinearLayout createButton;
    private LinearLayout manageButton;
    private View topPart;
    private View maskView;

    /**
     * Gets the chosen entry and the dismissal; dismiss does not clear it.
     */
    DocumentTitlePopupCallback callback;

    private DocumentTitlePopup(Context context) {
        this.context = context;
    }

    /**
     * 获取弹出对象
     *
     * @param context
     * @return
     */
    public static DocumentTitlePopup getInstance(Context context) {
        // The context passed on the first call is kept until dismiss, and later calls get the same
        // object whatever context they pass.
        if (instance == null) {
            synchronized (DocumentTitlePopup.class) {
                if (instance == null) {
                    instance = new DocumentTitlePopup(context);
                }
            }
        }
        return instance;
    }

    /**
     * 在anchorView所在窗口的顶部显示
     *
     * @param anchorView
     */
    public final void show(View anchorView) {
        // 第一次初始化
        if (popupWindow == null) {
            // Views are built only while popupWindow is null. Because dismiss also drops the
            // instance, each new instance builds them again.
            popupView = LayoutInflater.from(context)
                    .inflate(R.layout.ra_view_document_title_pop_category, null);
            topPart = popupView.findViewById(R.id.category_pop_window_top_part);
            createButton = (LinearLayout) popupView.findViewById(R.id.category_pop_window_create_btn);
            manageButton = (LinearLayout) popupView.findViewById(R.id.category_pop_window_manage_btn);
            listView = (ContentListView<Object, DocumentTitleInfo>) popupView
                    .findViewById(R.id.category_pop_window_content_listview);
            maskView = popupView.findViewById(R.id.category_pop_window_mask);

            // 占满全屏
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            adapter = new DocumentTitleAdapter(context);
            adapter.setChosenListener(chooseListener);
            listView.setAdapter(adapter);
            listView.clearListView();

            // 分类列表数据管理器
            dataManager = new ContentListController<>();
            dataManager.setAdapter(listView);
            dataManager.setLoading(false);
            dataManager.setRefreshing(false);

            // 点击顶部也退出（保留一块透明位置）
            topPart.setOnClickListener(new PopupCloseListener(this));
            // 分类管理
            manageButton.setOnClickListener(new ManageClickListener(this));
            // 分类创建
            createButton.setOnClickListener(new CreateClickListener(this));
            // 触摸遮罩区域也退出
            maskView.setOnTouchListener(new PopupTouchDismissListener(this));
            // 监听弹框退出
            popupWindow.setOnDismissListener(new PopupDismissListener(this));

            SkinManagerImpl.getInstance().applySkinTo(popupView, true);
        }
        // 点击弹窗外部可关闭弹窗
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 设置popup窗口加载与卸载动画
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(anchorView, Gravity.TOP, 0, 0);
        // 获取分类列表
        loadCategories(false);
        // 监听订阅
        EventBusManager.register(this, EventBusKeys.DOCUMENT);
    }

    /**
     * 加载分类列表
     *
     * @param isAppend 为true时列表回到顶部，否则定位到当前选中的分类
     */
    private void loadCategories(boolean isAppend) {
        // Builds one entry per category that has a non-empty id and flags the entry whose id
        // equals the stored current id. currentIndex is a position in the built list, not in the
        // source: for source [null, A, B] with B current, the list is [A, B] and currentIndex is
        // 1.
        List<DocumentTitleInfo> categoryList = new ArrayList<>();
        // 获取分类列表
        List<DocumentSet> categoryInfoList = MetaDataHelper.getCategoryList(true);
        int currentIndex = 0;
        // An empty or null source leaves the rows, the selection and the height unchanged.
        if (!CollectionUtils.isEmpty(categoryInfoList)) {
            String currentChooseDocumentTitleInfoId = DocumentListManager.getInstance().getCurrentCategoryId();
            for (int i = 0; i < categoryInfoList.size(); i++) {
                DocumentSet info = categoryInfoList.get(i);
                if (null == info || StringUtils.isEmpty(info.getDocumentId())) {
                    continue;
                }
                DocumentTitleInfo documentTitleInfo = new DocumentTitleInfo();
                documentTitleInfo.setCategoryId(info.getDocumentId());
                documentTitleInfo.setCategoryName(info.getName());

                // 分类下的文档数
                List<DocumentItem> list = MetaDataHelper.getCategoryItems(info.getDocumentId());
                documentTitleInfo.setArticleCount(list == null ? 0 : list.size());

                // 设置当前分类是否被选择
                if (info.getDocumentId().equals(currentChooseDocumentTitleInfoId)) {
                    documentTitleInfo.setCurrentChoose(true);
                    // With no match, currentIndex stays 0. With duplicate matching ids, every
                    // match is flagged and the last one sets the scroll position.
                    currentIndex = categoryList.size();
                } else {
                    documentTitleInfo.setCurrentChoose(false);
                }
                categoryList.add(documentTitleInfo);
            }

            // 刷新分类列表
            if (dataManager != null) {
                dataManager.clear();
                dataManager.updateData(categoryList, true);
            }
            // 列表选择到当前位置
            if (listView != null && listView.getListView() != null) {
                listView.getListView().setSelection(isAppend ? 0 : currentIndex);
            }
            // 设置分类列表的高度
            if (listView != null) {
                resizeListHeight(listView.getListView());
            }
        }
    }

    /**
     * 退出
     */
    public final void dismiss() {
        if (popupWindow != null) {
            // When the window is showing, this fires PopupDismissListener, so callback.onDismiss
            // runs for programmatic closes too.
            popupWindow.dismiss();
            popupWindow = null;
            // 取消订阅
            EventBusManager.unregisterIfRegistered(this, EventBusKeys.DOCUMENT);
        }
        // These are cleared even when no window exists, so the next getInstance always creates a
        // fresh popup.
        instance = null;
        context = null;
    }

    /**
     * 分类选择监听
     */
    private OnTitleChosenListener chooseListener = new PopupChooseListener(this);

    /**
     * 重新设置选择框列表高度
     *
     * @param listContainer
     */
    private void resizeListHeight(ListView listContainer) {
        // Sums every row's height, measured unconstrained with measure(0, 0), and caps the total
        // at 255dp in pixels. At a density factor of 2 the cap is 510px, so 4 rows of 96px give
        // 384px, and 8 such rows (768px) are cut to 510px.
        int maxHeight = DimenUtils.dip2px(context, 255.0);
        ListAdapter listAdapter = listContainer.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, listContainer);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            // 比最大长度小则是自适应，否则一直是最大长度
            int listHeight = totalHeight;
            // The height is set on the outer content list view, not on the inner ListView that was
            // measured.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = listHeight;
            if (params.height > maxHeight) {
                params.height = maxHeight;
            }
            listView.setLayoutParams(params);
        }
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public final void setCallback(DocumentTitlePopupCallback listener) {
        callback = listener;
    }

    /**
     * The event bus calls this on the main thread once show has registered the popup. A document
     * change reloads the list and scrolls to the top, but only while the window exists.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof EventDocumentChange) {
            if (popupWindow != null) {
                // 文档列表发生变化，重新加载分类
                loadCategories(true);
            }
        }
    }
}
