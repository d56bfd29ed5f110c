/*
 * Handles the reply to a detail request sent from the share list. It hides the loading, then
 * either opens the reply's first card in the browser or shows one common error tip. A null reply,
 * an empty item list and a null first card all count as failures.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class UserShareArticleAdapterResultCallback implements Callback<UserProfile> {
    final UserShareArticleAdapter adapter;

    UserShareArticleAdapterResultCallback(UserShareArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(UserProfile responseShareInfosResult, long callSequence) {
        Logger.debug("UserShareArticleAdapter", "onResult() | responseShareInfosResult = " + responseShareInfosResult);
        if (adapter.statusListener != null) {
            // Loading is hidden first on every result path, success or not.
            adapter.statusListener.hideLoading();
        }
        if (responseShareInfosResult == null) {
            if (adapter.statusListener != null) {
                adapter.statusListener.showError("获取内容失败");
            }
        } else {
            List<ShareCardInfo> list = responseShareInfosResult.getProfileItems();
            if (CollectionUtils.isEmpty(list)) {
                if (adapter.statusListener != null) {
                    adapter.statusListener.showError("获取内容失败");
                }
            } else {
                // Only the first card is used; any further items are ignored.
                ShareCardInfo shareCardInfo = list.get(0);
                Logger.debug("UserShareArticleAdapter", "onResult() | shareCardInfo = " + shareCardInfo);
                if (shareCardInfo == null) {
                    if (adapter.statusListener != null) {
                        adapter.statusListener.showError("获取内容失败");
                    }
                } else {
                    // A first card with no article passes this check but then only logs in
                    // startBrowserActivity, and no error tip appears.
                    adapter.startBrowserActivity(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
                }
            }
        }
    }

    @Override
    public void onError(String errorType, String errorMsg, long callSequence) {
        // Errors hide the loading and show the same error as a null result.
        Logger.debug("UserShareArticleAdapter", "onError()| errorCode= " + errorType);
        if (adapter.statusListener != null) {
            adapter.statusListener.hideLoading();
            adapter.statusListener.showError("获取内容失败");
        }
    }
}
