/*
 * Screen listing offline voice speakers below a header tip row. onCreate binds an
 * OfflineInstallPresenter to this view. It then gives a SpeakerListAdapter the speakers from
 * OfflineSpeakerManager, the SpeakerStatusProvider that reports each speaker's download state, and
 * the SpeakerActionHandler that reacts to row buttons. Every install, delete and offline-mode
 * callback only calls notifyDataSetChanged, so the rows redraw and query their state again through
 * the status provider. The presenter, adapter and status provider are package-private so that the
 * helper classes in this package can reach them through the activity.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import android.os.Bundle;
import android.widget.ListView;

import com.iflytek.readassistant.biz.broadcast.model.offlineres.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.presenter.offline.OfflineInstallPresenter;
import com.iflytek.readassistant.biz.broadcast.listener.ResourceQuery;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

public class OfflineVoiceListActivity extends BaseActivity implements OfflineVoiceView {
    private PageTitleView titleView;
    private ListView speakerList;

    /**
     * SpeakerStatusProvider and SpeakerDownloadCallback read this when they are called. It is null
     * until onCreate runs, so those helpers work only after that.
     */
    OfflineInstallPresenter presenter;
    SpeakerListAdapter adapter;
    /**
     * Both helpers are created during construction with a reference to this activity. They touch
     * presenter and adapter only when called from list rows, which exist only after onCreate.
     */
    private SpeakerActionListener actionListener = new SpeakerActionHandler(this);
    ResourceQuery statusProvider = new SpeakerStatusProvider(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected final int[] getRegisteredEventTypes() {
        // Subscribes to the SPEAKER bus, the same bus SpeakerActionHandler posts to when a speaker
        // is chosen; onEventMainThread below ignores the event.
        return new int[]{EventBusKeys.SPEAKER};
    }

    @Override
    public void onEventMainThread(EventBaseParam eventBaseParam) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is bound before the layout is set, so it has its view before any row can
        // trigger an install.
        presenter = new OfflineInstallPresenter();
        presenter.bindView(this);

        // 页面布局
        setContentView(R.layout.ra_activity_offline_list);

        // 初始化view组件
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        speakerList = (ListView) findViewById(R.id.lstview_offline_voices);

        titleView.setLeftImagePadding(DimenUtils.dip2px(this, 15.0),
                DimenUtils.dip2px(this, 15.0))
                .setTitleSize(17.0f)
                .setTitleRes(R.string.offline_read);

        adapter = new SpeakerListAdapter();
        // The speaker list is handed over only here; later callbacks redraw the rows but never
        // reload the list.
        adapter.setSpeakers(OfflineSpeakerManager.getInstance().getSpeakers());
        adapter.setStatusProvider(statusProvider);
        speakerList.setAdapter(adapter);
        // Set after setAdapter, which works because SpeakerClickListener reads the listener on
        // each click.
        adapter.setActionListener(actionListener);
    }

    @Override
    public final void showToast(String message) {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void onInstallStart() {
        // Rows query their state again on redraw, so a refresh is all each of these callbacks
        // needs.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInstallSuccess() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInstallFailed() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDeleteSuccess() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDeleteFailed() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSingleInstallSuccess() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSingleInstallFailed() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAllInstallSuccess() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAllInstallFailed() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onOfflineModeEntered() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Binds a null view to detach this destroyed activity from the presenter.
        presenter.bindView((OfflineVoiceView) null);
    }
}
