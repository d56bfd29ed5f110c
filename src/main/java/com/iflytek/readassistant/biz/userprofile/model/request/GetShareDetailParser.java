/*
 * Converts a share-detail response into a UserProfile, which is what the callback receives. The
 * response tags become profile tags and the response profiles become profile items, both through
 * DataConverter.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import com.iflytek.readassistant.biz.data.sync.DataConverter;
import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.GetShareDetailResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 分享详情结果解析器
 */
final class GetShareDetailParser extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object responseData) {
        GetShareDetailResponse response = (GetShareDetailResponse) responseData;

        // Unlike the two share-list parsers, this one never sets hasMore, so that flag keeps
        // whatever a new UserProfile starts with.
        UserProfile userProfile = new UserProfile();

        userProfile.setProfileTags(DataConverter.convertUserTags(response.tags));
        userProfile.setProfileItems(DataConverter.convertUserProfiles(response.profiles));
        return userProfile;
    }

    public GetShareDetailParser(Callback callback) {
        super(callback);
    }
}
