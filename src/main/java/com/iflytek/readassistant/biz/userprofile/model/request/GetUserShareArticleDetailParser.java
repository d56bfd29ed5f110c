/*
 * Turns the response for one shared article's details into a UserProfile that carries the hasMore
 * flag and tags converted from the response documents.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import com.iflytek.readassistant.biz.data.sync.DataConverter;
import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.GetUserShareArticleDetailResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 分享文章详情解析结果
 */
final class GetUserShareArticleDetailParser extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object responseData) {
        GetUserShareArticleDetailResponse response = (GetUserShareArticleDetailResponse)
            responseData;

        UserProfile userProfile = new UserProfile();
        userProfile.setHasMore(response.hasMore);
        // The documents go through convertUserTags and are stored as profile tags, not items, so
        // the profile items stay unset here.
        userProfile.setProfileTags(DataConverter.convertUserTags(response.documents));
        return userProfile;
    }

    public GetUserShareArticleDetailParser(Callback callback) {
        super(callback);
    }
}
