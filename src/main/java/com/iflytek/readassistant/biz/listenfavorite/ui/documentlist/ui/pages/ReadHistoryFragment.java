/*
 * Shows the recent-playback history as a list read from FavoriteManager, under a title that
 * carries the item count. initContent wires the views and the clear button, loads the list once,
 * registers for broadcast events and applies the skin. After that, each read begin, pause, resume,
 * finish or progress event reloads the whole list, and onDestroy unregisters. ClearConfirmCallback
 * writes to historyTitle and calls showEmpty directly after clearing, which is why both are
 * package-visible.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.broadcast.model.document.favorite.FavoriteManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadBeginEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadFinishEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadProgressUpdateEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadResumeEvent;
import com.iflytek.readassistant.biz.broadcast.ui.history.ReadHistoryAdapter;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 阅读历史界面
 */
public final class ReadHistoryFragment extends LazyLoadFragment {
	private static final String TAG = "ReadHistoryActivity";

	TextView historyTitle;
	private ErrorView errorView;
	private CommonListView listView;
	private ReadHistoryAdapter adapter;
	private View clearButton;

	@Override
	public int getLayoutResId() {
		return R.layout.ra_activity_read_history;
	}

	@Override
	public void initContent(View contentView) {
		clearButton = contentView.findViewById(R.id.btn_clear_recent);
		historyTitle = contentView.findViewById(R.id.history_title);
		// The listener keeps this fragment so the confirm callback can update it after clearing.
		clearButton.setOnClickListener(new ClearHistoryClickListener(this));

		listView = contentView.findViewById(R.id.read_history_list_view);
		errorView = contentView.findViewById(R.id.sread_history_list_error_view);
		listView.disableFooterOnNoMore();
		listView.disableFooterOnRefresh();
		listView.setPullLoadEnableWithoutRefresh(false);
		adapter = new ReadHistoryAdapter(getContext());
		listView.setAdapter(adapter);

		// The views and adapter must exist before this first load, since it writes the title, the
		// adapter and both visibilities.
		loadHistory();

		// Paired with unregisterIfRegistered in onDestroy, so events stop once the fragment is
		// gone.
		EventBusManager.registerIfNotRegistered(this, EventBusKeys.BROADCAST);

		// Runs last so the skin covers every view configured above.
		SkinViewFactory.wrapView(contentView).apply(true);
	}

	private void loadHistory() {
		List<PlayListItem> historyDocumentList
				= FavoriteManager.getInstance().getFavorites();
		// A null list counts as zero; for example, three items give a title with 3 before the
		// unit.
		historyTitle.setText("我的历史: " + (historyDocumentList == null ? 0 : historyDocumentList.size()) + "篇");
		// Null and empty both lead to the empty state. Otherwise the adapter gets the list, and
		// the list view replaces the error view.
		if (historyDocumentList == null || historyDocumentList.isEmpty()) {
			Logger.debug(TAG, "initData() | historyDocumentList is null");
			showEmpty();
		} else {
			adapter.setData(historyDocumentList);
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
		}
	}

	final void showEmpty() {
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		// showError is given no click listener here.
		errorView.setErrorText("暂无最近播报记录");
		errorView.showError(null);
	}

	public void onEventMainThread(EventBaseParam param) {
		Logger.debug(TAG, "onEventMainThread()| event= " + param);
		// All five read events trigger the same full reload; any other event is only logged.
		if (param instanceof ReadBeginEvent) {
			loadHistory();
		} else if (param instanceof ReadPauseEvent) {
			loadHistory();
		} else if (param instanceof ReadResumeEvent) {
			loadHistory();
		} else if (param instanceof ReadFinishEvent) {
			loadHistory();
		} else if (param instanceof ReadProgressUpdateEvent) {
			loadHistory();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusManager.unregisterIfRegistered(this, EventBusKeys.BROADCAST);
	}

}
