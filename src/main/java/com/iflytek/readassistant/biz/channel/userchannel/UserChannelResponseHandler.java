/*
 * Decodes a UserChannelResponse into a Pair whose first element holds the subscribed channels and
 * whose second holds the recommended ones. Both arrays go through toChannelList, which converts
 * each entry with EntityConverter.convertImage and drops those that convert to null. Each side is
 * therefore a new list, empty when its array has no entries, and keeps the server's order.
 */
package com.iflytek.readassistant.biz.channel.userchannel;

import android.util.Pair;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.bookshelf.ChannelEntry;
import com.iflytek.readassistant.dependency.generated.bookshelf.UserChannelResponse;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class UserChannelResponseHandler extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object response) {
        UserChannelResponse resp = (UserChannelResponse) response;
        return new Pair<>(toChannelList(resp.subscribedChannels),
                toChannelList(resp.recommendChannels));
    }

    private static List<Channel> toChannelList(final ChannelEntry[] channelInfos) {
        List<Channel> list = new ArrayList<>();
        if (!CollectionUtils.isEmptyArray(channelInfos)) {
            for (ChannelEntry value : channelInfos) {
                Channel cr = EntityConverter.convertImage(value);
                if (cr != null) {
                    list.add(cr);
                }
            }
        }
        // Never null, so callers can iterate either side of the Pair without checks.
        return list;
    }

    public UserChannelResponseHandler(Callback callback) {
        super(callback);
    }
}
