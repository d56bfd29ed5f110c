/*
 * Static helpers that map DocumentItems to playable ReadableItems and answer what DocumentManager
 * is currently playing. parseFrom builds the readable list and the selected position used to start
 * playback. getDocumentType picks the playlist type from an item's route source. The isCurrent and
 * getPlayStatus methods compare an id with the origin id in the current CommonReadable's metadata.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.convert.ArticleIdUtil;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 播报信息相关辅助类。
 */
public final class DocumentUtil {
    private static final String TAG = "DocumentUtil";

    /**
     * 在给定的数据源中尝试获取对应{@link ReadableItem}的数据源集合以及所在位置。
     *
     * @param source 数据源
     * @param expected 希望播报的对象
     * @return 根据给定的数据源尝试去获取{@link ReadableItem}数据源及所在位置。
     *         NULL，参数为 NULL
     *         若数据源为null，则返回以此expected创建的数据源集合。
     *         若有数据源信息，但expected所对应的数据不在数据源中，则以此expected创建的数据源集合。
     */
    public static DocumentParseResult parseFrom(List<DocumentItem> source, DocumentItem expected) {
        if (null == expected) {
            Logger.d(TAG, "parseFrom()| param is null");
            return null;
        }

        DocumentParseResult result = new DocumentParseResult();

        // The caller's list is not modified. temp is replaced by a new one-item list when source
        // is empty or lacks expected, as found by equals.
        List<DocumentItem> temp = source;

        if (CollectionUtils.isEmpty(temp)) {
            temp = CollectionUtils.asList(new DocumentItem[]{expected});
        }

        // 计算在List里面的位置
        result.selectedIndex = temp.indexOf(expected);
        // After this fallback selectedIndex is reset to 0.
        if (result.selectedIndex < 0) {
            // List中没有expected的数据，以expected创建List
            temp = CollectionUtils.asList(new DocumentItem[]{expected});
            result.selectedIndex = 0;
        }

        List<ReadableItem> readables = null;
        if(null != temp && !temp.isEmpty()){
            readables = new ArrayList<>();
            ReadableItem readable;
            // Worked example: items [A, B, C] with expected C give selectedIndex 2. If B fails to
            // convert, its position 1 is below 2, so the index drops to 1, and documents [A', C']
            // still select C'.
            int originalIndex = result.selectedIndex;
            int position = 0;
            for (DocumentItem article : temp) {
                // Items that fail to convert are dropped, so documents may be shorter than temp,
                // or empty; selectedIndex is shifted for dropped items before it.
                readable = ReadableConvertHelper.parseArticleItem(article);
                if(null != readable){
                    readables.add(readable);
                } else if (position < originalIndex) {
                    result.selectedIndex--;
                }
                position++;
            }
        }
        result.documents = readables;

        return result;
    }

    // 根据当前routeSource获得播放页相应的播放列表
    public static DocumentType getDocumentType(DocumentItem documentItem) {
        if (null == documentItem) {
            return DocumentType.ARTICLE_DOC;
        }
        // 根据来源区分播报列表
        RouteSource source = documentItem.getSource();
        if (null != source) {
            // url_parse and copy_read share the COPY_READ list. Any other source, a null source or
            // a null item gives ARTICLE_DOC.
            switch (source) {
                case subscribe:
                    return DocumentType.FEED_ARTICLE;
                case url_parse:
                case copy_read:
                    return DocumentType.COPY_READ;
                case user_edit:
                    return DocumentType.AUDITION;
                default:
                    return DocumentType.ARTICLE_DOC;
            }
        }
        return DocumentType.ARTICLE_DOC;
    }

    public static boolean isCurrentDocument(ReadableItem item) {
        if (null == item) {
            return false;
        }

        ReadableItem readable = DocumentManager.getInstance().getCurrentReadable();
        // A match is either the same object or equal by the readable's equals. A null current
        // readable never matches.
        return null != readable && (item == readable || item.equals(readable));
    }

    public static boolean isCurrentDocument(ArticleInfo info) {
        if (null == info) {
            return false;
        }

        String audioID;
        // The compared id depends on ArticleMetaHelper.shouldShow: a server TTS id when it holds,
        // otherwise a server audio id. Either is then matched against the current origin id.
        if (ArticleMetaHelper.shouldShow(info)) {
            audioID = ArticleIdUtil.buildServerTtsId(info);
        } else {
            audioID = ArticleIdUtil.buildServerAudioId(info);
        }
        return isCurrentUrl(audioID);
    }

    /**
     * 判断给定的播放列表条目是不是正在播报的条目
     *
     * @param item 待比较的条目
     * @return TRUE表示是当前播放的条目；反之为FALSE.
     */
    public static boolean isCurrentDocument(PlayListItem item) {
        if (null == item) {
            return false;
        }

        return isCurrentUrl(item.getOriginId());
    }

    /**
     * 判断该id对应的条目是否为当前播报的条目,id为数据库或文章的OriginId
     */
    public static boolean isCurrentUrl(String id) {
        ReadableItem currentDocument = DocumentManager.getInstance().getCurrentReadable();
        if (null == currentDocument) {
            return false;
        }
        // Only a CommonReadable exposes PlayListItem metadata to compare, so any other current
        // readable type never counts as current.
        if (currentDocument instanceof CommonReadable) {
            CommonReadable commonReadable = (CommonReadable) currentDocument;
            MetaData metaData = commonReadable.getPlayListItem().getMetaData();
            return null != metaData && StringUtils.equalsNullSafe(id, metaData.getOriginId());
        }
        return false;
    }

    /**
     * 获取当前的播放状态
     *
     * @param id 数据库或文章的OriginId
     * @return 1 正在播放，2 暂停，3 未在播放
     */
    public static int getPlayStatus(String id) {
        if (isCurrentUrl(id)) {
            ReadableItem currentDocument = DocumentManager.getInstance().getCurrentReadable();
            // Reading the status also writes the current read percent as the score for this id in
            // MetaDataUpdateHelper, so this call changes stored state.
            MetaDataUpdateHelper.getInstance().setScore(id, currentDocument.getReadPercent());
            // Example: an id matching the current item gives 1 while DocumentManager is playing
            // and 2 when paused. Any other id gives 3, with no score written.
            return DocumentManager.getInstance().isPlaying() ? 1 : 2;
        } else {
            return 3;
        }
    }
}
