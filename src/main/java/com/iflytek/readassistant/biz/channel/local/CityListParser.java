/*
 * Turns a decoded CityListResponse into a List of Channel by converting each ChannelEntry with
 * EntityConverter.convertImage and dropping entries whose conversion yields null. A new list is
 * always returned, empty when the response has no cities. The order of the cities is kept, which
 * ChannelSelectCallback relies on when it maps letters to list positions.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.bookshelf.ChannelEntry;
import com.iflytek.readassistant.dependency.generated.bookshelf.CityListResponse;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class CityListParser extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object response) {
        CityListResponse resp = (CityListResponse) response;
        List<Channel> list = new ArrayList<>();
        if(!CollectionUtils.isEmptyArray(resp.cities)) {
            for(ChannelEntry value : resp.cities) {
                Channel cr = EntityConverter.convertImage(value);
                if(cr != null) {
                    list.add(cr);
                }
            }
        }
        return list;
    }

    public CityListParser(Callback callback) {
        super(callback);
    }
}
