/*
 * Turns a BannerResponse into a list of BannerInfo for the callback given to the constructor. For
 * each item it copies the banner id, name and description, and converts the action info and the
 * image list.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.util.ProtoConverter;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerProtoItem;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerResponse;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

final class BannerResponseParser extends ProtobufResponseHandler {

    @Override
    protected final Object parseResponse(Object response) {
        BannerProtoItem[] items = ((BannerResponse) response).items;
        // A missing items array gives null, while an empty array gives an empty list;
        // BannerRequestCallback treats both as no banners.
        if (items == null) {
            return null;
        }
        List<BannerInfo> itemList = new ArrayList<>();
        for (BannerProtoItem item : items) {
            BannerInfo resultItem;
            // Null entries are skipped, so the list can be shorter than items. Unique id, channel
            // id and order are left for BannerRequestCallback to fill.
            if (item == null) {
                resultItem = null;
            } else {
                resultItem = new BannerInfo();
                resultItem.setBannerId(item.bannerId);
                resultItem.setName(item.name);
                resultItem.setDesc(item.desc);
                resultItem.setActionInfo(ProtoConverter.toActionInfo(item.actionInfo));
                resultItem.setImageDataList(ProtoConverter.toImageDataList(item.imageList));
            }
            if (resultItem != null) {
                itemList.add(resultItem);
            }
        }

        return itemList;
    }

    public BannerResponseParser(Callback callback) {
        super(callback);
    }
}
