/*
 * Copies the old listening list out of the legacy "playlist" table into the store behind
 * PlayListDbHelper. needsUpgrade reports whether that table exists, and cleanup drops it. prepare
 * must run before execute, because execute inserts through playListDao and only prepare assigns
 * it. execute first reads the saved broadcast document type from the "FLYSETTING" settings store,
 * and it migrates nothing when that type resolves to null or is FILE_DOC. Otherwise each row's
 * type column picks a branch that turns the row's JSON and progress columns into a PlayListItem
 * with MetaData, which is then inserted; a row that fails is logged and skipped without ending the
 * run.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.db.DbUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.dbhelper.PlayListDbHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.data.model.BroadcastProgress;
import com.iflytek.readassistant.route.data.model.MediaInfo;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;

/**
 * 收听列表历史数据迁移协助工具
 *
 *
 */
public final class PlayListUpgradeHelperV4 implements UpgradeStep {

    /**
     * Destination for migrated items; it stays null until prepare runs, and execute calls
     * insertItem on it for each row that yields an item.
     */
    private PlayListDbHelper playListDao;

    /**
     * Fetches the play-list helper from DbHelperManager using the application context; each call
     * reassigns the field.
     */
    @Override
    public final void prepare() {
        Logger.debug("PlayListUpgradeHelperV4","initDbHelper()");
        playListDao = DbHelperManager.getPlayListDbHelper(ReadAssistantApp.getAppContext());
    }

    /**
     * The answer depends only on whether a table named "playlist" exists in sd, so once cleanup
     * has dropped the table this step reports nothing to do.
     */
    @Override
    public final boolean needsUpgrade(Database sd, int version) {
        //判断表是否存在
        boolean ret = DbUtils.tableExists(sd, "playlist");
        Logger.debug("PlayListUpgradeHelperV4","canUpgrade() canUpgrade = "+ret);
        return ret;
    }

