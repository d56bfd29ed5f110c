/*
 * Moves the old historydocument table into the play history store, as one UpgradeStep. prepare
 * fetches the PlayHistoryListDbHelper, needsUpgrade checks that the source table exists, execute
 * converts the rows, and cleanup drops the table. execute walks the table row by row and branches
 * on the document type column. Each of the five known types becomes a PlayListItem that carries a
 * MetaData, and the item is saved through the store that prepare set. execute depends on prepare
 * having run first.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.dbhelper.PlayHistoryListDbHelper;
import com.iflytek.readassistant.biz.data.db.DbUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.data.model.BroadcastProgress;
import com.iflytek.readassistant.route.data.model.MediaInfo;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;

/**
 * 用于将历史记录（historydocument）迁移到播放记录(PlayListItem)
 */
public final class HistoryUpgradeHelperV4 implements UpgradeStep {

    /**
     * Stays null until prepare runs; a null store makes each saveItem throw, and the per-row catch
     * logs the error.
     */
    private PlayHistoryListDbHelper playListStore;

    @Override
    public final void prepare() {
        Logger.d("HistoryUpgradeHelperV4", "initDbHelper()");
        playListStore = DbHelperManager.getPlayHistoryListDbHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    public final boolean needsUpgrade(Database db, int version) {
        // The version argument is ignored; only the presence of the old table decides.
        boolean canMigrate = DbUtils.tableExists(db, "historydocument");
        Logger.d("HistoryUpgradeHelperV4", "canUpgrade() canUpgrade = " + canMigrate);
        return canMigrate;
    }

    @Override
    public final void execute(Database db) {
        // The cursor is declared outside the try so that finally can close it even when a later
        // step throws.
        Cursor cursor = null;
        try {
            final String sql = "select * from historydocument";
            cursor = db.rawQuery(sql, null);
            int count = 0;
            // An empty table skips the loop, and the logged count stays 0.
            if (cursor.moveToFirst()) {
                do {
                    // This per-row try keeps one bad row from ending the whole migration.
                    try {
                    // Columns are read by position, so this relies on the table's column order:
                    // id, type, title, JSON, docId, extra, update time, speaker, progress.
                    String historyId = cursor.getString(0);
                    String historyDocType = cursor.getString(1);
                    String title = cursor.getString(2);
                    String jsonData = cursor.getString(3);
                    String docId = cursor.getString(4);
                    String extra = cursor.getString(5);
                    long updateTime = cursor.getLong(6);
                    String speakerInfo = cursor.getString(7);
                    String readProgressInfo = cursor.getString(8);
                    Logger.d("HistoryUpgradeHelperV4", "extractData() historyId = " + historyId
                            + ", historyDocType = " + historyDocType + ", title = " + title
                            + ", jsonData = " + jsonData + ", docId = " + docId + ", extra = "
                            + extra + ", updateTime = " + updateTime + ", speakerInfo = "
                            + speakerInfo + ", readProgressInfo = " + readProgressInfo);

                    // Stays null for any type not matched below, so such rows are counted but not
                    // saved.
                    PlayListItem playListItem = null;

                    // Feed articles are parsed into ArticleInfo, turned into MetaData with the
                    // SERVER_TTS origin, and tagged with the subscribe source.
                    if ("feed_article".equals(historyDocType)) {
                        Logger.d("HistoryUpgradeHelperV4", "extractData() migrate feed_article");
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.parseJsonString(jsonData);
                        Logger.d("HistoryUpgradeHelperV4", "extractData() articleInfo = " + articleInfo);

                        MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, ContentOrigin.SERVER_TTS);

                        // Without stored progress, the percent set by generateMetaData is kept.
                        if (readProgressInfo != null) {
                            BroadcastProgress progress = new BroadcastProgress();
                            progress.fromJson(readProgressInfo);
                            metaData.setBroadcastPercent(progress.getProgress());
                        }

                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setSource(RouteSource.subscribe);
                        playListItem.setUpdateTime(updateTime);
                    } else if ("morning_news".equals(historyDocType)) {
                        // Morning news gets the same treatment as user_edit below, including the
                        // user_edit source: meta data is built from the title and the JSON
                        // "content" field.
                        Logger.d("HistoryUpgradeHelperV4", "extractData() migrate morning_news");
                        // A null or malformed jsonData throws here; the per-row catch below skips
                        // this row and the loop goes on with the next one.
                        JSONObject jsonObject = new JSONObject(jsonData);
                        String content = jsonObject.optString("content");

                        // Without a stored progress string the percent stays 0; otherwise it is
                        // taken from the parsed BroadcastProgress.
                        double percent = 0;
                        if (readProgressInfo != null) {
                            BroadcastProgress progress = new BroadcastProgress();
                            progress.fromJson(readProgressInfo);
                            percent = progress.getProgress();
                        }

                        MetaData metaData = MetaDataUtils.createMetaData(title, content, percent);
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setUpdateTime(updateTime);
                        playListItem.setSource(RouteSource.user_edit);

                    } else if ("user_edit".equals(historyDocType)) {
                        // Same steps as morning_news: title plus JSON content plus progress
                        // percent, with the user_edit source.
                        Logger.d("HistoryUpgradeHelperV4", "extractData() migrate user_edit");
                        JSONObject jsonObject = new JSONObject(jsonData);
                        String content = jsonObject.optString("content");

                        double percent = 0;
                        if (readProgressInfo != null) {
                            BroadcastProgress progress = new BroadcastProgress();
                            progress.fromJson(readProgressInfo);
                            percent = progress.getProgress();
                        }

                        MetaData metaData = MetaDataUtils.createMetaData(title, content, percent);
                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setUpdateTime(updateTime);
                        playListItem.setSource(RouteSource.user_edit);
                    } else if ("url_parse".equals(historyDocType)) {
                        // Parsed like feed_article but with the URL_PARSE origin and the url_parse
                        // source; the stored progress again overrides the generated percent.
                        Logger.d("HistoryUpgradeHelperV4", "extractData() migrate url_parse");
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.parseJsonString(jsonData);
                        Logger.d("HistoryUpgradeHelperV4", "extractData() articleInfo = " + articleInfo);

                        MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, ContentOrigin.URL_PARSE);

                        if (readProgressInfo != null) {
                            BroadcastProgress progress = new BroadcastProgress();
                            progress.fromJson(readProgressInfo);
                            metaData.setBroadcastPercent(progress.getProgress());
                        }


                        playListItem = new PlayListItem();
                        playListItem.setMetaData(metaData);
                        playListItem.setOriginId(metaData.getOriginId());
                        playListItem.setSource(RouteSource.url_parse);
                        playListItem.setUpdateTime(updateTime);

                    } else if ("favorite".equals(historyDocType)) {
                        // Favorites carry their own fields in the JSON, so the MetaData is
                        // assembled by hand rather than generated.
                        Logger.d("HistoryUpgradeHelperV4", "extractData() migrate favorite");

                        JSONObject jb = new JSONObject(jsonData);
                        jb.optString("documentType");
                        jb.optString("docId");
                        jb.optString("title");
                        // Gives 0 when "percent" is missing or not numeric.
                        double percent = jb.optDouble("percent", 0);
                        String content = jb.optString("content");
                        String actionUrl = jb.optString("actionUrl");
                        jb.optString("action");
                        String speaker = jb.optString("speakerInfo");
                        // 去掉内容开头的 BOM
                        if (!StringUtils.isEmpty((CharSequence) content) && content.charAt(0) == '\uFEFF') {
                            // Example: content of BOM followed by "abc" becomes "abc"; the isEmpty
                            // check keeps charAt(0) from failing on empty text.
                            content = content.substring(1);
                        }
                        jb.optString("imageUrl");
                        String fromJsonDataType = jb.optString("fromJsonDataType");
                        String fromJsonData = jb.optString("fromJsonData");

                        ArticleInfo articleInfo = null;
                        // An ArticleInfo exists only when the embedded type is "article";
                        // otherwise null goes into the id builder and into buildArticleJson.
                        if ("article".equals(fromJsonDataType)) {
                            articleInfo = JsonUtils.fromJson(fromJsonData, ArticleInfo.class);
                        }

                        RouteSource itemSource = RouteSource.fromValue(jb.optString("source"));
                        // A null result from fromValue, as for a missing source, falls back to
                        // user_edit.
                        if (itemSource == null) {
                            itemSource = RouteSource.user_edit;
                        }

                        // The same id goes onto both the item and its meta data, so the two stay
                        // linked; it is derived from content, URL, article and source.
                        final String documentId = DocumentUpgradeHelperV4.buildDocumentId(
                                content, actionUrl, articleInfo, itemSource);

                        playListItem = new PlayListItem();
                        playListItem.setOriginId(documentId);
                        playListItem.setSource(itemSource);
                        playListItem.setUpdateTime(updateTime);

                        MetaData metaData = new MetaData();
                        metaData.setOriginId(documentId);
                        metaData.setTitle(title);
                        metaData.setContent(content);
                        metaData.setContentUrl(actionUrl);
                        metaData.setMediaInfo((MediaInfo) null);
                        metaData.setBroadcastPercent(percent);
                        // The history row has no separate creation time, so its update time is
                        // used for both.
                        metaData.setCreateTime(updateTime);
                        // The speaker comes from the favorite's own JSON field, not from the
                        // speakerInfo column read above.
                        metaData.setSpeaker(JsonUtils.fromJson(speaker, SpeakerInfo.class));
                        metaData.setReaded(false);

                        metaData.setOriginData(MetaDataUtils.buildArticleJson(articleInfo));

                        metaData.setExtra("");

                        playListItem.setMetaData(metaData);
                    }

                    Logger.d("HistoryUpgradeHelperV4", "extractData() playListItem = " + playListItem);
                    // Skips rows of unrecognized types, whose item was never built.
                    if (playListItem != null) {
                        playListStore.saveItem(playListItem);
                    }
                    } catch (Exception rowEx) {
                        Logger.e("HistoryUpgradeHelperV4", "execUpgrade() row migrate error", rowEx);
                    }
                    // Counts every row read, including unrecognized and failed ones, so the logged
                    // total is rows seen, not rows saved.
                    count++;
                } while (cursor.moveToNext());
            }
            Logger.d("HistoryUpgradeHelperV4", "execUpgrade() migrate " + count + " history");
        } catch (Exception ex) {
            // A failure in the query or in moving the cursor ends the migration; items already
            // saved through the store are not undone here.
            Logger.e("HistoryUpgradeHelperV4", "execUpgrade() error happened", ex);
        } finally {
            // The cursor is still null if rawQuery itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public final void cleanup(Database db) {
        Logger.d("HistoryUpgradeHelperV4", "deleteOldData()");
        // Drops the source table, so any rows that execute did not migrate are gone once this
        // runs.
        DbUtils.dropTable(db, "historydocument");
    }
}
