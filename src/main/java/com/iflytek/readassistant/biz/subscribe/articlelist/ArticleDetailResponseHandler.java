/*
 * Turns a GetArticleDetailResponse into the list given to the request's callback. parseResponse
 * converts the response articles with EntityConverter and keeps only the ones isLegal accepts. The
 * callback itself is handed up to ProtobufResponseHandler.
 */
package com.iflytek.readassistant.biz.subscribe.articlelist;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.bookshelf.GetArticleDetailResponse;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情请求结果处理回调
 */
final class ArticleDetailResponseHandler extends ProtobufResponseHandler<GetArticleDetailResponse> {
    @Override
    protected final List<ArticleInfo> parseResponse(GetArticleDetailResponse response) {
        List<ArticleInfo> articleInfos = EntityConverter.convertArticles(response.articles);
        List<ArticleInfo> data = null;
        // A null conversion result is returned as null. A non-null one always yields a list, which
        // is empty if every article is rejected.
        if (articleInfos != null) {
            data = new ArrayList<>();
            for (ArticleInfo articleInfo : articleInfos) {
                if (isLegal(articleInfo)) {
                    data.add(articleInfo);
                }
            }
        }
        return data;
    }

    /**
     * An article passes only when it is non-null and its content is non-empty; the title is not
     * checked here.
     */
    private static boolean isLegal(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(articleInfo.getContent())) {
            Logger.d("GetArticleDetailRequestHelper", "isLegal()| title and content is empty");
            return false;
        }
        return true;
    }

    public ArticleDetailResponseHandler(Callback<List<ArticleInfo>> callback) {
        super(callback);
    }
}
