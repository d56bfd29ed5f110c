/*
 * Listener that ShareModelImpl.uploadShareArticle passes to SyncStarter.start; it holds every
 * value needed for the share upload. onSuccess builds and sends the protobuf request, and
 * onFailure reports 300004 to the callback instead. sendRealRequest picks how the article is
 * identified from the type code: codes 2, 4 and 0 send only the article id, every other code sends
 * title, content and an optional detail URL, and code 5 adds image URLs and a source name on top
 * of those. A missing required field ends with 300006 and no request.
 */
package com.iflytek.readassistant.biz.share.service;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.biz.listenfavorite.articlejson.ArticleJsonUtils;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.AsyncRequestFactory;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ShareArticleResponse;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * send share article request
 *
 */
final class UploadShareArticleRequest implements SyncListener {
    final ShareUploadParams params;
    final ArticleInfo article;
    final String type;
    final String source;
    final String schannel;
    final String speakerId;
    final String bgMusicId;
    final int rate;
    final boolean rateGain;
    final Callback callback;

    UploadShareArticleRequest(ShareUploadParams params, ArticleInfo article, String type, String source,
            String schannel, String speakerId, String bgMusicId, int rate, boolean rateGain, Callback callback) {
        this.params = params;
        this.article = article;
        this.type = type;
        this.source = source;
        this.schannel = schannel;
        this.speakerId = speakerId;
        this.bgMusicId = bgMusicId;
        this.rate = rate;
        this.rateGain = rateGain;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("UploadShareArticleRequestHelper", "sendActionRequest() | uid success");
        // Sending happens only here, so nothing reaches the server when the uid step fails.
        sendRealRequest(article, type, source, schannel, speakerId, bgMusicId, rate, rateGain, callback);
    }

    @Override
    public final void onFailure() {
        // 失败，错误码
        Logger.debug("UploadShareArticleRequestHelper", "uidError() | uid error");
        // 通知回调
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }

