/*
 * Screen listing offline speakers: onCreate builds an OfflineResourcePresenter over an
 * OfflineInstallerImpl and binds itself as its view, then fills the list from
 * OfflineSpeakerManager through OfflineSpeakerAdapter. The package-visible offlineManager, adapter
 * and statusProvider are read by SpeakerClickHandler, SpeakerStatusProvider and
 * SpeakerDownloadCallback, which each hold this activity. Every presenter callback that reports a
 * speaker change only calls notifyDataSetChanged, so rows are rebuilt and re-query their state
 * from statusProvider. onDestroy clears the presenter's view.
 */
package com.iflytek.readassistant.biz.offline.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.iflytek.readassistant.biz.broadcast.model.offlineres.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.offline.resinstall.OfflineInstallerImpl;
import com.iflytek.readassistant.biz.offline.presenter.OfflineResourcePresenter;
import com.iflytek.readassistant.biz.offline.ui.provider.SpeakerStateProvider;
import com.iflytek.readassistant.biz.offline.presenter.OfflinePresenterView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 离线语音列表
 */
public class OfflineVoiceListActivity extends BaseActivity
		implements OfflineVoiceView {

	/**
	 * Set in onCreate before the adapter is attached, so the state provider and download callback,
	 * which read it, find it set once rows appear.
	 */
	OfflineResourcePresenter offlineManager;
	
	private PageTitleView titleView;
	private ListView voiceListView;
	
	OfflineSpeakerAdapter adapter;
	
	/**
	 * Built at field initialisation with this activity; these helpers only read activity fields
	 * when called, so they work once onCreate has set them.
	 */
	private OnSpeakerClickListener speakerClickListener = 
			new SpeakerClickHandler(this);
	SpeakerStateProvider statusProvider = new SpeakerStatusProvider(this);
	

	
	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		offlineManager = new OfflineResourcePresenter();
		offlineManager.setModel(new OfflineInstallerImpl());
		offlineManager.bindView(this);
		
		setContentView(R.layout.ra_activity_offline_list);
		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		voiceListView = (ListView) findViewById(R.id.lstview_offline_voices);
		
		// 标题栏
		titleView.setLeftImagePadding(DimenUtils.dp2px(this, 15.0), DimenUtils.dp2px(this, 15.0))
				.setTitleSize(17.0F)
				.setTitleRes(R.string.offline_read);
		
		// 列表
		adapter = new OfflineSpeakerAdapter();
		// The adapter keeps this list reference; the callbacks below refresh rows but never hand
		// the adapter a new list.
		adapter.setSpeakers(OfflineSpeakerManager.getInstance().getSpeakers());
		adapter.setStatusProvider(statusProvider);
		voiceListView.setAdapter(adapter);
		// Set after setAdapter; the row listener reads it at click time, so rows built earlier
		// still reach it.
		adapter.setSpeakerClickListener(speakerClickListener);
	}

	
	@Override
	protected int[] getRegisteredEventTypes() {
		// Subscribes to speaker-change events, the same key SpeakerClickHandler posts to when a
		// speaker is chosen.
		return new int[] { EventBusKeys.SPEAKER_CHANGED };
	}

	
	@Override
	public void onEventMainThread(EventBaseParam event) {
		
	}

	
	@Override
	public void refreshView() {
		
	}
	
	
	@Override
	public void onDownloadsLoaded() {
		
	}
	
	
	@Override
	public void onSpeakerAdded(SpeakerInfo speakerInfo) {
		// Rows keep no state of their own, so a full refresh makes each re-read its state; the
		// other callbacks below do the same.
		adapter.notifyDataSetChanged();
	}

	
	@Override
	public void onSpeakerDownloadStarted(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	
	@Override
	public void onSpeakerDownloadProgress(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	
	@Override
	public void onSpeakerDownloadPaused(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	
	@Override
	public void onSpeakerDownloadCancelled(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	
	@Override
	public void onSpeakerDownloadFinished(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	
	@Override
	public void onSpeakerRemoved(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	
	@Override
	public void onSpeakerUsed(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}
	
	
	@Override
	public void onSpeakerFailed(SpeakerInfo speakerInfo, String errorMsg) {
		adapter.notifyDataSetChanged();
	}
	
	
	@Override
	public void onSpeakerListChanged() {
		adapter.notifyDataSetChanged();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the view bound in onCreate by binding null.
		offlineManager.bindView((OfflineVoiceView) null);
	}



	@Override
	public final void setPresenter(OfflinePresenterView p) {
	}


	@Override
	public final void setData(Void data) {
	}
	
}
