/*
 * Handles the channel returned for a newly detected city. When the current channel has type local,
 * it stores the new city code and shows a dialog that names the channel and asks whether to
 * switch. The confirm action is LocationSwitchTask. Otherwise it only logs.
 */
package com.iflytek.readassistant.biz.channel;

import android.app.Activity;
import android.content.Context;

import com.iflytek.readassistant.biz.channel.local.LocationCacheUtils;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

final class LocationChangeCallback implements Callback {
    final ChannelModuleImpl module;
    final String cityCode;
    /**
     * Must be an Activity, because the dialog is shown with a cast to Activity.
     */
    final Context context;

    LocationChangeCallback(ChannelModuleImpl channelModuleImpl, String arg2, Context arg3) {
        this.module = channelModuleImpl;
        this.cityCode = arg2;
        this.context = arg3;
    }

    @Override
    public final void onResult(Object o, long arg6) {
        Channel locationChannel;
        Channel currentChannel;
        locationChannel = ((Channel) o);
        Logger.debug("ChannelModuleImpl", "checkLocationChangeReal() | onResult channel = " + locationChannel);
        // A null channel or an error shows nothing and leaves the stored city code unchanged.
        if (locationChannel != null) {
            currentChannel = this.module.mChannelManager.getCurrentChannel();
            if (module.isLocalChannel(currentChannel)) {
                // The code is saved before the dialog shows, so it is stored whether the user
                // confirms or cancels.
                LocationCacheUtils.saveLastLocationCityCode(cityCode);
                new CommonDialogBuilder().setTitle("您当前的定位在【" + locationChannel.getName()
                        + "】是否进行切换")
                        .setNegativeText("取消")
                        .setPositiveText("确定")
                        .setPolicy(new LocationSwitchTask(this, locationChannel))
                        .disableCancel()
                        .show((Activity) context);
            } else {
                Logger.debug("ChannelModuleImpl",
                        "checkLocationChangeReal() | onResult currentChanel is not local channel, do nothing");
            }
        }
    }

    @Override
    public final void onError(String arg2, String arg3, long arg4) {
        Logger.debug("ChannelModuleImpl", "checkLocationChangeReal() | onError errorCode = " + arg2);
    }
}
