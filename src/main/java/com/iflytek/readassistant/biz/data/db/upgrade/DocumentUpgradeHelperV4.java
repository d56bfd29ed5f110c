/*
 * Migrates rows of the legacy documentinfo table. extractRow reads the current cursor row by
 * column position, plus its extra JSON. File or document rows become NovelItem records, and all
 * other rows become DocumentItem records with a rebuilt id. prepare must run first, because it
 * fetches the two DB helpers the inserts use. computeProgressIndices turns an old read percentage
 * into a chapter position, and buildDocumentId picks the id scheme from the row's source.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.convert.ArticleIdUtil;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.dbhelper.NovelListDbHelper;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.dependency.base.convert.UrlUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.data.model.BroadcastProgress;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.crypto.ChecksumUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 将documentinfo表的旧数据迁移为文稿或本地文件
 */
public final class DocumentUpgradeHelperV4 extends TableUpgradeHelper {
    private final static String TAG = "DocumentUpgradeHelperV4";

    /**
     * Target for file and document rows; it stays null until prepare runs.
     */
    private NovelListDbHelper novelDao;
    /**
     * Target for all other rows; it stays null until prepare runs.
     */
    private DocumentItemDbHelper documentDao;


    @Override
    public final void prepare() {
        Context context = ReadAssistantApp.getAppContext();
        documentDao = DbHelperManager.getCacheDbHelper(context);
        novelDao = DbHelperManager.getCardDbHelper(context);
    }

    @Override
    protected final String getTag() {
        return TAG;
    }

    @Override
    protected final String getTableName() {
        return "documentinfo";
    }

    @Override
    protected final void extractRow(Cursor c) {
        try {
            // Columns are read in table order, and each ++index moves to the next one, so adding
            // or removing a read shifts every later column.
            int index = -1;
            String documentType = c.getString(++index);
            String originId = c.getString(++index);
            // 标题
            String title = c.getString(++index);
            // 阅读进度百分比
            double readPercent = c.getDouble(++index);
            // 文稿正文
            String content = c.getString(++index);
            // url
            String url = c.getString(++index);
            // This column's value is not kept, but its ++index still advances, so createTime and
            // the later reads stay aligned.
            c.getString(++index);
            // 创建时间
            long createTime = c.getLong(++index);
            // 发音人
            String speaker = c.getString(++index);
            //extreJson
            String extreJson = c.getString(++index);
            // When the column is null, the empty object makes the optString lookups below return
            // empty strings.
            JSONObject extreObject = new JSONObject();
            if (extreJson != null) {
                extreObject = new JSONObject(extreJson);
            }
            String imageUrl = extreObject.optString("key_imageurl");
            String fromDataType = extreObject.optString("key_from_json_data_type");
            String fromDataJson = extreObject.optString("key_from_json_data");
            ArticleInfo articleInfo = null;
            // articleInfo stays null unless the payload is marked as an article; buildDocumentId
            // then uses its fallback schemes.
            if ("article".equals(fromDataType)) {
                articleInfo = JsonUtils.fromJson(fromDataJson, ArticleInfo.class);
            }

            // File and document rows end here with a novel insert; all other rows continue to the
            // DocumentItem path.
            if ("file".equals(documentType)
                    || "document".equals(documentType)) {
                StringUtils.isEmpty(url);
                NovelItem novelItem = new NovelItem();
                // The stored url serves as the local file path and, through buildLocalUrl, as the
                // novel id.
                novelItem.setNovelId(UrlUtils.buildLocalUrl(url));
                novelItem.setCoverUrl(imageUrl);
                novelItem.setFilePath(url);
                novelItem.setTitle(title);
                novelItem.setUpdateTime(createTime);
                // Creation time doubles as update time and sort order for migrated files.
                novelItem.setOrder(createTime);
                novelItem.setSpeaker(JsonUtils.fromJson(speaker, SpeakerInfo.class));
                JSONObject chapterObject = extreObject.optJSONObject("key_chapterInfo");
                List<ChapterInfo> chapterList = null;
                if (chapterObject != null) {
                    chapterList = JsonUtils.fromJsonArray(chapterObject.optJSONArray("chapterList"), ChapterInfo.class);
                }
                //老数据根据进度百分比计算读到的位置
                BroadcastProgress broadcastProgress = JsonUtils.fromJsonField(extreObject, "key_read_progress", BroadcastProgress.class);
                // A stored progress wins. Only without one, and only when chapters exist, is a
                // progress derived; a zero percent then leaves an empty BroadcastProgress rather
                // than null.
                if (broadcastProgress == null && !CollectionUtils.isEmpty(chapterList)) {
                    broadcastProgress = new BroadcastProgress();
                    if (!CollectionUtils
                            .isEmpty(chapterList) && 0.0 != readPercent) {
                        // The result layout is {chapter index, offset in chapter, chapter length,
                        // chapter count}.
                        int[] progress = computeProgressIndices(chapterList, readPercent);
                        if (progress != null) {
                            broadcastProgress.setCurrentPageIndex(progress[0]);
                            broadcastProgress.setOffsetInPage(progress[1]);
                            broadcastProgress.setCurrentPageLength(progress[2]);
                            broadcastProgress.setTotalPageCount(progress[3]);
                        }
                    }
                }
                novelItem.setBroadcastProgressInfo(broadcastProgress);
                novelItem.setSource(FileSource.file_system);
                // Without chapter data, the whole content becomes a single chapter named after the
                // title; if content is null too, the empty or null list is kept.
                novelItem.setChapterList(CollectionUtils.isEmpty(chapterList) && content != null ? Arrays.asList(ChapterInfo.newWithContent(title, content)) : chapterList);
                if (Logger.isEnabled()) {
                    Logger.d(TAG, "extractData()| novelItem= " + novelItem);
                }
                novelDao.insertItem(novelItem);
                return;
            }

            RouteSource source = RouteSource.fromValue(extreObject.optString("key_source"));
            // 没有来源或来源未知时按用户编辑处理
            if (source == null) {
                source = RouteSource.user_edit;
            }
            if (RouteSource.unknown == source) {
                source = RouteSource.user_edit;
            }

            // The stored id is replaced. The content column is passed as the first argument, and
            // url feeds the url_parse fallback.
            originId = buildDocumentId(content, url, articleInfo, source);


            DocumentItem documentItem = new DocumentItem();
            MetaData metaData = new MetaData();
            documentItem.setOriginId(originId);
            documentItem.setSource(source);
            documentItem.setMetaData(metaData);
            documentItem.setUpdateTime(createTime);
            // Order is createTime unless the extra JSON holds a positive key_order.
            long order = createTime;
            if (!StringUtils.isEmpty(extreJson) && extreObject.has("key_order")) {
                order = extreObject.optLong("key_order");
                if (order <= 0) {
                    //老item，没有order，用创建时间
                    order = createTime;
                }
            }
            documentItem.setOrder(order);
            //metaData
            metaData.setOriginId(originId);
            metaData.setTitle(title);
            metaData.setContent(content);
            metaData.setContentUrl(url);
            metaData.setMediaInfo(null);
            metaData.setBroadcastPercent(readPercent);
            metaData.setCreateTime(createTime);
            metaData.setSpeaker(JsonUtils.fromJson(speaker, SpeakerInfo.class));
            // Migrated documents start unread whatever their stored read percentage.
            metaData.setReaded(false);
            metaData.setOriginData(MetaDataUtils.buildArticleJson(articleInfo));
            metaData.setExtra("");
            if (Logger.isEnabled()) {
                Logger.d(TAG, "extractData()| documentItem= " + documentItem);
            }
            documentDao.insertItem(documentItem);
        } catch (Exception e) {
            // Bad JSON or a failed insert only drops this row; migration continues with the next
            // call.
            Logger.e(TAG, "extractData()| error happened", e);
        }
    }


