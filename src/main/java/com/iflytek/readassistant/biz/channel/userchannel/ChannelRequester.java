/*
 * Starts a fetch of the user's channels for a given type. SyncStarter runs
 * UserChannelSyncListener, whose handler passes the listener a Pair of subscribed and recommended
 * channel lists.
 */
package com.iflytek.readassistant.biz.channel.userchannel;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public final class ChannelRequester {
    public final void requestChannels(String type,
                                      Callback<Pair<List<Channel>, List<Channel>>> listener) {
        // A null or empty type falls back to "1", so the request always carries a type.
        if(TextUtils.isEmpty(type)) {
            type = "1";
        }

        Logger.debug("GetUserChannelRequestHelper", "sendRequest() type = " + type);

        final String fType = type;
        final Callback fListener = listener;
        SyncStarter.start(new UserChannelSyncListener(this, fType, fListener));
    }
}