    /**
     * Reads the legacy rows and inserts one PlayListItem for each row whose type column matches a
     * known branch. Errors are contained at two levels: an exception inside one row is logged and
     * the loop moves on, while one outside the rows, such as the query failing, is logged and ends
     * the run; in both cases the cursor is closed.
     */
    @Override
    public final void execute(Database sd) {
        //读取历史
        // 文档类型
        String keyBroadcastType = SettingsStore.getStore("FLYSETTING").getString("com.iflytek"
                + "" + "" +
                ".readassistant.voicereader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE");
        // The stored type string becomes a DocumentType, but the branches below look only at each
        // row's own type column, so this setting only gates the table as a whole.
        DocumentType historyDocumentType = DocumentType.fromString(
                keyBroadcastType
        );

        // A null type is logged as an empty list, and the method returns before the table is
        // queried.
        if(historyDocumentType == null){
            Logger.debug("PlayListUpgradeHelperV4","execUpgrade() playlist is empty, return");
            return;
        }

        // A list whose saved type is FILE_DOC is not migrated; the return comes before the query,
        // so no rows are read.
        if(historyDocumentType == DocumentType.FILE_DOC){
            Logger.debug("PlayListUpgradeHelperV4","execUpgrade() playlist is file, return");
            return;
        }
        // Declared outside the try so the finally block can close it even when a later step
        // throws.
        Cursor cursor = null;
        try{
            // 读取数据
            cursor = sd.rawQuery("select * from playlist",null);
            // Counts each row visited, whether it produced an item, matched no branch or threw.
            int migrateAmount = 0;

            // On an empty table moveToFirst returns false, so the loop body never runs and the
            // logged count stays 0.
            if (cursor.moveToFirst()) {
                do{
                    // Per-row guard: a malformed JSON column or a parse failure in one row is
                    // caught below, so the remaining rows still migrate.
                    try {
                    // Columns are read by position from select *, so this depends on the legacy
                    // column order: 0 id, 1 doc type, 2 title, 3 JSON data, 4 doc id, 5 extra, 6
                    // update time, 7 speaker info, 8 read progress JSON.
                    String historyId = cursor.getString(0);
                    String historyDocType = cursor.getString(1);
                    String title = cursor.getString(2);
                    String jsonData = cursor.getString(3);
                    String docId = cursor.getString(4);
                    String extra = cursor.getString(5);
                    long updateTime= cursor.getLong(6);
                    String speakerInfo = cursor.getString(7);
                    String readProgressInfo = cursor.getString(8);

                    Logger.debug("PlayListUpgradeHelperV4","extractData() historyId = "+historyId
                            +", historyDocType = "+historyDocType+", title = "+title+", jsonData = "+jsonData+", docId = "
                            +docId +", extra = "+extra+", updateTime = "+updateTime+", speakerInfo = "+speakerInfo+", readProgressInfo = "+readProgressInfo);

                    //内容解析
                    PlayListItem playListItem = null;
                    // Subscribed feed articles: the whole JSON column is an ArticleInfo, which
                    // becomes MetaData with the SERVER_TTS origin; the item is tagged with the
                    // subscribe source.
                    if ("feed_article".equals(historyDocType)) {
                        Logger.debug("PlayListUpgradeHelperV4","extractData() migrate feed_article");
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.parseJsonString(jsonData);
                        Logger.debug("PlayListUpgradeHelperV4","extractData() articleInfo = "+articleInfo);
                        //MetaData参数
                        MetaData metaData = MetaDataUtils.generateMetaData(articleInfo,ContentOrigin.SERVER_TTS);
                        // Without saved progress, the percent keeps whatever generateMetaData
                        // set.
                        if(readProgressInfo != null){
                            //获取收听百分比
                            BroadcastProgress broadcastProgress = new BroadcastProgress();
                            // The progress column holds BroadcastProgress JSON, and its progress
                            // value replaces the percent on the generated MetaData.
                            broadcastProgress.fromJson(readProgressInfo);
                            metaData.setBroadcastPercent(broadcastProgress.getProgress());
                        }
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        // The item takes its origin id from the MetaData, so the item and its
                        // MetaData carry the same id.
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setSource(RouteSource.subscribe);
                        // This branch takes the item time from column 6; the favorite branch takes
                        // its time from its own JSON instead.
                        playListItem.setUpdateTime(updateTime);
                    }
                    else if ("morning_news".equals(historyDocType)) {
                        Logger.debug("PlayListUpgradeHelperV4","extractData() migrate morning_news");
                        // Only the "content" field of the JSON column is used. new JSONObject
                        // throws on text that is not a JSON object, which sends the row to the
                        // per-row catch.
                        JSONObject mJsonData = new JSONObject(jsonData);
                        String content = mJsonData.optString("content");
                        // Stays 0 when the row has no progress value; unlike the article branches,
                        // there is no generated MetaData percent to keep.
                        double broadcastPercent = 0;
                        if(readProgressInfo != null){
                            //获取收听百分比
                            BroadcastProgress broadcastProgress = new BroadcastProgress();
                            broadcastProgress.fromJson(readProgressInfo);
                            broadcastPercent = broadcastProgress.getProgress();
                        }
                        // Builds MetaData from the row's title column, the JSON content and the
                        // percent worked out above.
                        MetaData metaData = MetaDataUtils.createMetaData(title, content, broadcastPercent);
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setUpdateTime(updateTime);
                        playListItem.setSource(RouteSource.user_edit);
                    }
                    else if ("user_edit".equals(historyDocType)) {
                        // User-written text follows the same path as morning_news: the title comes
                        // from column 2, the content from the JSON, and the source is user_edit.
                        Logger.debug("PlayListUpgradeHelperV4","extractData() migrate user_edit");
                        JSONObject mJsonData = new JSONObject(jsonData);
                        String content = mJsonData.optString("content");
                        double broadcastPercent = 0;
                        if(readProgressInfo != null){
                            //获取收听百分比
                            BroadcastProgress broadcastProgress = new BroadcastProgress();
                            broadcastProgress.fromJson(readProgressInfo);
                            broadcastPercent = broadcastProgress.getProgress();
                        }
                        MetaData metaData = MetaDataUtils.createMetaData(title, content, broadcastPercent);
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setUpdateTime(updateTime);
                        playListItem.setSource(RouteSource.user_edit);
                    }
                    else if ("url_parse".equals(historyDocType)) {
                        // Articles parsed from a URL have the same shape as feed_article, but the
                        // MetaData is generated with the URL_PARSE origin and the item gets the
                        // url_parse source.
                        Logger.debug("PlayListUpgradeHelperV4","extractData() migrate url_parse");
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.parseJsonString(jsonData);
                        Logger.debug("PlayListUpgradeHelperV4","extractData() articleInfo = "+articleInfo);
                        //MetaData参数
                        MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, ContentOrigin.URL_PARSE);
                        if(readProgressInfo != null){
                            //获取收听百分比
                            BroadcastProgress broadcastProgress = new BroadcastProgress();
                            broadcastProgress.fromJson(readProgressInfo);
                            metaData.setBroadcastPercent(broadcastProgress.getProgress());
                        }
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setSource(RouteSource.url_parse);
                        playListItem.setUpdateTime(updateTime);
                    }
                    else if ("favorite".equals(historyDocType)) {
                        // Favorites are rebuilt field by field from their JSON. The percent,
                        // update time and speaker come from that JSON, not from the row's progress
                        // and time columns, and optString gives "" for any missing key.
                        Logger.debug("PlayListUpgradeHelperV4","extractData() migrate favorite");
                        JSONObject mJsonData = new JSONObject(jsonData);
                        String documentType = mJsonData.optString("documentType");
                        String docId1 = mJsonData.optString("docId");
                        String title1 = mJsonData.optString("title");
                        // A missing "percent" gives 0, not org.json's NaN.
                        double broadcastPercent = mJsonData.optDouble("percent", 0);
                        String content = mJsonData.optString("content");
                        // Drops one leading U+FEFF byte order mark, so the stored content and the
                        // id built from it start with the real text; for example, U+FEFF followed
                        // by Hello becomes Hello. Empty content skips the check.
                        if (!StringUtils.isEmpty(content) && content
                                .charAt(0) == '\uFEFF') {
                            content = content.substring(1);
                        }
                        String actionUrl = mJsonData.optString("actionUrl");
                        String action = mJsonData.optString("action");
                        // optLong gives 0 when "updateTime" is absent, and that value becomes both
                        // the item's update time and the MetaData create time.
                        long mUpdateTime = mJsonData.optLong("updateTime");
                        String iSpeakerInfo = mJsonData.optString("speakerInfo");
                        String imageUrl = mJsonData.optString("imageUrl");
                        String fromJsonDataType = mJsonData.optString("fromJsonDataType");
                        String fromJsonData = mJsonData.optString("fromJsonData");
                        String source = mJsonData.optString("source");

                        ArticleInfo subArticleInfo = null;
                        // Only the "article" data type carries an embedded ArticleInfo; any other
                        // type leaves it null, and that value then feeds both the origin id and
                        // the origin data.
                        if ("article".equals(fromJsonDataType)) {
                            subArticleInfo = JsonUtils.parseObject(fromJsonData,
                                    ArticleInfo.class);
                        }
                        else {
                            subArticleInfo = null;
                        }
                        // When fromValue yields null for the stored source string, the item falls
                        // back to user_edit.
                        RouteSource routeSource = RouteSource.fromValue(source);
                        if(routeSource == null){
                            routeSource = RouteSource.user_edit;
                        }
                        // DocumentUpgradeHelperV4 derives the origin id from the content, action
                        // URL, embedded article and route source; the item and its MetaData share
                        // this id.
                        String originId = DocumentUpgradeHelperV4.buildDocumentId(content, actionUrl, subArticleInfo, routeSource);

                        playListItem = new PlayListItem();
                        playListItem.setOriginId(originId);
                        playListItem.setSource(routeSource);
                        playListItem.setUpdateTime(mUpdateTime);

                        MetaData metaData = new MetaData();
                        metaData.setOriginId(originId);
                        metaData.setTitle(title1);
                        metaData.setContent(content);
                        metaData.setContentUrl(actionUrl);
                        metaData.setMediaInfo((MediaInfo) null);
                        metaData.setBroadcastPercent(broadcastPercent);
                        metaData.setCreateTime(mUpdateTime);
                        SpeakerInfo speakerInfo1 = JsonUtils.parseObject(iSpeakerInfo,
                                SpeakerInfo.class);
                        metaData.setSpeaker(speakerInfo1);
                        // Migrated favorites start unread, with an empty extra.
                        metaData.setReaded(false);
                        // Origin data is built from the embedded ArticleInfo, which is null for
                        // favorites whose data type is not "article".
                        metaData.setOriginData(MetaDataUtils.buildArticleJson(subArticleInfo));
                        metaData.setExtra("");
                        playListItem.setMetaData(metaData);


                    }
                    else if ("column_audio".equals(historyDocType)) {
                        // Column audio rows nest the article as a JSON string under "articleInfo"
                        // instead of storing it as the whole column.
                        Logger.debug("PlayListUpgradeHelperV4","extractData() migrate column_audio");
                        JSONObject mJsonData = new JSONObject(jsonData);
                        String articleInfoJsonStr = mJsonData.optString("articleInfo");
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.parseJsonString(articleInfoJsonStr);
                        Logger.debug("PlayListUpgradeHelperV4","extractData() articleInfo = "+articleInfo);
                        //MetaData参数
                        ContentOrigin from = ArticleMetaHelper.shouldShow(articleInfo) ?
                                ContentOrigin.SERVER_TTS :
                                ContentOrigin.SERVER_AUDIO;
                        // The origin follows ArticleMetaHelper.shouldShow: true gives SERVER_TTS
                        // and false gives SERVER_AUDIO. Either way the item is tagged with the
                        // column source.
                        MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, from);
                        if(readProgressInfo != null){
                            //获取收听百分比
                            BroadcastProgress broadcastProgress = new BroadcastProgress();
                            broadcastProgress.fromJson(readProgressInfo);
                            metaData.setBroadcastPercent(broadcastProgress.getProgress());
                        }
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setSource(RouteSource.column);
                        playListItem.setUpdateTime(updateTime);
                    }
                    Logger.debug("PlayListUpgradeHelperV4","extractData() playListItem = "+playListItem);
                    // A type that matches none of the branches leaves the item null, so the row is
                    // skipped with no insert.
                    if (playListItem != null) {
                        //添加收听列表
                        playListDao.insertItem(playListItem);
                    }
                    } catch (Exception rowEx) {
                        // Logged and swallowed, so one bad row does not stop the rest of the
                        // migration.
                        Logger.error("PlayListUpgradeHelperV4", "execUpgrade() row migrate error", rowEx);
                    }
                    migrateAmount ++;
                }while (cursor.moveToNext());
            }
            Logger.debug("PlayListUpgradeHelperV4","execUpgrade() migrate "+migrateAmount+" playlist item");
        } catch (Exception e){
            // Reached when the query or a cursor move throws; the run ends here and the migrated
            // count is not logged.
            Logger.error("PlayListUpgradeHelperV4","execUpgrade() error happened", e);
        } finally {
            // The cursor stays null if rawQuery threw, hence the check.
            if(cursor != null){
                cursor.close();
            }
        }
    }

    @Override
    public final void cleanup(Database sd) {
        //删除历史数据
        Logger.debug("PlayListUpgradeHelperV4","deleteOldData()");
        // Removes the legacy table, after which needsUpgrade reports false for this database.
        DbUtils.dropTable(sd, "playlist");
    }
}
