/*
 * Groups one page of user-profile data: tag entries as ShareInfo, profile cards as ShareCardInfo,
 * and a flag saying whether more data follows. It is a plain holder whose lists start null until
 * set. Nothing here checks that the two lists correspond to each other or have matching sizes.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;

import java.util.List;

/**
 * 用户画像
 */
public final class UserProfile {
    // 用户画像标签列表
    private List<ShareInfo> profileTags;
    // 用户画像项
    private List<ShareCardInfo> profileItems;
    // 标志是否还有更多数据
    private boolean hasMore;

    /**
     * 获取用户画像的标签列表
     * @return 返回画像标签列表
     */
    public final List<ShareInfo> getProfileTags() {
        return profileTags;
    }

    /**
     * 设置用户画像标签列表
     * @param profileTags 画像标签列表
     */
    public final void setProfileTags(List<ShareInfo> profileTags) {
        this.profileTags = profileTags;
    }

    /**
     * 获取用户画像项
     * @return 返回画像项
     */
    public final List<ShareCardInfo> getProfileItems() {
        return profileItems;
    }

    /**
     * 设置用户画像项
     * @param profileItems 用户画像项
     */
    public final void setProfileItems(List<ShareCardInfo> profileItems) {
        this.profileItems = profileItems;
    }

    /**
     * 获取是否还包含更多画像数据
     * @return 是否包含更多数据，是返回true，否则false
     */
    public final boolean isHasMore() {
        return hasMore;
    }

    /**
     * 设置是否还包含更多用户画像数据
     * @param hasMore 是否包含更多画像数据
     */
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
