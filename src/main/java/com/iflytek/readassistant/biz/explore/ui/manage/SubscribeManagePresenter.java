/*
 * Drives the subscription management screen. It loads the category list, then loads each
 * category's accounts page by page on demand, caching them in categoryInfoMap by category id.
 * refreshRightListView selects a category and either shows the cached items or requests the first
 * page; loadMoreRightListView requests the next page, using the loaded count as the offset.
 * updateSubscribeList merges a returned page: it maps the request id back to a category, appends
 * the items, and redraws only if that category is still selected. The hot category uses a fixed
 * key and its own requester.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.content.Context;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeChangeListener;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeNotifier;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetSubscribeListener;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetSubscribeRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetUserSubscribeListener;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetUserSubscribeRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeListRequestHelper;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SubscribeManagePresenter implements SubscribeChangeListener {

    CommonListView leftListView;

    CommonListView rightListView;

    SubscribeCategoryAdapter categoryAdapter;

    SubscribeManageView viewStateListener;

    SubscribeInfoAdapter subscribeInfoAdapter;

    private Context context;

    /**
     * Id of the category shown on the right; pages for other categories are cached without
     * redrawing.
     */
    String currentCategoryId;

    /**
     * Position of that category in the left list, kept so that a retry can select it again.
     */
    private int currentOffset;

    /** 分类列表请求器 */
    private SubscribeListRequestHelper categoryRequester;

    /** 分类公众号请求器 */
    private GetSubscribeRequestHelper subscribeRequester;

    /** 热门公众号请求器 */
    private GetUserSubscribeRequestHelper userSubscribeRequester;

    /**
     * Maps each sent request id to the category it was for, so a response can be routed back to
     * that category.
     */
    HashMap<Long, String> requestCategoryIds = new HashMap<Long, String>();

    /**
     * One paging state per category id; the hot category is looked up under category_id_hot_sub.
     */
    HashMap<String, SubscribeCategoryInfo> categoryInfoMap = new HashMap<String, SubscribeCategoryInfo>();

    private com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeListCallback categoryRequestCallback = new CategoryLoadCallback(this);

    private GetSubscribeListener subscribeRequestCallback = new SubscribeListCallback(this);

    private GetUserSubscribeListener userSubscribeRequestCallback = new HotSubscribeCallback(this);

    /**
     * Each requester is built around its callback object, and the presenter registers for
     * subscription changes and for EventBus events; the activity unregisters the EventBus part in
     * onDestroy.
     */
    public SubscribeManagePresenter(Context context) {
        this.context = context;

        subscribeRequester = new GetSubscribeRequestHelper(
                subscribeRequestCallback);
        userSubscribeRequester = new GetUserSubscribeRequestHelper(
                userSubscribeRequestCallback);
        categoryRequester = new SubscribeListRequestHelper(
                categoryRequestCallback);
        SubscribeNotifier.getInstance().addListener(this);

        EventBusManager.register(this, EventBusKeys.SUBSCRIBE);
    }

    /**
     * 请求返回后把数据合并到对应分类，当前显示的分类则刷新右侧列表
     */
    void updateSubscribeList(boolean isHotSubscribe, List<SubscribeInfo> subscribeInfoList, boolean hasMore,
            long requestId) {
        // While no state listener is set, responses are dropped before anything is merged, and the
        // category's requesting flag stays set.
        if (viewStateListener == null) {
            Logger.d("SubscribeManagePresenter",
                    "updataSubscribeList() | PageChangeListener is null");
            return;
        }

        String categoryId;
        // Hot responses go to the fixed key; any other response is routed through the id recorded
        // when its request was sent.
        if (isHotSubscribe) {
            categoryId = "category_id_hot_sub";
        } else {
            categoryId = requestCategoryIds.get(requestId);
        }

        SubscribeCategoryInfo subscribeCategoryInfo = categoryInfoMap.get(categoryId);
        if (subscribeCategoryInfo == null) {
            Logger.d("SubscribeManagePresenter",
                    "updataSubscribeList() | subscribeCategoryInfo is null");
            return;
        }

        // Clearing requesting here is what allows the next page or a retry to be sent for this
        // category.
        subscribeCategoryInfo.setRequesting(false);
        subscribeCategoryInfo.setHasMore(hasMore);
        // On the first page, an empty result ends paging for the category and shows the
        // no-accounts message only if that category is current, so a background category gets no
        // message. A later page is appended in place: for example, 20 stored items plus 10
        // returned gives 30. An empty later page changes only hasMore.
        if (CollectionUtils.isEmpty(subscribeCategoryInfo.getSubscribeInfoList())) {
            if (CollectionUtils.isEmpty(subscribeInfoList)) {
                subscribeCategoryInfo.setHasMore(false);
                if (StringUtils.isEqual(categoryId, currentCategoryId)) {
                    viewStateListener.showErrorState(false, isHotSubscribe ?
                            "暂无热门公众号" : "无该类型公众号");
                }
                return;
            }
            subscribeCategoryInfo.setSubscribeInfoList(subscribeInfoList);
        } else if (!CollectionUtils.isEmpty(subscribeInfoList)) {
            subscribeCategoryInfo.getSubscribeInfoList().addAll(subscribeInfoList);
        }

        // The adapter receives the same list object, so appended items show after
        // notifyDataSetChanged; stopRefresh then hides the list loading view.
        if (rightListView != null && subscribeInfoAdapter != null
                && StringUtils.isEqual(categoryId, currentCategoryId)) {
            subscribeInfoAdapter.setSubscribeInfos(subscribeCategoryInfo.getSubscribeInfoList());
            rightListView.setHasMore(hasMore);
            rightListView.stopLoadMore();
            subscribeInfoAdapter.notifyDataSetChanged();
            viewStateListener.stopRefresh();
        }
    }

    /**
     * Copies a subscribe or unsubscribe made elsewhere into every cached category by setting the
     * subscribed flag on each cached item equal to the changed one, so an account listed in
     * several categories is updated in all of them. No view is redrawn here.
     */
    @Override
    public final void onSubscribeChanged(SubscribeInfo subscribeInfo) {
        if (null == subscribeInfo) {
            Logger.d("SubscribeManagePresenter", "onChanged() | subscribeInfo is null");
            return;
        }

        Logger.d("SubscribeManagePresenter", "onChanged() | subscribeInfo = " + subscribeInfo);
        Iterator<Map.Entry<String, SubscribeCategoryInfo>> iterator = categoryInfoMap.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, SubscribeCategoryInfo> subscribeInfoEntry = iterator.next();
            if (null == subscribeInfoEntry.getValue() || null == subscribeInfoEntry.getValue()
                    .getSubscribeInfoList() || subscribeInfoEntry.getValue().getSubscribeInfoList()
                    .isEmpty()) {
                continue;
            }
            for (SubscribeInfo subscribeInfoItem : subscribeInfoEntry.getValue()
                    .getSubscribeInfoList()) {
                if (subscribeInfo.equals(subscribeInfoItem)) {
                    subscribeInfoItem.setHasSubed(subscribeInfo.isHasSubed());
                }
            }

        }
    }

    /**
     * The left list gets the same footer settings as the right one but with this load flag off;
     * only the right list is paged, through loadMoreRightListView.
     */
    public final void bindLeftListView(CommonListView commonListView) {
        this.leftListView = commonListView;
        this.leftListView.disableFooterOnNoMore();
        this.leftListView.disableFooterOnRefresh();
        this.leftListView.setPullLoadEnableWithoutRefresh(false);

    }

    public final void bindRightListView(CommonListView commonListView) {
        this.rightListView = commonListView;
        this.rightListView.disableFooterOnNoMore();
        this.rightListView.disableFooterOnRefresh();
        this.rightListView.setPullLoadEnableWithoutRefresh(true);
    }

    public final void setViewStateListener(SubscribeManageView pageChangeListener) {
        this.viewStateListener = pageChangeListener;
    }

    /**
     * Reloads the category list. Without a network it shows the page-level network error, whose
     * retry leads back here; otherwise it shows the page loading state and sends the category
     * request.
     */
    public final void refreshLeftListView() {
        if (viewStateListener == null) {
            Logger.d("SubscribeManagePresenter",
                    "refreshLeftListView() | PageChangeListener is null");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            viewStateListener.showNetworkError();
            return;
        }
        viewStateListener.showLoading();
        categoryRequester.sendRequest();
    }

    public final void refreshRightListView(String categoryId, int offset) {
        // The id and position are saved before any check, so a retry through
        // refreshCurrentRightListView repeats this same selection even if this attempt stops
        // early.
        this.currentCategoryId = categoryId;
        this.currentOffset = offset;

        // Invalidating the list rebinds every visible row, so the highlight moves to the new
        // position.
        if (categoryAdapter != null) {
            // 更新selected状态
            categoryAdapter.setSelectedPosition(offset);
            categoryAdapter.notifyDataSetInvalidated();
        }

        if (viewStateListener == null) {
            Logger.d("SubscribeManagePresenter",
                    "refreshRightListView() | PageChangeListener is null");
            return;
        }

        if (categoryInfoMap == null || categoryInfoMap.isEmpty()) {
            Logger.d("SubscribeManagePresenter",
                    "refreshRightListView() | SubscribeCategoryMap is null");
            return;
        }

        // The position must be within the number of cached categories: for example, with 5
        // categories, positions 0 to 4 pass and 5 is rejected.
        if (offset < 0 || offset >= categoryInfoMap.size()) {
            Logger.d("SubscribeManagePresenter",
                    "refreshRightListView() | categoryPosition error");
            return;
        }

        SubscribeCategoryInfo subscribeCategoryInfo = categoryInfoMap.get(categoryId);

        if (subscribeCategoryInfo == null) {
            Logger.d("SubscribeManagePresenter",
                    "refreshRightListView() | " + "subscribeCategoryInfo is null");
            return;
        }

        // 显示新的subscribeInfo
        subscribeInfoAdapter = new SubscribeInfoAdapter(context);
        // Each selection installs a new, empty adapter, so the previous category's rows disappear
        // at once.
        rightListView.setAdapter(subscribeInfoAdapter);

        rightListView.setHasMore(subscribeCategoryInfo.hasMore());
        rightListView.stopLoadMore();

        Logger.d("SubscribeManagePresenter", "refreshRightListView() | subscribeCategoryInfo " +
                "hasMore = " + subscribeCategoryInfo.hasMore());

        // With an empty cache and hasMore false, the category is known to be empty and its message
        // appears with no retry. When offline, the list-level network error is shown. Otherwise
        // the list loading view appears and page zero is requested from the matching requester.
        if (subscribeCategoryInfo.getSubscribeInfoList() == null || subscribeCategoryInfo.getSubscribeInfoList().isEmpty()) {

            if (!subscribeCategoryInfo.hasMore()) {
                viewStateListener.showErrorState(false, "category_id_hot_sub".equals(categoryId) ?
                        "暂无热门公众号" : "无该类型公众号");
                return;
            }

            if (!NetworkUtils.isNetworkAvailable()) {
                viewStateListener.stopLoadMore();
                return;
            }

            viewStateListener.startRefresh();
            if (categoryId.equals("category_id_hot_sub")) {
                sendUserSubscribeRequest(0);
            } else {
                sendSubscribeRequest(subscribeCategoryInfo.getCategoryId(), 0);
            }
        } else {
            // Cached items are handed to the new adapter and the list is shown without any
            // request.
            if (rightListView != null && subscribeInfoAdapter != null) {
                subscribeInfoAdapter.setSubscribeInfos(subscribeCategoryInfo.getSubscribeInfoList());
                viewStateListener.stopRefresh();
            }
        }

    }

    /**
     * Retry entry for list-level errors; it repeats the last selection using its saved id and
     * position.
     */
    public final void refreshCurrentRightListView() {
        refreshRightListView(currentCategoryId, currentOffset);
    }

    private void sendSubscribeRequest(String categoryId, int offset) {

        Logger.d("SubscribeManagePresenter",
                "sendSubscribeRequest() | categoryId = " + categoryId + ", offset = " + offset);
        SubscribeCategoryInfo subscribeCategoryInfo = categoryInfoMap.get(categoryId);
        if (subscribeCategoryInfo == null) {
            Logger.d("SubscribeManagePresenter",
                    "sendSubscribeRequest() | subscribeCategoryInfo is null");
            return;
        }

        // Only one request per category can be in flight: while requesting is set, further calls
        // are dropped, so repeated load-more pulls do not fetch the same offset twice.
        if (subscribeCategoryInfo.isRequesting()) {
            Logger.d("SubscribeManagePresenter",
                    "sendSubscribeRequest() | subscribeCategoryInfo is request");
            return;
        }

        long sid = subscribeRequester.sendRequest(categoryId, offset);
        subscribeCategoryInfo.setRequesting(true);
        // The request id is recorded so that updateSubscribeList can route the response; putting
        // the same object back into the map leaves its entry unchanged.
        requestCategoryIds.put(sid, categoryId);
        categoryInfoMap.put(categoryId, subscribeCategoryInfo);
    }

    private void sendUserSubscribeRequest(int offset) {
        Logger.d("SubscribeManagePresenter", "sendUserSubscribeRequest() | offset = " + offset);
        SubscribeCategoryInfo subscribeCategoryInfo = categoryInfoMap.get(
                "category_id_hot_sub");
        if (subscribeCategoryInfo == null) {
            Logger.d("SubscribeManagePresenter",
                    "sendUserSubscribeRequest() | subscribeCategoryInfo is null");
            return;
        }

        if (subscribeCategoryInfo.isRequesting()) {
            Logger.d("SubscribeManagePresenter",
                    "sendUserSubscribeRequest() | subscribeCategoryInfo is request");
            return;
        }

        // The response to this request is routed by the fixed hot key rather than by the id
        // recorded below.
        long sid = userSubscribeRequester.sendRequest(
                "2", offset);
        subscribeCategoryInfo.setRequesting(true);
        requestCategoryIds.put(sid, "category_id_hot_sub");
        categoryInfoMap.put("category_id_hot_sub", subscribeCategoryInfo);
    }

    /**
     * Fetches the next page of the current category using the count already loaded as the offset,
     * so 20 loaded items ask for offset 20. A non-empty cached list is required, since the first
     * page comes from refreshRightListView.
     */
    public final void loadMoreRightListView() {
        if (categoryInfoMap == null || categoryInfoMap.isEmpty()) {
            Logger.d("SubscribeManagePresenter",
                    "rightListViewLoadMore() | SubscribeCategoryMap is null");
            return;
        }

        SubscribeCategoryInfo subscribeCategoryInfo = categoryInfoMap.get(currentCategoryId);
        if (subscribeCategoryInfo == null || subscribeCategoryInfo
                .getSubscribeInfoList() == null
                || subscribeCategoryInfo.getSubscribeInfoList().isEmpty()) {
            Logger.d("SubscribeManagePresenter",
                    "rightListViewLoadMore() | subscribeCategoryInfo is null");
            return;
        }

        // With nothing more to load, the footer is told so and the pull ends without a request.
        if (!subscribeCategoryInfo.hasMore()) {
            Logger.d("SubscribeManagePresenter",
                    "rightListViewLoadMore() | hasMore = false");
            rightListView.setHasMore(false);
            rightListView.stopLoadMore();
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.d("SubscribeManagePresenter",
                    "rightListViewLoadMore() | not net work");
            // When offline, a toast is used instead of an error view, so the items already shown
            // stay visible.
            showToast("网络未连接");
            rightListView.stopLoadMore();
            return;
        }

        int listSize = subscribeCategoryInfo.getSubscribeInfoList().size();

        if (subscribeCategoryInfo.getCategoryId().equals("category_id_hot_sub")) {
            sendUserSubscribeRequest(listSize);
            return;
        }

        sendSubscribeRequest(subscribeCategoryInfo.getCategoryId(), listSize);
    }

    void showToast(String str) {
        ToastUtils.show(context, str);
    }

    public final void onEventMainThread(EventBaseParam eventParam) {
    }
}
