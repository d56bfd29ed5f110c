/*
 * Takes the result of loading a card's shares. It updates the card's flags and share list on
 * whatever thread delivers the result, then posts a runnable to the main handler to redraw the
 * view. The view sits in a weak holder so a pending load does not keep a discarded view alive.
 * Both runnables read that holder.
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

final class ShareCardLoadCallback implements Callback<UserProfile> {
    private ShareCardInfo shareCardInfo;
    /**
     * Read by ShareCardSuccessRunnable and ShareCardFailureRunnable to find the view to redraw.
     */
    WeakHolder<UserShareArticleItemManageView> viewHolder;

    @Override
    public void onResult(UserProfile userProfile, long callSequence) {
        shareCardInfo.setChecked(false);
        shareCardInfo.setComplete(userProfile.isHasMore());
        List<ShareInfo> shareInfos = userProfile.getProfileTags();
        // With tags, the card stores them and stays collapsed. With none or null, the old list is
        // kept and the card is marked expanded.
        if (!CollectionUtils.isEmpty(shareInfos)) {
            shareCardInfo.setShares(shareInfos);
            shareCardInfo.setExpanded(false);
        } else {
            shareCardInfo.setExpanded(true);
        }
        // The card is updated before posting, so the redraw on the main thread sees the new state.
        TaskHandlers.getMainHandler().post(new ShareCardSuccessRunnable(this));
    }

    public ShareCardLoadCallback(ShareCardInfo sharCardInfo, UserShareArticleItemManageView view) {
        shareCardInfo = sharCardInfo;
        viewHolder = new WeakHolder<UserShareArticleItemManageView>(view);
    }

    @Override
    public void onError(String errorType, String errorMsg, long callSequence) {
        // A failure clears checked and marks the card expanded, like an empty result, and leaves
        // any earlier shares in place.
        shareCardInfo.setChecked(false);
        shareCardInfo.setExpanded(true);
        TaskHandlers.getMainHandler().post(new ShareCardFailureRunnable(this));
    }
}
