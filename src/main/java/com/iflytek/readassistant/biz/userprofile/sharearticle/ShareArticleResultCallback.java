/*
 * Handles replies to the request sent by UserShareArticlePresenter.loadNextPage; only the instance
 * currently stored in presenter.resultCallback acts, and refresh swaps in a new one. A non-null
 * reply updates hasMore, passes its ShareCardInfo items to the list presenter or shows an empty or
 * no-more message, and sets lastTime to the earliest last-share time. A null reply goes to
 * onError. Each acting path clears loading and, unless the view or list presenter is missing, ends
 * with the list presenter's loadMore.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 请求回调
 */
final class ShareArticleResultCallback implements Callback<UserProfile> {

    final UserShareArticlePresenter presenter;

    ShareArticleResultCallback(UserShareArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(UserProfile userProfile, long flag) {
        if (presenter.resultCallback != this) {
            // A reply to a request sent before refresh: the refreshed list ignores it.
            return;
        }
        // Cleared before the other early returns, so a dropped result never blocks the next
        // loadNextPage.
        presenter.loading = false;
        Logger.debug("UserShareArticlePresenter",
                "onResult() | ResponseShareInfosResult = " + userProfile);

        if (null == userProfile) {
            // onError repeats the identity check, which passes because this instance was just
            // confirmed current.
            onError("800002", "数据为空", flag);
        } else {
            // A detached view stops here and leaves hasMore and lastTime unchanged, so the next
            // loadNextPage asks from the same lastTime.
            if (null == presenter.mView) {
                Logger.debug("UserShareArticlePresenter", "onResult() | mView is null");
                return;
            }

            presenter.hasMore = userProfile.isHasMore();
            List<ShareCardInfo> result = userProfile.getProfileItems();

            // The no-retry empty message appears only while the list is still empty; otherwise the
            // existing cards stay and a toast says there is no more.
            if (CollectionUtils.isEmpty(result)) {
                if (presenter.listPresenter.isEmpty()) {
                    presenter.mView.showMessage(false, "啥文章都木有");
                } else {
                    presenter.mView.showToast("没有更多了呢");
                    presenter.mView.refreshView();
                }
            } else {
                presenter.listPresenter.updateData(result, false);
                presenter.mView.refreshView();
            }

            // Uses getLastShareTime; for example, times 90, 40 and 70 give lastTime 40. An empty
            // page stores Long.MAX_VALUE.
            long minTime = Long.MAX_VALUE;
            if (!CollectionUtils.isEmpty(result)) {
                long time;
                for (ShareCardInfo data : result) {
                    time = data.getLastShareTime();
                    if (minTime > time) {
                        minTime = time;
                    }
                }
            }
            presenter.lastTime = minTime;
            presenter.listPresenter.loadMore();
        }
    }

    @Override
    public void onError(String errorId, String errorDesc, long flag) {
        if (presenter.resultCallback != this) {
            return;
        }
        presenter.loading = false;
        Logger.debug("UserShareArticlePresenter",
                "onError() | errorCode = " + errorId + " , " + "errorDesc = " + errorDesc);

        if (null == presenter.listPresenter) {
            Logger.debug("UserShareArticlePresenter",
                    "onError()| list view presenter is null");
            return;
        }

        if (null == presenter.mView) {
            Logger.debug("UserShareArticlePresenter", "onError() | mView is null");
            return;
        }

        // Retry is offered only when no cards are shown; otherwise the list stays and a toast
        // reports the failure.
        if (presenter.listPresenter.isEmpty()) {
            presenter.mView.showMessage(true, "获取数据失败，请稍后重试");
        } else {
            presenter.mView.showToast("获取数据失败，请稍后重试");
            presenter.mView.refreshView();
        }

        presenter.listPresenter.loadMore();
    }
}
