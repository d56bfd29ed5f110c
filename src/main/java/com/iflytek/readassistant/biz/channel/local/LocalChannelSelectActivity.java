/*
 * Hosts the city selection page: a RecyclerView of cities with sticky headers, a letter side bar
 * and a tips view that shows the touched letter. The presenter reports to ChannelSelectCallback,
 * which writes data and visibility straight into this activity's package-private fields, so the
 * views must exist before any request is sent. The flags locating, loadFailed and cityLoadFailed
 * are reset before the first request and afterwards changed only by that callback. Letters from
 * the side bar become adapter positions through positionMap.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.biz.channel.local.quicksidebar.QuickSideBarTipsView;
import com.iflytek.readassistant.biz.channel.local.quicksidebar.QuickSideBarView;
import com.iflytek.readassistant.biz.channel.local.quicksidebar.listener.OnLetterChangedListener;
import com.iflytek.readassistant.biz.channel.local.sticky.StickyHeaderDecoration;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.voicereader.R;

import java.util.HashMap;
import java.util.List;

/**
 * 本地频道的页面
 *
 */
public class LocalChannelSelectActivity extends BaseActivity
        implements  OnLetterChangedListener {
    private PageTitleView titleView;
    RecyclerView channelList;
    ErrorView errorView;
    QuickSideBarView sideBarView;
    QuickSideBarTipsView sideBarTipsView;
    LocalCityAdapter adapter;
    private LocalChannelHelper locationObserver;
    Channel selectedChannel;
    List<Channel> channels;
    HashMap<String, Integer> positionMap = new HashMap<>();
    boolean locating;
    boolean loadFailed;
    boolean cityLoadFailed;
    LocalChannelSelectPresenter presenter;
    Channel currentChannel = null;

    private LocalChannelView viewCallback = new ChannelSelectCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_local_select);
        // Runs before the presenter exists, because its callback writes into these views as soon
        // as a result arrives.
        setupViews();

        presenter = new LocalChannelSelectPresenter(this);
        presenter.setView(viewCallback);
        // Set before the request so that a city list arriving ahead of the location result builds
        // its header with the locating label.
        locating = true;
        loadFailed = false;
        cityLoadFailed = false;
        presenter.sendRequest();
    }

    private void setupViews() {
        titleView = findViewById(R.id.page_title_view_article_edit);
        titleView.setTitle("城市选择").setTitleSize(17.0F);
        errorView = findViewById(R.id.error_view);
        channelList = findViewById(R.id.recyclerView);
        // The list, side bar and tips view stay invisible until ChannelSelectCallback has items.
        // INVISIBLE keeps their layout space, so nothing jumps when they appear.
        channelList.setVisibility(View.INVISIBLE);
        sideBarView = findViewById(R.id.quickSideBarView);
        sideBarView.setVisibility(View.INVISIBLE);
        sideBarTipsView = findViewById(R.id.quickSideBarTipsView);
        sideBarTipsView.setVisibility(View.INVISIBLE);
        sideBarView.setOnLetterChangedListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        channelList.setLayoutManager(layoutManager);
        adapter = new LocalCityAdapter(this, (byte) 0);
        channelList.setAdapter(adapter);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter);
        channelList.addItemDecoration(decoration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Released and cleared only once, so a second call finds null and does nothing.
        if (locationObserver != null) {
            locationObserver.releaseLocator();
            locationObserver = null;
        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public final boolean isSkinEnabled() {
        return true;
    }

    @Override
    public final void onLetterChanged(String letter, int index, int textHeight) {
        sideBarTipsView.showLetter(letter, index, textHeight);
        // containsKey guards the unboxing of get, which would throw on a missing key. A letter
        // with no entry only updates the tips view.
        if(positionMap.containsKey(letter)) {
            int pos = positionMap.get(letter);
            LinearLayoutManager layoutManager = (LinearLayoutManager)channelList.getLayoutManager();
            // Offset 0 puts the first row with that letter at the top of the list. For example,
            // the star maps to 0 and shows the header item.
            layoutManager.scrollToPositionWithOffset(pos, 0);
        }
    }

    @Override
    public final void setSideBarTipVisible(boolean visible) {
        // INVISIBLE rather than GONE, so hiding the tips view does not shift the layout.
        sideBarTipsView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
