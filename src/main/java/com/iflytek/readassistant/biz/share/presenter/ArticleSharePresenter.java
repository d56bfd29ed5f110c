/*
 * Shares an article. doShare resolves a share code from the document source, the article and the
 * type. Audio codes upload at once; all other codes first go through a sensitive-word check, whose
 * status handleSensitiveResult acts on. Upload results go either to ArticleShareCallback or, after
 * the user confirms a warning dialog, to ShareResultCallback through ConfirmClickListener. The
 * static helpers take the presenter as an argument and read its context, model, shareData and
 * routeCallback, so startShare must have stored those fields first.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.readassistant.biz.share.util.ShareCodeResolver;
import com.iflytek.readassistant.biz.share.model.ShareData;
import com.iflytek.readassistant.biz.share.text.ShareMessages;
import com.iflytek.readassistant.biz.share.ui.SensitiveCheckResultDialog;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.ArticleStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.ShareChannelType;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.List;

/**
 * 分享文章
 */
public class ArticleSharePresenter extends SharePresenter {

    /**
     * 将背景图缩放到前景图大小，并在中间绘制前景图
     */
    static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        Bitmap merged;
        // If either input is null, the method logs and returns null. Otherwise each axis is scaled
        // by foreground size over background size. For example, a 400x200 background with a
        // 100x100 foreground gives factors 0.25 and 0.5, a 100x100 result, and a centring offset
        // of (100-100)/2 = 0 on each axis.
        if (background != null && foreground != null) {
            // Drawing into a fresh bitmap with the same size and config leaves the caller's
            // background bitmap unchanged.
            Bitmap copy = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
            new Canvas(copy).drawBitmap(background, 0.0F, 0.0F, new Paint());
            Matrix matrix = new Matrix();
            matrix.postScale((float) foreground.getWidth() / copy.getWidth(),
                    (float) foreground.getHeight() / copy.getHeight());
            merged = Bitmap.createBitmap(copy, 0, 0, copy.getWidth(), copy.getHeight(), matrix, true);
            Canvas canvas = new Canvas(merged);
            canvas.drawBitmap(merged, new Matrix(), null);
            // The offsets use integer division, so an odd size difference drops the half pixel.
            canvas.drawBitmap(foreground, (merged.getWidth() - foreground.getWidth()) / 2,
                    (merged.getHeight() - foreground.getHeight()) / 2, null);
        } else {
            Logger.d("ArticleSharePresenter", "mergeBitmap() | bitmap is null");
            merged = null;
        }
        return merged;
    }

    /**
     * Builds the share text for each kind of channel. WB gets a recommend sentence with the title,
     * URL and source tag. System channels get the bracketed title form, except one component key,
     * which gets the short web-share text. Every other channel gets the bare title. The article
     * recommend text is always passed as the description.
     */
    static void shareWebPage(ArticleSharePresenter presenter, ShareChannel shareChannel,
                             String title, String url, Bitmap thumbBmp) {
        String description = ShareMessages.articleRecommendText;
        // The channel must be non-null because it is dereferenced here.
        ShareChannelType channelType = shareChannel.getChannelType();
        String content;
        if (ShareChannelType.WB == channelType) {
            content = "推荐一篇文章《" + title + "》" + url + " "
                    + ShareMessages.sourceTag;
        } else if (shareChannel.isSystem()) {
            content = "【" + title + "】" + url + " " + ShareMessages.sourceTag;
            if ("com.tencent.mobileqq:com.tencent.mobileqq.activity.JumpActivity".equals(
                    shareChannel.getComponentKey())) {
                content = ShareMessages.webShareText + url;
            }
        } else {
            content = title;
        }
        presenter.model.shareWebPage(presenter.context, shareChannel, content, url, description, thumbBmp);
    }

    /**
     * The status must be non-null because it is unboxed at once. The raw status is always reported
     * to the listener first. Then 0 shows a rejection toast, and 1 uploads with
     * ArticleShareCallback. Status 2 records an event and opens a confirm dialog, and 3 shows a
     * still-in-review toast. Any other value gets only the progress notification.
     */
    static void handleSensitiveResult(ArticleSharePresenter presenter, Integer status,
                                      ShareChannel channel) {
        ShareCallbackHelper.notifyProgress(presenter.routeCallback, status.intValue());

        if (status.intValue() == 0) {
            // 审核不通过
            ToastUtils.show(presenter.context, "内容审核不通过，暂不支持分享");
        } else if (status.intValue() == 1) {
            // 审核通过
            presenter.showProgress();
            // notifyFinished is called before the upload starts, in the same order as the audio
            // path in doShare.
            ShareCallbackHelper.notifyFinished(presenter.routeCallback);
            presenter.model.uploadShareArticle(presenter.shareData.getMetaData(),
                    presenter.shareData.getDocumentSource(),
                    presenter.shareData.getType(), channel,
                    new ArticleShareCallback(presenter, channel));

        } else if (status.intValue() == 2) {
            DataStatisticsHelper.recordOpEvent("FT09011");
            SensitiveCheckResultDialog confirmDialog = new SensitiveCheckResultDialog(
                    presenter.context);
            confirmDialog.setNegativeButton("取消", new CancelClickListener(presenter,
                    confirmDialog));

            // Confirming uploads through ShareResultCallback instead of ArticleShareCallback.
            // Cancelling only records an event and closes the dialog.
            confirmDialog.setPositiveButton("确定", new ConfirmClickListener(presenter,
                    channel, confirmDialog));

            confirmDialog.show();
        } else if (status.intValue() == 3) {
            ToastUtils.show(presenter.context, "内容正在审核中，请稍后再试");
        }
    }

    static void reportShareArticle(ArticleSharePresenter presenter) {
        MetaData metaData = presenter.shareData.getMetaData();
        RouteSource source = presenter.shareData.getDocumentSource();
        // Without metadata nothing is recorded. For a document source the content URL is reported,
        // falling back to the source URL when it is empty. For url_parse only the content URL is
        // used, and for any other source the URL stays null.
        if (metaData != null) {
            ArticleInfo articleInfo = ArticleMetaHelper.getOrCreateArticle(metaData);
            ArticleStatisticsHelper.recordArticleEvent("FT11002", articleInfo, source);
            String url = null;
            if (ContentTypeUtils.isDocumentSource(source)) {
                url = articleInfo.getContentUrl();
                if (TextUtils.isEmpty(url)) {
                    url = articleInfo.getSourceUrl();
                }
            } else if (source == RouteSource.url_parse) {
                url = articleInfo.getContentUrl();
            }
            UserActionManager.getInstance();
            UserActionManager.recordShareAction(articleInfo.getArticleId(), ContentTypeUtils.getReportType(source), url);
        }
    }

    @Override
    public final void startShare(Context context, ShareData shareData, @NonNull List<ShareChannel> exposeShareChannels, ShareListener callback) {
        // The base call stores the context, data and listener that doShare and the static helpers
        // read later.
        super.startShare(context, shareData, exposeShareChannels, callback);
        showTitleMessage("分享文章给好友");
    }

    @Override
    public void doShare(ShareChannel shareChannel) {
        // Missing share data or metadata ends the flow with a toast and a notifyShare call
        // carrying the channel and code 300006.
        if (null == shareData || null == shareData.getMetaData()) {
            Logger.d("ArticleSharePresenter", "shareToChannel() | articleInfo is null");
            showToast("参数错误");
            ShareCallbackHelper.notifyShare(routeCallback, shareChannel, "300006", "参数错误");
            return;
        }

        // 转换文章ID，并且判断是否分享音频
        ArticleInfo articleInfo = ArticleMetaHelper.getOrCreateArticle(shareData.getMetaData());
        String contentType = ShareCodeResolver.resolveShareCode(shareData.getDocumentSource(), articleInfo, shareData.getType());
        // Codes 4 and 0 skip the check and upload through ArticleShareCallback with the chosen
        // channel. The listener is told the stage is finished before progress is shown.
        if ("4".equals(contentType)
                || "0".equals(contentType)) {
            // 分享音频，无需敏感词检测
            Logger.d("ArticleSharePresenter",
                    "shareToChannel() share audio, no need sensitive check");
            ShareCallbackHelper.notifyFinished(routeCallback);
            showProgress();
            model.uploadShareArticle(shareData.getMetaData(), shareData.getDocumentSource(), shareData.getType(),
                    shareChannel, new ArticleShareCallback(this, shareChannel));
            return;
        }

        // 内容敏感词检测
        ReqArticle reqArticle = new ReqArticle();
        // For code 2 the check request carries only the article ID. Any other code sends the
        // title, content and detail URL instead.
        if ("2".equals(contentType)) {
            reqArticle.setArticleId(articleInfo.getArticleId());
        } else {
            reqArticle.setTitle(articleInfo.getTitle());
            reqArticle.setContent(articleInfo.getContent());
            reqArticle.setSourceUrl(ArticleDetailConverter.getDetailUrl(articleInfo));
        }
        // Progress shown here is hidden by SensitiveCheckCallback on both the result path and the
        // error path.
        showProgress();
        Logger.d("ArticleSharePresenter", "shareToChannel() do sensitive check now");
        model.checkSensitiveWords(reqArticle, contentType,
                new SensitiveCheckCallback(this, shareChannel));
    }

    @Override
    protected final boolean requireLogin() {
        // With both checks on, shareToChannel may stop for login or for the bind-phone dialog
        // before doShare is reached.
        return true;
    }

    @Override
    protected final boolean requireBindPhone() {
        return true;
    }

    @Override
    protected String getLogTag() {
        return "ArticleSharePresenter";
    }
}
