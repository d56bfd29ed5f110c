/*
 * Seeds storage with two built-in online novels once the store finishes initialising, then tells
 * list listeners to refresh. NovelListController.init hands this callback to the store, and the
 * store's completion calls onDone. onDone reads the controller's store, checks a persisted flag,
 * builds both items around one shared book source and adds each only if its id is absent. Clearing
 * the flag afterwards makes the seeding a one-time step for that settings store.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.data.cache.filter.RouteWrapperCache;
import com.iflytek.readassistant.biz.data.common.Callback;
import com.iflytek.readassistant.dependency.base.convert.NovelEntityUtils;
import com.iflytek.readassistant.route.content.BookSource;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 存储初始化完成后插入默认小说
 */
final class InitInsertCallback implements Callback<NovelItem> {

    private static final String TAG = "NovelListController";

    /**
     * Gives onDone access to the store, which is read when the callback fires rather than when it
     * is built.
     */
    final NovelListController controller;

    InitInsertCallback(NovelListController controller) {
        this.controller = controller;
    }

    /**
     * Invoked when store initialisation completes; it is the only place the default novels are
     * added.
     */
    @Override
    public final void onDone() {
        Logger.i(TAG, "onInitFinish");
        // 插入默认小说
        RouteWrapperCache store = this.controller.store;
        // A null store skips seeding entirely, but the list-changed event at the end is still
        // posted.
        if(store != null) {
            // The flag defaults to true when it was never written, so a fresh install seeds. It is
            // set false only after both novels have been handled.
            if (!SettingsStore.getInstance("FLYSETTING").getBoolean("NEED_INSERT_NOVEL", true)) {
                Logger.i("DefaultNovelHelper", "insertDefaultNovel()| not need insert document");
            } else {
                // One BookSource instance is shared by both server infos below.
                BookSource bookSource = new BookSource();
                bookSource.setCompressMode("1");
                bookSource.setEncryptPolicy("1");
                bookSource.setId("1001");
                bookSource.setName("\u8fd0\u8425\u6574\u7406");
                bookSource.setType("1");

                ServerNovelInfo firstInfo = new ServerNovelInfo();
                firstInfo.setBookId("ht_100053");
                firstInfo.setBookSource(bookSource);
                firstInfo.setChapterCount(121);
                firstInfo.setCompressMode("1");
                firstInfo.setEncryptPolicy("1");
                NovelItem firstNovel = new NovelItem();
                firstNovel.setTitle("\u6c34\u6d52\u4f20");
                // Each novel id is its book id with a server_ prefix, and that id is what the
                // duplicate check below looks up.
                firstNovel.setNovelId("server_ht_100053");
                firstNovel.setCoverUrl("http://static.example/books/shui_hu_zhuan.png");
                firstNovel.setAuthor("\u65bd\u8010\u5eb5");
                firstNovel.setDescription("\u300a\u6c34\u6d52\u4f20\u300b\u63cf\u5199\u5317\u5b8b\u672b\u5e74\u4ee5\u5b8b\u6c5f\u4e3a\u9996\u7684108\u4f4d\u597d\u6c49\u5728\u6881\u5c71\u805a\u4e49\uff0c\u4ee5\u53ca\u805a\u4e49\u4e4b\u540e\u63a5\u53d7\u62db\u5b89\u3001\u56db\u5904\u5f81\u6218\u7684\u6545\u4e8b\u3002\u5168\u4e66\u4ee5\u519c\u6c11\u8d77\u4e49\u7684\u53d1\u751f\u3001\u53d1\u5c55\u8fc7\u7a0b\u4e3a\u4e3b\u7ebf\uff0c\u901a\u8fc7\u5404\u4e2a\u82f1\u96c4\u88ab\u903c\u4e0a\u6881\u5c71\u7684\u4e0d\u540c\u7ecf\u5386\uff0c\u63cf\u5199\u51fa\u4ed6\u4eec\u7531\u4e2a\u4f53\u89c9\u9192\u5230\u8d70\u4e0a\u5c0f\u89c4\u6a21\u8054\u5408\u53cd\u6297\uff0c\u5230\u53d1\u5c55\u4e3a\u76db\u5927\u7684\u519c\u6c11\u8d77\u4e49\u961f\u4f0d\u7684\u5168\u8fc7\u7a0b\uff0c\u8868\u73b0\u4e86\u201c\u5b98\u903c\u6c11\u53cd\u201d\u8fd9\u4e00\u5c01\u5efa\u65f6\u4ee3\u519c\u6c11\u8d77\u4e49\u7684\u5fc5\u7136\u89c4\u5f8b\uff0c\u5851\u9020\u4e86\u519c\u6c11\u8d77\u4e49\u9886\u8896\u7684\u7fa4\u4f53\u5f62\u8c61\uff0c\u6df1\u523b\u53cd\u6620\u51fa\u5317\u5b8b\u672b\u5e74\u7684\u653f\u6cbb\u72b6\u51b5\u548c\u793e\u4f1a\u77db\u76fe\u3002");
                firstNovel.setFileSource(FileSource.online_public);
                firstNovel.setCreateTime(System.currentTimeMillis());
                firstNovel.setExtra(NovelEntityUtils.generateOriginData(firstInfo));
                // Order drives the newest-first sort in getItems. The second novel reads the clock
                // later, so its order is equal or greater and it lists at or above this one.
                firstNovel.setOrder(System.currentTimeMillis());
                // The existence check keeps a rerun from duplicating a novel. For example, if the
                // process ended after the first add but before the flag was cleared, the next run
                // adds only the missing one.
                if (store.find(firstNovel.getNovelId()) == null) {
                    store.add(firstNovel);
                }

                ServerNovelInfo secondInfo = new ServerNovelInfo();
                secondInfo.setBookId("ht_100046");
                secondInfo.setBookSource(bookSource);
                secondInfo.setCompressMode("1");
                secondInfo.setChapterCount(120);
                secondInfo.setEncryptPolicy("1");
                NovelItem secondNovel = new NovelItem();
                secondNovel.setTitle("\u4e09\u56fd\u6f14\u4e49");
                secondNovel.setNovelId("server_ht_100046");
                secondNovel.setCoverUrl("http://static.example/books/san_guo_yan_yi.png");
                secondNovel.setAuthor("\u7f57\u8d2f\u4e2d");
                secondNovel.setDescription("\u300a\u4e09\u56fd\u6f14\u4e49\u300b\u662f\u4e2d\u56fd\u53e4\u5178\u56db\u5927\u540d\u8457\u4e4b\u4e00\uff0c\u662f\u4e2d\u56fd\u7b2c\u4e00\u90e8\u957f\u7bc7\u7ae0\u56de\u4f53\u5386\u53f2\u6f14\u4e49\u5c0f\u8bf4\uff0c\u5168\u540d\u4e3a\u300a\u4e09\u56fd\u5fd7\u901a\u4fd7\u6f14\u4e49\u300b\uff08\u53c8\u79f0\u300a\u4e09\u56fd\u5fd7\u6f14\u4e49\u300b\uff09\uff0c\u4f5c\u8005\u662f\u5143\u672b\u660e\u521d\u7684\u8457\u540d\u5c0f\u8bf4\u5bb6\u7f57\u8d2f\u4e2d\u3002\u300a\u4e09\u56fd\u5fd7\u901a\u4fd7\u6f14\u4e49\u300b\u6210\u4e66\u540e\u6709\u5609\u9756\u58ec\u5348\u672c\u7b49\u591a\u4e2a\u7248\u672c\u4f20\u4e8e\u4e16\uff0c\u5230\u4e86\u660e\u672b\u6e05\u521d\uff0c\u6bdb\u5b97\u5c97\u5bf9\u300a\u4e09\u56fd\u6f14\u4e49\u300b\u6574\u987f\u56de\u76ee\u3001\u4fee\u6b63\u6587\u8f9e\u3001\u6539\u6362\u8bd7\u6587\u3002");
                secondNovel.setFileSource(FileSource.online_public);
                secondNovel.setCreateTime(System.currentTimeMillis());
                secondNovel.setExtra(NovelEntityUtils.generateOriginData(secondInfo));
                secondNovel.setOrder(System.currentTimeMillis());
                if (store.find(secondNovel.getNovelId()) == null) {
                    store.add(secondNovel);
                }

                // Reached only on the seeding branch, so a skipped or null-store run leaves the
                // setting unchanged.
                SettingsStore.getInstance("FLYSETTING").setBoolean("NEED_INSERT_NOVEL", false);
            }
        }
        // Always posted with needOpenLast set to true, whether or not anything was inserted.
        NovelListController.postListChanged(true);

    }

}
