/*
 * Backs the channel edit page. It shows the own and recommended channel lists held by the
 * ChannelManager model, and refreshes them from the network when connected. A jump sets the
 * current channel. On finish it saves both lists and replaces the entry with id 1000028 by the
 * channel for the located city. channelPair is shared with the callbacks, so handleEnterEditPage
 * must run before handleEditFinish.
 */
package com.iflytek.readassistant.biz.channel;

import android.content.Context;
import android.util.Pair;

import com.iflytek.readassistant.biz.channel.local.LocalChannelRequestHelper;
import com.iflytek.readassistant.biz.channel.manage.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.manage.event.ChannelSyncEvent;
import com.iflytek.readassistant.biz.channel.ui.item.ChannelEditView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.location.LocationManager;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

public final class ChannelEditPresenter extends BasePresenter<ChannelManager, MvpView> {
    private Context context;
    /**
     * Own channels in first, recommended channels in second. Null until handleEnterEditPage runs.
     */
    Pair<List<Channel>, List<Channel>> channelPair;

    @Override
    protected final MvpView createView() {
        return new EmptyChannelEditListener(this);
    }

    public ChannelEditPresenter(Context context){
        this.context = context;
    }

    public final void handleEnterEditPage(){
        Logger.debug("ChannelEditPresenter", "handleEnterEditPage()");
        List<Channel> ownChannels = model.getOwnChannels();
        List<Channel> recChannels = model.getRecChannels();
        // The model's stored lists are shown first; when connected, ChannelRequestCallback later
        // replaces them with the network reply.
        channelPair = new Pair<>(ownChannels, recChannels);
        ((ChannelEditView)getView()).setData(channelPair);
        ((ChannelEditView)getView()).onChannelSelected(model.getCurrentChannel());
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable();
        // Without a network no request is sent, and the stored lists stay as the page data.
        if (isNetworkConnected) {
            Logger.debug("ChannelEditPresenter", "handleEnterEditPage() request channels");
            model.requestChannelList("2", new ChannelRequestCallback(this));
            return;
        }
        Logger.debug("ChannelEditPresenter", "handleEnterEditPage() network is not available");
    }

    public final void handleJumpToChannel(Channel channel) {
        Logger.debug("ChannelEditPresenter", "handleJumpToChannel() channel = " + channel);
        model.setCurrentChannel(channel);
        EventBusManager.getBus(EventBusKeys.A).post(new ChannelSyncEvent());
    }

    public final void handleEditFinish(){
        Logger.debug("ChannelEditPresenter", "handleEditFinish()");
        // The lists are saved before the lookup, so the edits persist even when the city lookup
        // below fails or finds nothing. A successful replacement saves them again.
        uploadChannelList();
        if (CollectionUtils.isEmpty(channelPair.first)) {
            return;
        }
        // Finds the first own channel with id 1000028. index stays -1 when none exists, and then
        // nothing more happens.
        int index = -1;
        Channel channel;
        for (int i = 0; i < channelPair.first.size(); i++) {
            channel = channelPair.first.get(i);
            if (channel != null && "1000028".equals(channel.getId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            LocationData locationData = LocationManager.getInstance().getLocationData();
            // With no cached location, a fresh locate runs first and LocationEditCallback carries
            // the index on to requestChannelsForCity.
            if (locationData == null) {
                LocationManager.getInstance().locate(context, new LocationEditCallback(this, index));
            } else {
                requestChannelsForCity(locationData.getCityCode(), index);
            }
        }
    }

    final void uploadChannelList() {
        Logger.debug("ChannelEditPresenter", "uploadChannelList()");
        model.setOwnChannelList(channelPair.first);
        model.setRecChannelList(channelPair.second);
    }

    final void requestChannelsForCity(String locationCityCode, int index) {
        // The reply arrives in ChannelReplaceCallback, which writes the returned channel at index
        // in the own list and saves again.
        LocalChannelRequestHelper localChannelRequestHelper = new LocalChannelRequestHelper();
        localChannelRequestHelper.sendRequest(locationCityCode,
                new ChannelReplaceCallback(
                        this, index));
    }

}
