/*
 * Passes a freshly located result to checkLocationChangeReal with the stored context. That method
 * returns early on null, and errors here are ignored, so nothing is checked until the next call.
 */
package com.iflytek.readassistant.biz.channel;

import android.content.Context;

import com.iflytek.ys.common.lbs.data.LocationData;
import com.iflytek.ys.core.callback.Callback;

final class LocationResultCallback implements Callback {
    final ChannelModuleImpl module;
    final Context context;

    LocationResultCallback(ChannelModuleImpl channelModuleImpl, Context arg2) {
        this.module = channelModuleImpl;
        this.context = arg2;
    }

    @Override
    public final void onResult(Object o, long arg3) {
        module.checkLocationChangeReal(context, ((LocationData)o));
    }

    @Override
    public final void onError(String arg4, String arg5, long arg6) {
    }
}