    private void sendRealRequest(ArticleInfo articleInfo, String articleType, String articleSource,
                                 String schannel, String speakerId, String bgMusicId, int rate, boolean rateGain, Callback callback) {
        ReadActionRequest request = new ReadActionRequest();
        com.iflytek.readassistant.dependency.generated.bookshelf.ArticleInfo protobufArticle = new
                com.iflytek.readassistant.dependency.generated.bookshelf.ArticleInfo();
        // articleType must not be null, since equals is called on it. Example: type "2" takes the
        // else branch and needs only an article id, while type "5" takes this branch and needs
        // both title and content.
        if(!articleType.equals("2") && !articleType.equals("4") && !articleType.equals("0")){
            String title = articleInfo.getTitle();
            // An empty title or an empty content each stops the request with 300006; the title is
            // checked first, so an article missing both reports once.
            if (StringUtils.isEmpty(title)) {
                Logger.debug("UploadShareArticleRequestHelper", "sendRealRequest() | title is null");
                CallbackUtils.notifyListener(callback, "300006", "", -1L);
                return;
            }else {
                protobufArticle.title = title;
            }
            if(StringUtils.isEmpty(articleInfo.getContent())){
                Logger.debug("UploadShareArticleRequestHelper", "sendRealRequest() | content is null");
                CallbackUtils.notifyListener(callback, "300006", "", -1L);
                return;
            }else {
                protobufArticle.content = articleInfo.getContent();
            }

            // The detail URL is optional and is set only when non-empty.
            String sourceUrl = ArticleDetailConverter.getDetailUrl(articleInfo);
            if (!StringUtils.isEmpty(sourceUrl)) {
                protobufArticle.sourceUrl = sourceUrl;
            }
        }else {
            // Id-only types send no title or content, so an empty id is the only failure on this
            // branch.
            String articleId = articleInfo.getArticleId();
            if (StringUtils.isEmpty(articleId)) {
                Logger.debug("UploadShareArticleRequestHelper", "sendRealRequest() | articleId is null");
                CallbackUtils.notifyListener(callback, "300006", "", -1L);
                return;
            } else {
                protobufArticle.articleId = articleId;
            }
        }

        // Type "5" has already passed the title-and-content branch, so it carries text as well as
        // images; here the article id is optional, unlike for the id-only types.
        if ("5".equals(articleType)) {
            // 图片文章
            String articleId = articleInfo.getArticleId();
            if (!StringUtils.isEmpty(articleId)) {
                protobufArticle.articleId = articleId;
            }
            List<String> imgUrlList = new ArrayList<>();
            List<ImageData> imgList = articleInfo.getMiddleImageDataList();
            // Middle image data takes priority. Each non-null image contributes its origin URL, or
            // its image URL when the origin is empty, and images with neither are skipped; e.g.
            // three images where one has only an image URL and one has neither give two URLs. Only
            // when the list is null or empty are URLs parsed from the business data.
            if(!CollectionUtils.isEmpty(imgList)) {
                for (ImageData image : imgList) {
                    if (image != null) {
                        String imgUrl = image.getOriginUrl();
                        if (TextUtils.isEmpty(imgUrl)) {
                            imgUrl = image.getImgUrl();
                        }
                        if (!TextUtils.isEmpty(imgUrl)) {
                            imgUrlList.add(imgUrl);
                        }
                    }
                }
            }else{
                // 组图数组
                String[] arrayImg = ArticleJsonUtils.parseMiddleImages(articleInfo.getBusinessData());
                // Parsed entries are added as they are, without the empty-string filter used for
                // the image data above.
                if (arrayImg != null) {
                    imgUrlList.addAll(Arrays.asList(arrayImg));
                }
            }

            // 文章来源
            String sourceName = articleInfo.getSourceName();
            // When the article's own source name is empty, it falls back to the name parsed from
            // business data; subName stays unset when both are empty.
            if(TextUtils.isEmpty(sourceName)) {
                sourceName = ArticleJsonUtils.parseSourceName(articleInfo.getBusinessData());
            }
            if(!TextUtils.isEmpty(sourceName)) {
                protobufArticle.subName = sourceName;
            }
            Logger.debug("UploadShareArticleRequestHelper", "sendRealRequest() image url list = " + imgUrlList);
            // converImgs is set even when no URL was found, as a zero-length array.
            protobufArticle.converImgs = imgUrlList.toArray(new String[0]);
        }
        // speakerId and bgMusicId are optional and are set only when non-empty, matching the null
        // values ShareModelImpl passes when there is no speaker or music.
        if (!StringUtils.isEmpty(speakerId)) {
            protobufArticle.speakerId = speakerId;
        }

        // 背景音乐
        if(!StringUtils.isEmpty(bgMusicId)){
            protobufArticle.bgMusicId = bgMusicId;
        }

        // 语速
        protobufArticle.rate = rate;
        // rate and rateGain are always sent, unlike the optional string fields.
        protobufArticle.rateGain = rateGain;

        request.reqArticle = protobufArticle;
        request.type = articleType;
        // source and schannel are left unset when empty; schannel is null when the caller gave no
        // channel.
        if(!StringUtils.isEmpty(articleSource)){
            request.source = articleSource;
        }
        if (!StringUtils.isEmpty(schannel)) {
            request.schannel = schannel;
        }
        ProtobufRequest protobufRequest = new ProtobufRequest();
        // Same builder chain as the sensitive-word check, but with path 1006 and
        // ShareArticleResponse, whose reply UploadShareArticleCallback turns into a ShareResult.
        RequestBuilder.newProtoRequest(ShareArticleResponse.class, protobufRequest)
                .setPath("1006")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new UploadShareArticleCallback(callback))
                .setRequestName("http://api.readservice.example/reader/article")
                .setParam(request)
                .setBase(AsyncRequestFactory.getInstance().buildAsyncRequest(protobufRequest))
                .send();
    }


}
