/*
 * Prepares article text for CommonReadable items that are keyed by article id. A readable matches
 * an ArticleInfo when the article id stored in its play list metadata equals the ArticleInfo's id.
 * Writing copies the ArticleInfo content into that metadata and passes it to MetaDataUpdateHelper
 * under the item's origin id. isReadableMatch and writeContent are final, so the share and
 * URL-parse subclasses reuse them and change only the loader and the log tag.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.prepare.AbstractPrepareStrategy;
import com.iflytek.readassistant.biz.broadcast.model.callback.ArticleSource;
import com.iflytek.readassistant.biz.broadcast.model.urlparse.ArticleContentRequestHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 从 新闻 分享( article_id ) 的期望内容准备辅助类
 *
 */
public class ArticleContentPrepareHelper extends AbstractPrepareStrategy {
    /**
     * Left overridable so that ShareArticleContentPrepareHelper and UrlParseContentPrepareHelper
     * can supply their own ArticleInfo source.
     */
    @Override
    protected ArticleSource<ArticleInfo> createDataLoader() {
        return new ArticleContentRequestHelper();
    }

    @Override
    protected final boolean isReadableMatch(ReadableItem absReadable, Object param) {
        boolean match = false;
        // The param must be an ArticleInfo or null; any other type throws ClassCastException here.
        ArticleInfo articleInfo = (ArticleInfo) param;
        if (articleInfo == null) {
            Logger.d("ArticleContentPrepareHelper", "isReadableMatch()| article info is null");
            return false;
        }
        // Only CommonReadable items can match, so every other readable type returns false.
        if (absReadable instanceof CommonReadable) {
            CommonReadable commonReadable = (CommonReadable) absReadable;
            PlayListItem playListItem = commonReadable.getPlayListItem();
            ArticleInfo info = MetaDataUtils.extractArticle(playListItem.getMetaData());
            // A readable whose metadata has no article id never matches, even when the param's id
            // is also empty.
            if (info != null && !StringUtils.isEmpty(info.getArticleId())) {
                match =  StringUtils.equalsNullSafe(articleInfo.getArticleId(), info.getArticleId());
            }
        }
        return match;
    }

    @Override
    protected final void writeContent(ReadableItem absReadable, Object param) {
        ArticleInfo articleInfo = (ArticleInfo) param;
        if (absReadable instanceof CommonReadable) {
            CommonReadable commonReadable = (CommonReadable) absReadable;
            PlayListItem playListItem = commonReadable.getPlayListItem();
            // Sets the content on the in-memory metadata so this readable holds the text at once.
            playListItem.getMetaData().setContent(articleInfo.getContent());
            String oriId = playListItem.getOriginId();
            // Also records the content with MetaDataUpdateHelper, keyed by the play list item's
            // origin id rather than by the article id.
            MetaDataUpdateHelper.getInstance().setContent(oriId, articleInfo.getContent());
        }
    }

    @Override
    protected String getLogTag() {
        return "ArticleContentPrepareHelper";
    }
}
