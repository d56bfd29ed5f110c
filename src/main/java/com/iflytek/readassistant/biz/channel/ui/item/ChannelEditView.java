package com.iflytek.readassistant.biz.channel.ui.item;

import android.util.Pair;

import com.iflytek.readassistant.biz.channel.ChannelEditPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.content.Channel;

import java.util.List;

/**
 * 频道编辑view
 */
public interface ChannelEditView extends MvpView<ChannelEditPresenter,Pair<List<Channel>,List<Channel>>> {

    /**
     * 频道选项被点击
     */
    void onChannelSelected(Channel channel);
}
