/*
 * Hosts the channel editing screen. onCreate inflates the layout, attaches a drag helper to a
 * four-column grid RecyclerView and wires the click listeners. It then builds a
 * ChannelEditPresenter over ChannelManagerProvider and asks it to enter the edit page. The
 * presenter pushes the selected and recommended channel lists back through setData into the shared
 * adapter. The finish button, the back key and a channel tap all leave through finish, which
 * reports the end of editing to the presenter, and onDestroy unbinds the view.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Pair;

import com.iflytek.readassistant.biz.channel.ChannelEditPresenter;
import com.iflytek.readassistant.biz.channel.drag.ChannelTouchCallback;
import com.iflytek.readassistant.biz.channel.edit.ChannelAdapter;
import com.iflytek.readassistant.biz.channel.manage.impl.ChannelManagerProvider;
import com.iflytek.readassistant.biz.channel.ui.item.ChannelEditView;
import com.iflytek.readassistant.dependency.base.settings.ActivityBaseConfig;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.voicereader.R;

import java.util.List;

/**
 * 频道编辑页
 */
public class ChannelEditActivity extends BaseActivity implements ChannelEditView {

    /**
     * Package-private so the listener classes in this package can call the presenter. It is
     * assigned in onCreate, so it is null before then.
     */
    ChannelEditPresenter presenter;



    private RecyclerView recyclerView;

     /**
      * Package-private for ChannelSpanSizeLookup, which asks it for view types on every layout
      * pass. It stays null until onCreate builds it.
      */
     ChannelAdapter adapter;

    /**
     * Ignored, because the activity constructs and binds its own presenter in onCreate.
     */
    @Override
    public void setPresenter(ChannelEditPresenter presenter) {
        //重写此方法，什么也不用做
    }

    @Override
    public void setData(Pair<List<Channel>, List<Channel>> data) {
        Pair<List<Channel>,List<Channel>> pair = data;

        // Data that arrives before onCreate has built the adapter is dropped. Pair.first becomes
        // the selected list and Pair.second the recommended list.
        if(adapter != null){
            adapter.setSelectedChannels(pair.first);
            adapter.setRecommendedChannels(pair.second);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ra_activity_channel_edit);

        // 构造recyclerview
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);


        // 构造拖动辅助
        ChannelTouchCallback callback = new ChannelTouchCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);


        // The adapter receives the touch helper built just above, so it has to be created after
        // that helper.
        adapter = new ChannelAdapter(helper);
        adapter.setClickListener(new ChannelSelectListener(this));

        // 点击"完成"
        findViewById(R.id.finish_btn).setOnClickListener(new FinishClickListener(this));

        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        // The grid has four spans per row, and the lookup decides how many of them each position
        // takes.
        layoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // The presenter is created last, once the adapter and layout manager exist, so data it
        // pushes through setData finds a non-null adapter.
        presenter = new ChannelEditPresenter(this);
        presenter.setModel(ChannelManagerProvider.getInstance());
        presenter.bindView(this);
        presenter.handleEnterEditPage();
    }

    // 频道被选中
    @Override
    public void onChannelSelected(Channel channel) {

        if(adapter != null){
            adapter.setSelectedChannel(channel);
        }
    }



    @Override
    public void onBackPressed() {
        // 返回键同"完成"：经finish保存编辑（宿主的返回处理不一定调用finish）
        finish();
    }

    @Override
    public void finish() {
        // The back key, the finish button and a channel tap all end here, so handleEditFinish runs
        // on each call, after the activity is marked as finishing.
        super.finish();
        presenter.handleEditFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against destruction before onCreate has assigned the presenter.
        if (presenter != null) {
            presenter.releaseView();
        }
    }




    @Override
    protected ActivityBaseConfig buildSystemBarConfig() {
        return buildWhiteStatusBarConfig();
    }


}
