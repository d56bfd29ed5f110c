/*
 * Drives the list of articles the signed-in user has shared. checkAndLoad shows the empty message
 * for an anonymous session, shows a network error when offline, or starts loadNextPage.
 * ShareArticlePullUpListener calls loadNextPage for later pages, and ShareArticleResultCallback
 * fills the list and updates hasMore and lastTime. loading lets loadNextPage send only when no
 * request is pending, and refresh resets paging and swaps the callback so replies meant for the
 * old list are ignored.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

import android.content.Context;

import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.request.GetUserShareArticleRequestHelper;
import com.iflytek.readassistant.biz.userprofile.ui.share.ShareStatusListener;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareArticleAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户分享的文章列表P
 */
public final class UserShareArticlePresenter
        extends BasePresenter<ShareArticleView> {

    private UserShareArticleAdapter shareAdapter;
    private GetUserShareArticleRequestHelper shareRepository;
    ShareArticleListPresenter listPresenter;
    private CategoryListener<Object> pullUpListener;
    /**
     * Package-visible so ShareArticleResultCallback can compare itself with the current instance;
     * refresh replaces it.
     */
    Callback<UserProfile> resultCallback;
    private ShareStatusListener shareActionListener;
    private final int pageSize = 10;
    /**
     * True while a request is in flight. loadNextPage sets it, and the result callback clears it
     * on both success and error; refresh clears it too, as it drops the pending request's reply.
     * It is volatile so the callback's write is seen by the next caller.
     */
    volatile boolean loading;
    /**
     * 是否还有更多
     */
    boolean hasMore = true;
    /**
     * 上次拉取结果中最早的分享时间，作为下一页请求的起点
     */
    long lastTime = 0;

    public UserShareArticlePresenter(Context context) {
        pullUpListener = new ShareArticlePullUpListener(this);
        resultCallback = new ShareArticleResultCallback(this);
        shareActionListener = new ShareArticleShareActionListener(this);
        shareAdapter = new UserShareArticleAdapter(context);
        shareRepository = new GetUserShareArticleRequestHelper();
        listPresenter = new ShareArticleListPresenter();
        shareAdapter.setStatusListener(shareActionListener);
    }

    /**
     * Copies the card content out of the list's snapshot(), skipping null items and items with
     * null content; an empty list gives a new, empty ArrayList.
     */
    public List<ShareCardInfo> getShareArticles() {
        List<ShareCardInfo> res = new ArrayList<>();
        List<IndexedItem<ShareCardInfo>> items = listPresenter.getContents().snapshot();
        if (!CollectionUtils.isEmpty(items)) {
            for (IndexedItem<ShareCardInfo> item : items) {
                if (null != item && null != item.content) {
                    res.add(item.content);
                }
            }
        }
        return res;
    }

    /**
     * Attaches the view, points its list view at the adapter and registers the pull-up listener,
     * starting with loading off and refreshing on.
     */
    public void setContentListView(ShareArticleView view) {
        attachView(view);
        if (listPresenter == null) {
            Logger.debug("UserShareArticlePresenter",
                    "setContentListView()| list view presenter is null");
            return;
        }
        if (null != view && null != view.getContentListView()) {
            view.getContentListView().setAdapter(shareAdapter);
        }
        listPresenter.setAdapter(view.getContentListView());
        listPresenter.setLoading(false);
        listPresenter.setRefreshing(true);
        listPresenter.setCategoryListener(pullUpListener);
    }

    /**
     * Checks run in order: an anonymous session gets the no-retry empty message, no network gets
     * showNetworkError, and otherwise a loading hint is shown and loadNextPage runs. The first two
     * cases send no request.
     */
    public void checkAndLoad() {
        if (UserSessionProvider.getInstance().isAnonymous()) {
            if (null != mView) {
                mView.showMessage(false, "啥文章都木有");
            }
        } else if (!NetworkUtils.isNetworkAvailable()) { // 无网络
            if (null != mView) {
                mView.showNetworkError();
            }
        } else {
            if (null != mView) {
                mView.showLoading("正在加载");
            }
            loadNextPage();
        }
    }

    final void loadNextPage() {
        // A second call while a request is pending sends nothing; loading is set before sending,
        // so the guard holds from that point on.
        if (!loading) {
            loading = true;
            // Only lastTime goes with the request: 0 for the first page, then the earliest share
            // time from the previous reply.
            shareRepository.sendRequest(lastTime, resultCallback);
        }
    }

    /**
     * Goes through checkAndLoad, so the anonymous and offline checks also apply to refreshes.
     */
    public void refresh() {
        // 重置分页状态后重新加载
        hasMore = true;
        lastTime = 0;
        listPresenter.clear();
        // A reply still pending belongs to the old list: a new callback takes the first page, so
        // the old one drops that reply.
        loading = false;
        resultCallback = new ShareArticleResultCallback(this);
        checkAndLoad();
    }

    /**
     * Redraws the adapter's rows without touching paging or the list presenter.
     */
    public void notifyDataChanged() {
        shareAdapter.notifyDataSetChanged();
    }

    /**
     * 提示一条消息（同包的监听也可调用）
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }
}
