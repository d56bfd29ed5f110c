/*
 * Handles the reply to a user profile query for shared articles by writing the outcome into a
 * ShareCardInfo and then posting a refresh to the main thread. On success it records the has-more
 * flag and stores the returned tags; on error it only clears the checked flag and marks the card
 * expanded. The view is held weakly, so the posted task skips the refresh once the view is gone.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.WeakHolder;

import java.util.List;

/**
 * 分享列表回调类
 */
final class ShareArticleCallback implements Callback<UserProfile> {
    /**
     * 分享文章列表数据
     */
    private ShareCardInfo presenter;
    /**
     * 我的tab -> 分享文章视图
     */
    WeakHolder<UserShareArticleItemView> viewRef;

    public ShareArticleCallback(ShareCardInfo presenter, UserShareArticleItemView view) {
        this.presenter = presenter;
        this.viewRef = new WeakHolder<>(view);
    }

    @Override
    public final void onResult(UserProfile userProfile, long sessionId) {
        presenter.setChecked(false);
        presenter.setComplete(userProfile.isHasMore());
        List<ShareInfo> tags = userProfile.getProfileTags();
        // When no tags come back, the earlier shares list is kept and only the expanded flag is
        // set to true.
        if (!CollectionUtils.isEmpty(tags)) {
            presenter.setShares(tags);
            presenter.setExpanded(false);
        } else {
            presenter.setExpanded(true);
        }
        // The presenter is written before posting, so the queued refresh reads the updated state.
        TaskHandlers.getMainHandler().post(new ShareListRefreshTask(this));
    }

    @Override
    public final void onError(String errorId, String errorDesc, long sessionId) {
        presenter.setChecked(false);
        presenter.setExpanded(true);
        TaskHandlers.getMainHandler().post(new ShareViewRefreshTask(this));
    }
}
