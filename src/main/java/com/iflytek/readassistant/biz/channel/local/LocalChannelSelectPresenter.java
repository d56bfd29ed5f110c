/*
 * Drives the local-channel picker: it fetches the city list and the channel for the device's
 * current city side by side, and applies the user's pick to the channel manager. Results come back
 * through CityListCallback, LocationCallback and LocalChannelCallback, which each read the
 * package-private view field, so setView must be called before sendRequest for results to reach
 * the screen. The location path has two steps: a city code already held by the location manager
 * goes straight to the channel request, otherwise location starts first and its callback issues
 * the request.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.content.Context;

import com.iflytek.readassistant.biz.channel.manage.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.manage.event.ChannelSyncEvent;
import com.iflytek.readassistant.biz.channel.manage.impl.ChannelManagerProvider;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.location.LocationManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

/**
 * 本地频道选择的Presenter
 */
public final class LocalChannelSelectPresenter {

    private Context context;

    private ChannelManager channelCache;

    /**
     * Package-private so the callback classes can report to it; while null, results are only
     * logged.
     */
    LocalChannelView view;

    private Callback<List<Channel>> cityListCallback = new CityListCallback(this);

    private LocalChannelUtils cityListHelper;

    private LocalChannelRequestHelper localChannelHelper;

    // 请求定位城市的信息
    private Callback<Channel> localChannelCallback = new LocalChannelCallback(this);

    public LocalChannelSelectPresenter(Context context) {
        this.context = context;
        channelCache = ChannelManagerProvider.getInstance();
    }

    /**
     * 发出请求
     */
    public void sendRequest() {
        Logger.d("LocalChannelSelectPresenter", "sendRequest()");
        // Only a missing network with an attached view stops here; with no view, both requests are
        // still sent.
        if (!NetworkUtils.isNetworkAvailable() && view != null) {
            view.onNetworkUnavailable();
        } else {
            if (view != null) {
                view.showLoading("正在加载");
            }
            // 请求城市列表
            cityListHelper = new LocalChannelUtils();
            Logger.d("GetCityListRequestHelper", "sendRequest()");
            // The city-list request starts no matter how the location branch below ends.
            SyncStarter.start(new CityListRequestCallback(cityListHelper, cityListCallback));
            // 请求定位到城市的频道信息
            LocationData locationData = LocationManager.getInstance().getLocationData();
            // 直接从缓存中获取频道信息
            if (locationData != null && !StringUtils.isEmpty(locationData.getCityCode())) {
                // Uses the city code the location manager already holds, skipping a fresh location
                // run.
                sendLocalChannelRequest(locationData.getCityCode());
            } else {
                Logger.d("LocalChannelSelectPresenter",
                    "startLocation() | locationData or cityCode is null, need start location");
                // LocationCallback resumes at sendLocalChannelRequest once a city code arrives.
                LocationManager.getInstance().startLocation(context,
                    new LocationCallback(this));
            }
        }
    }

    public void setView(LocalChannelView view) {
        this.view = view;
    }

    /**
     * 选择频道，拼装为新的频道list
     */
    public void selectChannel(Channel channel) {
        Logger.d("LocalChannelSelectPresenter", "selectedChannel() channel = " + channel);
        if (channel == null) {
            Logger.d("LocalChannelSelectPresenter", "selectedChannel() channel is null");
        } else {
            ModuleFactory.getModule(WeatherService.class)
                    .setNeedShowWeatherCard(true);
            // Every entry typed local is replaced by the chosen channel; if there is none, the
            // list is written back unchanged but the channel still becomes current.
            List<Channel> channelList = channelCache.getOwnChannels();
            for (int i = 0; i < channelList.size(); i++) {
                Channel channelItem = channelList.get(i);
                if (channelItem != null && "local".equals(channelItem.getType())) {
                    channelList.set(i, channel);
                }
            }
            channelCache.setOwnChannelList(channelList);
            channelCache.setCurrentChannel(channel);
            // Posted only after both the list and the current channel are stored.
            EventBusManager.getBus(EventBusKeys.CHANNEL).post(new ChannelSyncEvent());
        }
    }

    /**
     * 请求定位城市的本地频道信息
     */
    void sendLocalChannelRequest(String cityCode) {
        Logger.d("LocalChannelSelectPresenter", "sendLocalChannelRequestReal() cityCode = " + cityCode);
        // An empty code ends here, and no view callback follows.
        if (StringUtils.isEmpty(cityCode)) {
            Logger.d("LocalChannelSelectPresenter", "sendLocalChannelRequestReal() cityCode is null");
        } else {
            localChannelHelper = new LocalChannelRequestHelper();
            localChannelHelper.sendRequest(cityCode, localChannelCallback);
        }
    }
}
