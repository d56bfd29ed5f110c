/*
 * Shows the user's shared articles through a UserShareArticlePresenter that loads data into the
 * content list view. The presenter reports back through the ShareArticleView methods, which switch
 * between the list and the error view. The title shows the share count from cached user index data
 * and is updated, together with a presenter refresh, when that data changes. Share-entry events
 * refresh the presenter, read events only ask it to re-notify its data, and onDestroy destroys the
 * presenter and clears the field.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadBeginEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadFinishEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadProgressUpdateEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadResumeEvent;
import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.biz.session.userindex.UserIndexChangedEvent;
import com.iflytek.readassistant.biz.session.userindex.UserIndexDataManager;
import com.iflytek.readassistant.biz.share.model.ShareArticleRoute;
import com.iflytek.readassistant.biz.share.model.ShareEntryRoute;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.sharearticle.ShareArticleView;
import com.iflytek.readassistant.biz.userprofile.sharearticle.UserShareArticlePresenter;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

/**
 * 用户分享的文章
 */
public final class UserShareFragment extends LazyLoadFragment implements
		ShareArticleView {
	/**
	 * Package-visible and set to null in onDestroy; code that can run after destruction has to
	 * check for null, as reloadData does.
	 */
	UserShareArticlePresenter presenter;

	private ContentListView<Object, ShareCardInfo> listView;

	/**
	 * Created with the fragment, before any view exists, and shared by the first-page error state
	 * and the network error state.
	 */
	private View.OnClickListener retryListener = new RetryClickListener(this);
	private ErrorView errorView;
	private View managerButton;
	private TextView shareTitle;

	@Override
	public int getLayoutResId() {
		return R.layout.ra_activity_user_share;
	}

	@Override
	public void initContent(View contentView) {
		shareTitle =  contentView.findViewById(R.id.share_list_title);

		listView =  contentView.findViewById(R.id.user_share_content_list_view);
		errorView =  contentView.findViewById(R.id.user_share_error_view);
		managerButton =  contentView.findViewById(R.id.btn_manager);

		presenter = new UserShareArticlePresenter(getContext());
		// The view is attached before checkAndLoad, so the presenter has a target for its first
		// load.
		presenter.setContentListView(this);

		UserIndexData userIndexData = UserIndexDataManager.getInstance().getUserIndexData();
		// With no cached user index data, the title shows 0 shares.
		updateShareCount(userIndexData != null ? userIndexData.getShareCount() : 0);
		managerButton.setOnClickListener(new ShareManageClickListener(this));
		presenter.checkAndLoad();

		SkinViewFactory.wrapView(contentView).apply(true);
	}

	@Override
	protected int[] getDependencyIds() {
	    // Overrides the base class's list of event bus keys with session, share and broadcast;
	    // unlike ReadHistoryFragment, this fragment does no registration of its own.
	    return new int[]{
 				EventBusKeys.SESSION,
 				EventBusKeys.SHARE,
 				EventBusKeys.BROADCAST
		};
	}

	private void updateShareCount(int shareCount) {
		shareTitle.setText("我的分享: " + shareCount + "篇");
	}

	public void onEventMainThread(EventBaseParam param) {
	    // A user index change rewrites the title from the latest data and reloads the list through
	    // refresh.
	    if (param instanceof UserIndexChangedEvent) {
	        UserIndexData userIndexData = UserIndexDataManager.getInstance().getUserIndexData();
			updateShareCount(userIndexData != null ? userIndexData.getShareCount() : 0);
			presenter.refresh();
        } else if (param instanceof ShareArticleRoute) {
            // 无需处理
        } else if (param instanceof ShareEntryRoute) {
            presenter.refresh();
        } else if (param instanceof ReadBeginEvent) {
            // Each read event only asks the presenter to re-notify its current data rather than
            // refresh it.
            reloadData();
        } else if (param instanceof ReadPauseEvent) {
            reloadData();
        } else if (param instanceof ReadResumeEvent) {
            reloadData();
        } else if (param instanceof ReadFinishEvent) {
            reloadData();
        } else if (param instanceof ReadProgressUpdateEvent) {
            reloadData();
        }
	}

	private void reloadData() {
		// The presenter is null after onDestroy, so late events do nothing here.
		if (presenter != null) {
			presenter.notifyDataChanged();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent or a missing flag counts as not deleted; only a deletion asks for fresh
		// user index data, the source of the share count.
		if (data != null && data.getBooleanExtra("deleted", false)) {
			UserIndexDataManager.getInstance().requestUserIndexData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The guard makes a repeated onDestroy, or one before initContent, do nothing.
		if (presenter != null) {
			presenter.destroy();
			presenter = null;
		}
	}

	public void showError(String errorText) {
		errorView.setVisibility(View.VISIBLE);
		errorView.setErrorText(errorText).showLoading();
	}

	public void showContent() {
		listView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	@Override
	public void refreshView() {
		// Same effect as showContent: the list is visible and the error view is gone.
		listView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	@Override
	public void showMessage(boolean isFirstPg, String errorText) {
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);

		// A retry action is offered only when the first page failed; later pages pass no listener.
		errorView.setErrorText(errorText).showError(
				isFirstPg ? retryListener : null
		);
	}

	@Override
	public void showNetworkError() {
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);

		// Fixed network-disconnected text, shown with the retry listener and a settings option.
		errorView.setErrorText("网络未连接").showErrorWithSettings(
				retryListener);
	}

	@Override
	public ContentListView<Object, ShareCardInfo> getContentListView() {
		// Hands the presenter the list view found in initContent; before initContent runs, this is
		// null.
		return listView;
	}

}
