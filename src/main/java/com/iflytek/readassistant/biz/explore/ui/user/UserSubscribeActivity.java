/*
 * Screen that lists the official accounts the user follows. onCreate sets up the title bar, finds
 * the list and error views, and wires the presenter in order: bind the list, attach the view-state
 * listener, then load offset 0. The listener objects are built when the fields are initialised and
 * reach back into this activity's listView, errorView and presenter fields, so those fields must
 * be assigned in onCreate before any callback fires.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.LoadListener;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 已订阅的公众号
 *
 */
public class UserSubscribeActivity extends BaseActivity {
	
	private PageTitleView titleView;
	
	CommonListView listView;

    ErrorView errorView;

	private LoadListener loadMoreListener = new PullUpListener(this);

    View.OnClickListener retryListener = new RetryClickListener(this);

    private UserSubscribeView viewStateListener = new UserSubscribeViewStateListener(this);

    UserSubscribePresenter presenter;

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ra_activity_user_subscribe);
		
		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		titleView.setTitleSize(17.0F).setTitle("\u5173\u6ce8\u7684\u516c\u4f17\u53f7")
				.setLeftImagePadding(DimenUtils.dip2px(this, 15.0), DimenUtils.dip2px(this, 15.0))
				.setRightTextVisible(true).setRightText("\u6dfb\u52a0\u66f4\u591a").setRightTextSize(16.0F)
				.setRightTextColor(R.color.ra_color_content)
				.setRightTextClickListener(new AddSubscribeClickListener(this));
		
		listView = (CommonListView) findViewById(R.id.user_subscribe_list_view);
        errorView = (ErrorView) findViewById(R.id.user_subscribe_error_view);

		listView.setLoadListener(loadMoreListener);

        presenter = new UserSubscribePresenter(this);
        presenter.bindListView(listView);
        // setView must run before loadSubscribeList, which returns without doing anything when no
        // view is set.
        presenter.setView(viewStateListener);

        presenter.loadSubscribeList(0);
	}
}
