/*
 * Handles the server reply that yields a share link for an article. A ShareResult with a non-empty
 * URL first posts a share event on the SHARE bus, refreshes the user index data and reports the
 * share. It then picks a cover image and hands the Glide load to ArticleImageTarget, which
 * completes the share. A missing result, URL or metadata goes to onError, which hides the
 * progress, shows a message chosen by the error code and notifies the route callback.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.listenfavorite.articlejson.ArticleJsonUtils;
import com.iflytek.readassistant.biz.session.userindex.UserIndexDataManager;
import com.iflytek.readassistant.biz.share.model.ShareArticleRoute;
import com.iflytek.readassistant.biz.share.model.ShareResult;
import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

final class ArticleShareCallback
implements Callback {
    /**
     * This is the channel being shared to. It reaches ArticleImageTarget through this object and
     * notifyShare on error.
     */
    ShareChannel shareData;
    final ArticleSharePresenter presenter;

    @Override
    public final void onResult(Object object, long requestId) {
        ShareResult result = (ShareResult) object;
        // The metadata is read from the presenter's current shareData. A null result, null
        // shareData or null metadata all end in onError with 801706.
        if (result != null && this.presenter.shareData != null && this.presenter.shareData.getMetaData() != null) {
            String resultTitle = result.getTitle();
            String shareUrl = result.getUrl();
            // An empty URL is handled the same way as a missing result.
            if (StringUtils.isEmpty(shareUrl)) {
                Logger.d("ArticleSharePresenter", "onResult()| shareUrl is null");
                this.onError("801706", "", -1L);
                return;
            }
            // These side effects happen before the image is loaded, so they run even if preparing
            // the picture later fails.
            EventBusManager.getBus(EventBusKeys.SHARE).post(new ShareArticleRoute());
            UserIndexDataManager.getInstance().requestUserIndexData();
            ArticleSharePresenter.reportShareArticle(this.presenter);
            MetaData metaData = this.presenter.shareData.getMetaData();
            String articleTitle = metaData.getTitle();
            ArticleInfo articleInfo = ArticleMetaHelper.getOrCreateArticle(metaData);
            String imageUrl = ArticleViewUtils.getCoverUrl(articleInfo);
            // The image is chosen in this order: the cover URL first, then the first entry parsed
            // from the middle images in the business data. If both are empty, imageUrl is passed
            // to Glide as it is.
            if (TextUtils.isEmpty(imageUrl)) {
                String[] images = ArticleJsonUtils.parseMiddleImages(articleInfo.getBusinessData());
                if (images != null && images.length > 0) {
                    imageUrl = images[0];
                }
            }
            // The application context ties the request to the application rather than the
            // activity. DiskCacheStrategy.SOURCE caches the downloaded original, and the share
            // logo serves as both placeholder and error image.
            Glide.with(this.presenter.context.getApplicationContext()).load(imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ra_ic_app_logo_for_share).error(R.drawable.ra_ic_app_logo_for_share).into(new ArticleImageTarget(this, articleTitle, shareUrl, resultTitle));
            return;
        }
        Logger.d("ArticleSharePresenter", "onResult()| result is null");
        this.onError("801706", "", -1L);
    }

    public ArticleShareCallback(ArticleSharePresenter articleSharePresenter, ShareChannel shareChannel) {
        this.presenter = articleSharePresenter;
        this.shareData = shareChannel;
    }

    @Override
    public final void onError(String errorCode, String errorDetail, long requestId) {
        Logger.d("ArticleSharePresenter", "onError()| errorCode= " + errorCode + ", errorDetail = " + errorDetail + ", requestId= " + requestId);
        this.presenter.hideProgress();
        // For 200010 the server's detail text is shown, or the default message when it is empty.
        // For 200002 the detail becomes a dialog title, which requires the presenter's context to
        // be an Activity. Any other code shows the default message.
        if ("200010".equals(errorCode)) {
            String message = errorDetail;
            if (TextUtils.isEmpty(errorDetail)) {
                message = "\u5206\u4eab\u5931\u8d25";
            }
            this.presenter.showMessage(message);
        } else if ("200002".equals(errorCode)) {
            new CommonDialogBuilder().setTitle(errorDetail).setNegativeText("\u77e5\u9053\u4e86").disableCancel().show((Activity)this.presenter.context);
        } else {
            this.presenter.showMessage("\u5206\u4eab\u5931\u8d25");
        }
        // Whatever code arrived, the route callback always gets 801706 with an empty message.
        ShareCallbackHelper.notifyShare(this.presenter.routeCallback, this.shareData, "801706", "");
    }

}