    /**
     * Converts a fraction of the whole text into a chapter position, taking total length as the
     * last chapter's end. Example with chapters [0,100), [100,250), [250,400) and readPercent 0.5:
     * total 400, position 200, chapter 1, result {1, 100, 150, 3}. It returns null when there are
     * no chapters or the percent is zero.
     */
    private static int[] computeProgressIndices(List<ChapterInfo> chapterInfoList, double readPercent) {
        if (CollectionUtils.isEmpty(chapterInfoList) || 0.0 == readPercent) {
            return null;
        }
        int totalLength = chapterInfoList.get(chapterInfoList.size() - 1).getPosChapterEnd();
        int rawPosition = (int) Math.round(readPercent * totalLength);
        ChapterInfo chapterInfo = null;
        for (ChapterInfo c : chapterInfoList) {
            // Begin is inclusive and end is exclusive. A position equal to the total length
            // matches no chapter and is placed at the end of the last chapter.
            if (rawPosition >= c.getPosChapterBegin() && rawPosition < c.getPosChapterEnd()) {
                chapterInfo = c;
                break;
            }
        }
        // With readPercent 1.0 in the example above, position 400 matches no chapter and lands in
        // the last one with offset 150.
        if (chapterInfo == null && rawPosition >= totalLength) {
            chapterInfo = chapterInfoList.get(chapterInfoList.size() - 1);
        }
        if (chapterInfo == null) {
            // 找不到对应章节，用首章兜底
            chapterInfo = chapterInfoList.get(0);
        }
        // The offset is counted from the chosen chapter's begin, and indexOf gives that chapter's
        // place in the list.
        return new int[]{chapterInfoList.indexOf(chapterInfo), rawPosition - chapterInfo.getPosChapterBegin(),
                chapterInfo.getPosChapterEnd() - chapterInfo.getPosChapterBegin(), chapterInfoList.size()};

    }

    /**
     * 构建文稿ID
     */
    static String buildDocumentId(String originId, String url, ArticleInfo articleInfo, RouteSource source) {
        String newOriginId;
        // The caller in extractRow replaces null with user_edit, so this switch never receives
        // null from there; a null source would throw NullPointerException.
        switch (source) {
            // Subscribe and column entries get server-based ids from article data, and otherwise
            // the user-edit scheme.
            case subscribe:
                newOriginId = articleInfo != null
                        ? ArticleIdUtil.buildServerTtsId(articleInfo)
                        : ArticleIdUtil.buildUserEditId(originId);
                break;
            case column:
                newOriginId = articleInfo != null
                        ? ArticleIdUtil.buildServerAudioId(articleInfo)
                        : ArticleIdUtil.buildUserEditId(originId);
                break;
            // Without article data, the id is the URL_PARSE type prefixed to an MD5 of the url.
            case url_parse:
                newOriginId = articleInfo != null
                        ? buildUrlParsedId(articleInfo) :
                        ArticleIdUtil.prefixWithType(ContentOrigin.URL_PARSE, ChecksumUtils.md5(url));
                break;
            default:
                newOriginId = ArticleIdUtil.buildUserEditId(originId);
                break;
        }
        return newOriginId;
    }

    private static String buildUrlParsedId(ArticleInfo articleInfo) {
        // buildDocumentId only calls this with non-null article data.
        if (articleInfo == null) {
            return null;
        }

        String detailUrl = ArticleDetailConverter.getDetailUrl(articleInfo);
        return ArticleIdUtil.buildUrlParseId(detailUrl);
    }
}
