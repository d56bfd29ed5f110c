/*
 * Turns a GuideSiteResponse into a new List of GuideSite for the wrapped callback. The reply is
 * accepted all-or-nothing: an empty converted list or any invalid entry makes the result null
 * instead of a filtered list.
 */
package com.iflytek.readassistant.biz.subscribe.guidesite;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.sync.DataConverter;
import com.iflytek.readassistant.biz.data.model.GuideSite;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.protocol.bookshelf.GuideSiteResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析返回请求结果
 */
final class GuideSiteResponseParser extends ProtobufResponseHandler {

    public GuideSiteResponseParser(Callback callback) {
        super(callback);
    }


    @Override
    protected final Object parseResponse(Object response) {
        GuideSiteResponse recDoc = (GuideSiteResponse) response;
        List<GuideSite> guideSiteList = DataConverter.convertColumns(recDoc.siteList);
        if (!CollectionUtils.isEmpty(guideSiteList)) {
            // One bad entry rejects the whole batch; for example, five sites where one lacks an
            // image URL give null.
            if (!isLegal(guideSiteList)) {
                return null;
            }
            List<GuideSite> documentList = new ArrayList<>();
            documentList.addAll(guideSiteList);
            return documentList;
        }
        return null;
    }
    /**
     * Returns false at the first null entry or entry with an empty name, URL or image URL; server
     * entries must carry an image URL, unlike the built-in defaults that use drawable ids.
     */
    private boolean isLegal(List<GuideSite> guideSiteList) {
        for(GuideSite guideSite : guideSiteList) {
            boolean flag = true;
            if(guideSite == null) {
                flag = false;
            }
            else if(TextUtils.isEmpty(guideSite.getName()) || TextUtils.isEmpty(guideSite.getUrl())
                    || TextUtils.isEmpty(guideSite.getImgUrl())) {
                Logger.d("GetGuideSiteInfoRequestHelper", "isLegal()| title and content is empty");
                flag = false;
            }
            if (!flag) {
                return false;
            }
        }
        return true;
    }
}
