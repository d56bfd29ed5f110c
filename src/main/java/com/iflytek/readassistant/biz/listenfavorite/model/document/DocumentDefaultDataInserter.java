/*
 * Seeds the document list with two bundled articles the first time the list finishes initializing.
 * DocumentListController.init passes an instance to the store as its completion callback. When the
 * store calls onDone, the inserter checks a persisted one-shot flag and confirms the category item
 * list is empty. It then reads each article from assets, builds a DocumentItem with source embed,
 * and adds it straight to the store. Afterwards a change event with init set to true is posted,
 * whether or not anything was inserted.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.uservoice.UserVoiceManager;
import com.iflytek.readassistant.biz.data.common.Callback;
import com.iflytek.readassistant.biz.data.convert.ArticleIdUtil;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 插入默认数据帮助类
 */
final class DocumentDefaultDataInserter implements Callback<DocumentItem>{

    /** TAG */
    private static final String TAG = "DefaultDocumentHelper";
    final DocumentListController controller;

    DocumentDefaultDataInserter(DocumentListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDone() {
        Logger.debug("DocumentListController", "onInitFinish");
        // 插入默认数据
        insertDefaultDocument();

        // Posted even when insertion is skipped, so listeners always learn that loading finished.
        // The true flag separates this event from ordinary edits, which post false.
        DocumentListController.postDataChangedEvent(true);
    }

    /**
     * 插入默认文章
     */
    private void insertDefaultDocument() {

        // 如果不应该插入默认数据，return
        if (!shouldInsertDefaultData()) {
            return;
        }

        // The flag was already cleared in shouldInsertDefaultData, so if existing items stop the
        // insert here, seeding is never attempted again.
        List<DocumentItem> categoryItems = DocumentListController.getInstance().getAllCategoryItems();

        if (!CollectionUtils.isEmpty(categoryItems)) {
            Logger.debug("DocumentDefaultDataHelper", "insertDefaultData()| this is not new user, do not insert default data");
            return;
        }

        // The two inserts run in this order, and each stamps its create time when it runs, so the
        // second article's create time is the same or later.
        long startTime = System.currentTimeMillis();
        insertLiqingxuanDefaultDocument();
        insertLuXunDefaultDocument();
        Logger.debug(TAG, "insertDefaultDocument()| finished, waste time= "
                + (System.currentTimeMillis() - startTime));
    }

    /**
     * 插入 “鲁迅：从百草园到三味书屋”
     */
    private void insertLuXunDefaultDocument() {
        Context context = ReadAssistantApp.getAppContext();

        // 读取默认文章内容
        String content = FileUtils.readAssetText(context, "default_articles/san_wei_shu_wu.txt");
        // 过滤文件前的BOM符号
        if (!StringUtils.isEmpty(content) && content.charAt(0) == 0xFEFF) {
            content = content.substring(1);
        }
        SpeakerInfo speaker = UserVoiceManager.getInstance().findVoiceByName("xiaoxi");
        // The origin id is built from the article text rather than from a fixed value.
        String documentId = ArticleIdUtil.buildUserEditId(content);

        // 构建默认的DocumentItem对象
        MetaData metaData = new MetaData();
        metaData.setOriginId(documentId);
        metaData.setTitle("鲁迅：从百草园到三味书屋");
        metaData.setContent(content);
        metaData.setCreateTime(System.currentTimeMillis());
        metaData.setSpeaker(speaker);
        DocumentItem defaultItem = MetaDataHelper.buildListItem(metaData, RouteSource.embed);

        // 直接插入文章列表
        DocumentListController.getInstance().getStore().addItem(defaultItem);
    }

    /**
     * 插入 “林清玄：这是我见过最好的生活态度”
     */
    private void insertLiqingxuanDefaultDocument() {
        // Same steps as the other insert method, differing only in the asset path and the title.
        Context context = ReadAssistantApp.getAppContext();
        // 读取默认文章内容
        String content = FileUtils.readAssetText(context, "default_articles/linqingxian.txt");
        // 过滤文件前的BOM符号
        if (!StringUtils.isEmpty(content) && content.charAt(0) == 0xFEFF) {
            content = content.substring(1);
        }
        SpeakerInfo speaker = UserVoiceManager.getInstance().findVoiceByName("xiaoxi");
        String documentId = ArticleIdUtil.buildUserEditId(content);

        // 构建默认的DocumentItem对象
        MetaData metaData = new MetaData();
        metaData.setOriginId(documentId);
        metaData.setTitle("林清玄：这是我见过最好的生活态度");
        metaData.setContent(content);
        metaData.setCreateTime(System.currentTimeMillis());
        metaData.setSpeaker(speaker);
        DocumentItem defaultItem = MetaDataHelper.buildListItem(metaData, RouteSource.embed);

        // 直接插入文章列表
        DocumentListController.getInstance().getStore().addItem(defaultItem);
    }

    /**
     * 判断是否需要插入默认数据，需要时清除该标记
     */
    private boolean shouldInsertDefaultData() {
        // Defaults to true, so an install with no stored value inserts. The flag is written false
        // before returning true, which makes seeding a one-time attempt even if a later check
        // stops it.
        boolean needInsert = SettingsStore.getStore("FLYSETTING").getBoolean("NEED_INSERT_DOCUMENT", true);
        if (!needInsert) {
            Logger.debug("DocumentDefaultDataHelper", "insertDefaultData()| not need insert document");
            return false;
        }
        SettingsStore.getStore("FLYSETTING").putBoolean("NEED_INSERT_DOCUMENT", false);
        return true;
    }
}
