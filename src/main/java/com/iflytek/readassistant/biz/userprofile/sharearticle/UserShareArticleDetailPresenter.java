/*
 * Drives the detail page for one shared article: the caller sets the ShareCardInfo, attaches the
 * view, then loads. Requests go through GetUserShareArticleDetailRequestHelper with
 * DetailResultCallback, and DetailPullUpListener asks for further pages when the list finishes a
 * load. hasMore and lastTime are the paging state those classes read and write. setShareInfo must
 * run before loadData, because requestShareInfos reads the article id from the stored card.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

import android.content.Context;

import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.request.GetUserShareArticleDetailRequestHelper;
import com.iflytek.readassistant.biz.userprofile.ui.share.DetailStatusListener;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareArticleDetailAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 用户分享文章详情页presenter
 */
public final class UserShareArticleDetailPresenter
        extends BasePresenter<DetailView> {

    private UserShareArticleDetailAdapter shareHelper;
    private GetUserShareArticleDetailRequestHelper shareRepository;
    private ShareCardInfo shareInfo;
    /**
     * Page size sent with every detail request: 30 items.
     */
    private final int pageSize = 30;
    DetailArticleListPresenter listPresenter;
    private CategoryListener<Object> pullUpListener;
    /**
     * One callback instance serves every request, including those sent after refresh.
     */
    private Callback<UserProfile> resultCallback;
    private DetailStatusListener shareActionListener;

    /**
     * 是否还有更多
     */
    boolean hasMore = true;

    /**
     * 上次拉取结果中最早的分享时间，作为下一页请求的起点
     */
    long lastTime = 0;

    /**
     * Builds the listeners and helpers, then hands the share-action listener to the adapter so the
     * adapter's status reaches the view.
     */
    public UserShareArticleDetailPresenter(Context context) {
        pullUpListener = new DetailPullUpListener(this);
        resultCallback = new DetailResultCallback(this);
        shareActionListener = new DetailShareActionListener(this);
        shareHelper = new UserShareArticleDetailAdapter(context);
        shareRepository = new GetUserShareArticleDetailRequestHelper();
        listPresenter = new DetailArticleListPresenter();
        shareHelper.setStatusListener(shareActionListener);
    }

    /**
     * Attaches the view, gives its list view the adapter and registers the pull-up listener,
     * starting with loading off and refreshing on.
     */
    public void setContentListView(DetailView view) {
        attachView(view);
        if (listPresenter == null) {
            Logger.debug("UserShareArticleDetailPresenter",
                    "setContentListView()| list view presenter is null");
            return;
        }
        if (null != view && null != view.getContentListView()) {
            view.getContentListView().setAdapter(shareHelper);
        }
        listPresenter.setAdapter(view.getContentListView());
        listPresenter.setLoading(false);
        listPresenter.setRefreshing(true);
        listPresenter.setCategoryListener(pullUpListener);
    }

    public void loadData() {
        // A request goes out when online, or when no view is attached. So the else branch always
        // has a non-null mView and needs no guard.
        if (NetworkUtils.isNetworkAvailable() || null == mView) {
            if (null != mView) {
                mView.showLoading("正在加载");
            }
            requestShareInfos();
        } else { // 无网络
            mView.stopLoading();
        }
    }

    final void requestShareInfos() {
        String articleId = shareInfo.getArticleInfo().getArticleId();
        // lastTime is 0 for the first page and afterwards the earliest share time from the last
        // reply.
        shareRepository.sendRequest(articleId, pageSize, lastTime, resultCallback);
    }

    /**
     * Resets paging to the first page and empties the list before loading again; a reply still
     * pending reaches the same callback.
     */
    public void refresh() {
        hasMore = true;
        lastTime = 0;
        listPresenter.clear();
        loadData();
    }

    /**
     * Stores the card for later requests and also passes it to the adapter.
     */
    public void setShareInfo(ShareCardInfo shareInfo) {
        this.shareInfo = shareInfo;
        if (null != shareHelper) {
            shareHelper.setShareCardInfo(shareInfo);
        }
    }

    /**
     * 提示一条消息（同包的监听也可调用）
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }
}
