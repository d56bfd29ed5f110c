/*
 * Prepares text for favorited documents, using results from DocumentContentRequestHelper in the
 * form of ListenItem objects. A CommonReadable matches when its origin id resolves through
 * DocumentListController to a DocumentItem whose server id equals the ListenItem's sid. Writing
 * copies the ListenItem's article content into the readable's metadata and passes it to
 * MetaDataUpdateHelper under the item's cid.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.prepare.AbstractPrepareStrategy;
import com.iflytek.readassistant.biz.broadcast.model.callback.ArticleSource;
import com.iflytek.readassistant.biz.broadcast.model.urlparse.DocumentContentRequestHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 收藏多篇文档的内容准备辅助类
 *
 */
public final class DocumentContentPrepareHelper extends AbstractPrepareStrategy {
    @Override
    protected final ArticleSource<ListenItem> createDataLoader() {
        return new DocumentContentRequestHelper();
    }

    @Override
    protected final boolean isReadableMatch(ReadableItem absReadable, Object param) {
        boolean match = false;
        ListenItem listenItem = (ListenItem) param;
        // A null ListenItem or a non-CommonReadable item gives false without any lookup.
        if (absReadable instanceof CommonReadable && listenItem != null) {
            String sid = listenItem.getItemSid();
            CommonReadable commonReadable = (CommonReadable) absReadable;
            PlayListItem item = commonReadable.getPlayListItem();
            // The origin id is used to find the favorited document; a null result means the item
            // is not in the document list and cannot match.
            DocumentItem documentItem = DocumentListController.getInstance().getItem(item.getOriginId());
            // This is the same server id that DocumentContentRequestHelper queued for the request,
            // so matching works on the id that was actually fetched.
            if (documentItem != null && StringUtils.equalsNullSafe(sid, documentItem.getServerId())) {
                match = true;
            }
        }
        return match;
    }

    @Override
    protected final void writeContent(ReadableItem absReadable, Object param) {
        ListenItem listenItem = (ListenItem) param;
        if (absReadable instanceof CommonReadable && listenItem != null) {
            ArticleInfo articleInfo = listenItem.getArticleInfo();
            // Results with no article info or empty content are skipped, which leaves any content
            // the readable already has in place.
            if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getContent())) {
                // The key here is the listen item's cid, while ArticleContentPrepareHelper uses
                // the play list item's origin id.
                String articleId = listenItem.getItemCid();
                String content = articleInfo.getContent();
                CommonReadable commonReadable = (CommonReadable) absReadable;
                commonReadable.getPlayListItem().getMetaData().setContent(content);
                MetaDataUpdateHelper.getInstance().setContent(articleId, content);
            }
        }
    }

    @Override
    protected final String getLogTag() {
        return "DocumentContentPrepareHelper";
    }
}
