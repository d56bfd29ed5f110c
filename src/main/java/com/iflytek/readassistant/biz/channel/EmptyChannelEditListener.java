/*
 * Supplies a ChannelEditView whose methods all do nothing. ChannelEditPresenter returns it from
 * createView, so calls on that view such as setData and onChannelSelected have no effect.
 */
package com.iflytek.readassistant.biz.channel;

import com.iflytek.readassistant.biz.channel.ui.item.ChannelEditView;
import android.util.Pair;

import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.content.Channel;

import java.util.List;

final class EmptyChannelEditListener implements ChannelEditView {
    final ChannelEditPresenter presenter;

    EmptyChannelEditListener(ChannelEditPresenter channelEditPresenter) {
        this.presenter = channelEditPresenter;
    }

    @Override
    public final void setPresenter(ChannelEditPresenter presenter2) {
    }

    /**
     * Ignores the pair, so with this view the lists live only in the presenter.
     */
    @Override
    public final void setData(Pair<List<Channel>, List<Channel>> data) {
    }

    @Override
    public final void onChannelSelected(Channel channel) {
    }

    @Override
    public final void refreshView() {
    }

    @Override
    public final void setSpeakerName(String speaker) {
    }
}
