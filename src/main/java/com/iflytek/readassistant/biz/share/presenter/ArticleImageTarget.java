/*
 * Receives the Glide load of an article cover for ArticleShareCallback and turns it into a
 * web-page share. Both on success and on load failure it hides the progress and overlays the play
 * icon on the image with ArticleSharePresenter.mergeBitmap. It then shares the title and URL
 * through ArticleSharePresenter.shareWebPage and reports through notifyShareResult. The owner
 * supplies the presenter and the chosen channel; the title, share URL and id are captured when the
 * target is built.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.BitmapUtils;
import com.iflytek.ys.core.util.log.Logger;

final class ArticleImageTarget
extends SimpleTarget<Bitmap> {
    /**
     * These three values are captured at construction and passed unchanged to shareWebPage and
     * notifyShareResult.
     */
    final String shareUrl;
    final String title;
    final String articleId;
    final ArticleShareCallback owner;

    ArticleImageTarget(ArticleShareCallback articleShareCallback, String title, String shareUrl, String articleId) {
        super();
        this.owner = articleShareCallback;
        this.title = title;
        this.shareUrl = shareUrl;
        this.articleId = articleId;
    }

    @Override
    public final void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        Logger.d("ArticleSharePresenter", "onResourceReady()");
        this.owner.presenter.hideProgress();
        Bitmap thumb;
        // A null bitmap, or one whose getConfig() is null, is replaced by a bitmap drawn from the
        // app share logo.
        if (resource != null && resource.getConfig() != null) {
            thumb = resource;
        } else {
            thumb = BitmapUtils.drawableToBitmap(this.owner.presenter.context.getResources().getDrawable(R.drawable.ra_ic_app_logo_for_share));
        }
        // If even the chosen bitmap has no config, the share is abandoned and the failure branch
        // below runs.
        if (thumb != null && thumb.getConfig() != null) {
            Bitmap playIcon = BitmapFactory.decodeResource(this.owner.presenter.context.getResources(), R.drawable.ra_ic_share_play);
            Bitmap combined = ArticleSharePresenter.mergeBitmap(thumb, playIcon);
            ArticleSharePresenter.shareWebPage(this.owner.presenter, this.owner.shareData, this.title, this.shareUrl, combined);
            // The play icon was decoded here for this share only, so it is recycled once
            // shareWebPage has returned.
            playIcon.recycle();
            // 只回收自行生成的默认图，加载得到的图片由Glide管理
            if (thumb != resource) {
                thumb.recycle();
            }
            this.owner.presenter.notifyShareResult(this.owner.shareData, this.articleId, this.shareUrl);
            return;
        }
        // Failure path: the user sees the message, and the route callback gets code 800001 with
        // the same text.
        Logger.d("ArticleSharePresenter", "onResourceReady()| share error, prepare article pic failed");
        this.owner.presenter.showMessage("\u51c6\u5907\u8d44\u6e90\u51fa\u9519\uff0c\u5206\u4eab\u5931\u8d25");
        ShareCallbackHelper.notifyShare(this.owner.presenter.routeCallback, this.owner.shareData, "800001", "\u51c6\u5907\u8d44\u6e90\u51fa\u9519\uff0c\u5206\u4eab\u5931\u8d25");
    }

    /**
     * A failed load still shares, overlaying the play icon on the drawable Glide passes in, which
     * is the error drawable set in ArticleShareCallback.
     */
    @Override
    public final void onLoadFailed(Exception exception, Drawable drawable) {
        Logger.d("ArticleSharePresenter", "onLoadFailed() e = " + exception);
        this.owner.presenter.hideProgress();
        Bitmap playIcon = BitmapFactory.decodeResource(this.owner.presenter.context.getResources(), R.drawable.ra_ic_share_play);
        Bitmap combined = ArticleSharePresenter.mergeBitmap(BitmapUtils.drawableToBitmap(drawable), playIcon);
        ArticleSharePresenter.shareWebPage(this.owner.presenter, this.owner.shareData, this.title, this.shareUrl, combined);
        playIcon.recycle();
        this.owner.presenter.notifyShareResult(this.owner.shareData, this.articleId, this.shareUrl);
    }
}
