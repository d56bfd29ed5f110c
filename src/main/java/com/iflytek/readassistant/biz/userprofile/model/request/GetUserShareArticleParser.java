/*
 * Turns the response listing the user's shared articles into a UserProfile. It sets the hasMore
 * flag and the profile items that DataConverter builds from the response profiles.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import com.iflytek.readassistant.biz.data.sync.DataConverter;
import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.GetUserShareArticleResponse;
import com.iflytek.ys.core.callback.Callback;

final class GetUserShareArticleParser extends ProtobufResponseHandler {

    @Override
    protected final Object parseResponse(Object responseData) {
        GetUserShareArticleResponse response = (GetUserShareArticleResponse) responseData;

        UserProfile userProfile = new UserProfile();

        userProfile.setHasMore(response.hasMore);
        // This parser sets items only and leaves tags unset, the reverse of the single-article
        // detail parser.
        userProfile.setProfileItems(DataConverter.convertUserProfiles(response.profiles));

        return userProfile;
    }

    public GetUserShareArticleParser(Callback callback) {
        super(callback);
    }
}
