/*
 * Receives the result of a ShareContentPresenter subclass's prepareContent. On success it copies
 * the loaded content into the article being shared and resumes the share. On error it tells the
 * user, hides the progress and passes the loader's code and message on to the route callback.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.callback.ContentCallback;
import com.iflytek.ys.core.util.StringUtils;

final class ContentLoadCallback
implements ContentCallback<MetaData> {
    final ShareContentPresenter presenter;
    final MetaData article;
    final ShareChannel shareData;

    ContentLoadCallback(ShareContentPresenter shareContentPresenter, MetaData metaData, ShareChannel shareChannel) {
        this.presenter = shareContentPresenter;
        this.article = metaData;
        this.shareData = shareChannel;
    }

    @Override
    public final void onContentLoaded(MetaData loaded) {
        // An existing title is kept; only an empty title is replaced by the loaded one.
        if (StringUtils.isEmpty(this.article.getTitle())) {
            this.article.setTitle(loaded.getTitle());
        }
        String content = loaded.getContent();
        this.article.setContent(content);
        // The content is also stored through MetaDataUpdateHelper under the article's origin id,
        // besides being set on the shared metadata.
        MetaDataUpdateHelper.getInstance().setContent(this.article.getOriginId(), content);
        // This resumes through shareLoadedContent, which goes straight to the
        // ArticleSharePresenter flow, so doShare's content check is not run a second time.
        ShareContentPresenter.shareLoadedContent(this.presenter, this.shareData);
    }

    @Override
    public final void onError(String errorCode, String errorMessage) {
        this.presenter.showMessage("\u672a\u83b7\u53d6\u5230\u5185\u5bb9");
        this.presenter.hideProgress();
        ShareCallbackHelper.notifyShare(this.presenter.routeCallback, this.shareData, errorCode, errorMessage);
    }
}
