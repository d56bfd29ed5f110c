/*
 * Screen for browsing subscription accounts by category, with a left list of categories, a right
 * list of the selected category's accounts, and a full-page and a list-level error view. The
 * activity only finds views and wires listeners. SubscribeManagePresenter owns the data and the
 * requests, and ActivityViewStateListener switches the views for it. The listener helpers read the
 * package-visible fields here directly, so those fields must stay visible within the package.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.readassistant.voicereader.R;

/**
 * 订阅号分类管理界面
 *
 */
public class SubscribeManageActivity extends BaseActivity {

	private PageTitleView titleView;

	LinearLayout listPartLayout;
	private CommonListView leftListView;
	CommonListView rightListView;

	ErrorView listErrorView;
	ErrorView errorView;

    /**
     * These helpers receive this during field initialisation, but they only use presenter when an
     * event fires, which happens after onCreate has assigned it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);

	private PullListener pullListener = new SubscribePullListener(this);

    private SubscribeManageView viewStateListener = new ActivityViewStateListener(this);

    View.OnClickListener leftRetryListener = new LeftRetryClickListener(this);

    View.OnClickListener rightRetryListener = new RightRetryClickListener(this);

    SubscribeManagePresenter presenter;

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_subscribe_manage);
		initView();
        // Views must exist before the presenter binds them, and the state listener must be set
        // before the first refresh, because refreshLeftListView returns without doing anything
        // while it is null.
        presenter = new SubscribeManagePresenter(this);
		presenter.bindLeftListView(leftListView);
        presenter.bindRightListView(rightListView);
        presenter.setViewStateListener(viewStateListener);
		presenter.refreshLeftListView();

	}

	/**
	 * 初始化View
	 */
	private void initView() {

		// 头布局
		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		titleView
				.setTitleSize(17.0F)
				.setTitle("公众号分类")
				.setLeftImagePadding(
						DimenUtils.dip2px(this, 15.0),
						DimenUtils.dip2px(this, 15.0))
				.showRightImage()
				.setRightImageSearchIcon()
				.setRightImagePadding(
						DimenUtils.dip2px(this, 15.0),
						DimenUtils.dip2px(this, 15.0))
                .setRightImageClickListener(new SearchEntryClickListener(this));

		listPartLayout = (LinearLayout) findViewById(R.id.subscribe_manage_list_part);
		leftListView = (CommonListView) findViewById(R.id.subscribe_manage_left_list_view);
		rightListView = (CommonListView) findViewById(R.id.subscribe_manage_right_list_view);

		listErrorView = (ErrorView) findViewById(R.id.subscribe_manage_list_error_view);
		errorView = (ErrorView) findViewById(R.id.subscribe_manage_error_view);

		// Category taps reach the presenter through CategoryItemClickListener, and the right
		// list's load-more pull reaches loadMoreRightListView.
		leftListView.getListView().setOnItemClickListener(
				itemClickListener);

		rightListView.setLoadListener(pullListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This undoes the EventBus registration made in the presenter's constructor.
		if(presenter != null){
			EventBusManager.unregister(presenter, EventBusKeys.SUBSCRIBE);
		}
	}

}
