/*
 * Implements ChannelService on top of the shared ChannelManager: it reports the current channel,
 * opens the local channel picker, and keeps the city channel in step with the device location.
 * checkLocationChange obtains a location, locating first when none is cached, and passes it to
 * checkLocationChangeReal. That method compares city codes and may hand off to
 * LocationChangeCallback. updateLocalChannel instead replaces the own channel with id 1000028
 * directly through ChannelUpdateCallback.
 */
package com.iflytek.readassistant.biz.channel;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.channel.local.LocalChannelRequestHelper;
import com.iflytek.readassistant.biz.channel.local.LocalChannelSelectActivity;
import com.iflytek.readassistant.biz.channel.local.LocationCacheUtils;
import com.iflytek.readassistant.biz.channel.manage.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.manage.impl.ChannelManagerProvider;
import com.iflytek.readassistant.dependency.location.LocationManager;
import com.iflytek.readassistant.route.channel.ChannelService;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public class ChannelModuleImpl implements ChannelService {
    private static final String TAG = "ChannelModuleImpl";
    /**
     * Read directly by ChannelUpdateCallback, LocationChangeCallback and LocationSwitchTask.
     */
    ChannelManager mChannelManager;

    public ChannelModuleImpl(){
        mChannelManager = ChannelManagerProvider.getInstance();
    }

    @Override
    public Channel getCurrentChannel() {
        return mChannelManager.getCurrentChannel();
    }

    @Override
    public void startLocalChannelSelectActivity(Context context) {
        AndroidUtil.gotoActivity(context, LocalChannelSelectActivity.class, null);
    }

    @Override
    public boolean isLocalChannel(Channel channel) {
        // Tests the type field, not the id 1000028 used elsewhere in this class. A null channel
        // gives false.
        return (channel == null ? false : "local".equals(channel.getType()));
    }

    @Override
    public void checkLocationChange(Context context) {
        LocationData locationData = LocationManager.getInstance().getLocationData();
        Logger.debug(TAG, "checkLocationChange() | locationData = " + locationData);
        if (locationData == null) {
            // LocationResultCallback forwards the located data to checkLocationChangeReal, which
            // also copes with a null result.
            LocationManager.getInstance().locate(context, new LocationResultCallback(this, context));
        } else {
            checkLocationChangeReal(context, locationData);
        }
    }

    @Override
    public void updateLocalChannel(LocationData locationData) {
        // A null location, an empty city code, an empty own list or no entry with id 1000028 each
        // end the call with no effect.
        if (locationData != null) {
            String cityCode = locationData.getCityCode();
            if (!StringUtils.isEmpty(cityCode)) {
                List<Channel> ownChannels = mChannelManager.getOwnChannels();
                if (!CollectionUtils.isEmpty(ownChannels)) {
                    int index = -1;
                    Channel local;
                    for (int i = 0; i < ownChannels.size(); i++) {
                        local = ownChannels.get(i);
                        if (local != null && "1000028".equals(local.getId())) {
                            index = i;
                            break;
                        }
                    }

                    if (index >= 0) {
                        LocalChannelRequestHelper localChannelRequestHelper =
                                new LocalChannelRequestHelper();
                        // The callback gets this same list object and index, writes the returned
                        // channel into it and saves it.
                        localChannelRequestHelper.sendRequest(cityCode,
                                new ChannelUpdateCallback(this, ownChannels, index));
                    }
                }
            }
        }
    }

    final void checkLocationChangeReal(Context context, LocationData locationData) {
        if (locationData == null) {
            Logger.debug(TAG, "checkLocationChangeReal() | locationData is null");
            return;
        }
        String currentCityCode = locationData.getCityCode();
        if (StringUtils.isEmpty(currentCityCode)) {
            Logger.debug(TAG, "checkLocationChangeReal() | currentCityCode is null");
            return;
        }
        String lastCityCode = SettingsStore.getSettings("FLYSETTING").getString("LAST_LOCATION_CITY_CODE", "");
        // First known city: the code is only stored, and no prompt or request follows.
        if (StringUtils.isEmpty(lastCityCode)) {
            Logger.debug(TAG, "checkLocationChangeReal() | lastCityCode is null, do nothing");
            LocationCacheUtils.saveLastLocationCityCode(currentCityCode);
            return;
        }
        // Example: stored 100 and current 100 stops here; stored 100 and current 200 goes on to
        // the request.
        if (lastCityCode.equals(currentCityCode)) {
            Logger.debug(TAG, "checkLocationChangeReal() | lastCityCode = currentCityCode, do nothing");
            return;
        }
        // The new code is not saved here. LocationChangeCallback saves it only when the current
        // channel is local, so otherwise the next check sends the request again.
        LocalChannelRequestHelper helper = new LocalChannelRequestHelper();
        helper.sendRequest(locationData.getCityCode(),
                new LocationChangeCallback(this, currentCityCode, context));
    }
}
