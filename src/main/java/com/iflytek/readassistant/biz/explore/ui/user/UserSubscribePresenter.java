/*
 * Drives the followed-subscription page. It owns the accumulated subscription list, the adapter
 * and the hasMore flag, and sends page requests through GetUserSubscribeRequestHelper, whose
 * results come back to UserSubscribeCallback. Callers must call bindListView and setView before
 * loading, because loading does nothing without a view and the callback needs the list view and
 * adapter to display results.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.content.Context;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetUserSubscribeListener;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetUserSubscribeRequestHelper;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的公众号列表展示者
 */
public final class UserSubscribePresenter {

	private Context context;

	/** 列表控件 */
	CommonListView listView;

	/** 请求者 */
	private GetUserSubscribeRequestHelper requester;

	/** 获取公众号回调 */
	private GetUserSubscribeListener callback = new UserSubscribeCallback(this);

	/** 公众号列表 */
	List<SubscribeInfo> subscribeInfoList;
	
	/** 适配器 */
	SubscribeInfoAdapter adapter;
	
	/** 是否有更多 */
	boolean hasMore;

    UserSubscribeView view;

	/**
	 * 构造方法
	 *
	 * @param context
	 */
	public UserSubscribePresenter(Context context) {
		this.context = context;

		// The list starts empty and only grows as pages arrive; its size is the offset of the next
		// page.
		this.subscribeInfoList = new ArrayList<SubscribeInfo>();

		// 创建请求器
		this.requester = new GetUserSubscribeRequestHelper(callback);
	}

    /**
     * 绑定ListView
     *
     * @param listView
     */
    public final void bindListView(CommonListView listView) {
        this.listView = listView;

        this.listView.disableFooterOnNoMore();
        this.listView.disableFooterOnRefresh();
        this.listView.setPullLoadEnableWithoutRefresh(true);

        // The adapter is created here, so before bindListView runs the callback has no adapter and
        // skips the display update.
        adapter = new SubscribeInfoAdapter(context);
        this.listView.setAdapter(adapter);
    }

    public final void setView(UserSubscribeView view) {
        this.view = view;
    }

	/**
	 * 获取订阅的公众号
	 * 
	 * @param offset
	 */
	public final void loadSubscribeList(int offset) {
		Logger.d("UserSubscribePresenter", "sendUserSubscribeRequest() | offset = " + offset);

        if (view == null) {
            Logger.d("UserSubscribePresenter",
                    "sendUserSubscribeRequest() | PageChangeListener is null");
            return;
        }

        // Offline, the network error page appears only when nothing is loaded; otherwise the
        // existing rows stay and a toast is shown.
        if (!NetworkUtils.isNetworkConnected()) {
            if (subscribeInfoList.isEmpty()) {
                view.showNetworkError();
            } else {
                showToast("\u7f51\u7edc\u672a\u8fde\u63a5");
            }
            return;
        }

		// 当前是第一页
		if (offset == 0) {
            view.showLoading();
		}

		requester.sendRequest("1", offset);
	}

	/**
	 * 加载更多
	 */
	public final void loadMore() {
		if (view == null) {
			Logger.d("UserSubscribePresenter", "listViewLoadMore() | PageChangeListener is null");
			return;
		}

		// When the last page reported no more data, a toast replaces the request.
		if (!hasMore) {
			showToast("\u6ca1\u6709\u66f4\u591a\u4e86\u5462");
			return;
		}

		// 以已加载的条数作为偏移量
		loadSubscribeList(subscribeInfoList.size());
	}

	void showToast(String info) {
		ToastUtils.show(context, info);
	}

}
