/*
 * Singleton that loads, fetches and stores a novel's chapter list. Reads go through
 * loadChapterList, which tries NovelChapterCache first and then the encrypted chapter file, one
 * chapter per line with fields joined by "@divider@". requestChapterList asks the server for
 * chapters after the last known sort and marks the novel in downloadingKeys, so only one request
 * per novel is in flight. ChapterListCallback clears that mark and then calls saveNovelChapter,
 * notifyChaptersLoaded or notifyError. Saving rewrites the whole file with the old chapters plus
 * the new batch and then tells the registered listeners.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.novel.chapter.io.DecryptingInputStream;
import com.iflytek.readassistant.biz.novel.chapter.io.EncryptingOutputStream;
import com.iflytek.readassistant.biz.novel.file.NovelFileUtils;
import com.iflytek.readassistant.biz.novel.request.BookChapterRequestHelper;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.NovelSourceSite;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 小说章节信息管理类<br>
 *   小说章节文件按行保存，读写经过 {@link DecryptingInputStream} / {@link EncryptingOutputStream}<br>
 * ======================
 *  标识1@divider@标识2@divider@标识3@divider@标识4@divider@标识5
 * <br>
 * 标识1：章节的序号<br>
 * 标识2：章节id<br>
 * 标识3：章节名字<br>
 * 标识4：章节资源地址<br>
 * 标识5：章节字数<br>
 */
public class NovelChapterListManager {

    /**
     * Copy-on-write, so the notify loops iterate over a snapshot and listeners may be added or
     * removed during a notification.
     */
    private List<NovelDataCallback> listeners = new CopyOnWriteArrayList<NovelDataCallback>();

    /**
     * Novel ids with a request in flight, used as a set (key equals value); guarded by
     * synchronizing on the map itself, both here and in ChapterListCallback.
     */
    final Map<String, String> downloadingKeys = new HashMap<>();

    /**
     * volatile so the double-checked locking below publishes a fully constructed instance to other
     * threads.
     */
    private static volatile NovelChapterListManager instance;

    /**
     * 获取单例对象
     *
     * @return
     */
    public static NovelChapterListManager getInstance() {
        if (instance == null) {
            synchronized (NovelChapterListManager.class) {
                if (instance == null) {
                    instance = new NovelChapterListManager();
                }
            }
        }
        return instance;
    }

    /**
     * 读取章节信息
     *
     * @param novelItem 小说实体类
     */
    public static List<ChapterInfo> loadChapterList(NovelItem novelItem) {
        if (novelItem == null) {
            return null;
        }
        // A cache hit returns the cached list object itself, so a caller that modifies the result
        // also modifies the cached list.
        List<ChapterInfo> chapterList = NovelChapterCache.getChapters(novelItem.getNovelId());
        if (chapterList == null) {  //如果内存中没有，读文件
            NovelSourceSite sourceSite = novelItem.getCurrentSourceSite();
            if (sourceSite == null) {
                // Without a current site the default site is used to find the file, and that is
                // the site saveNovelChapter writes to.
                sourceSite = DataConverter.createDefaultSource();
            }
            if (NovelFileUtils.hasNovelChapterFile(novelItem, sourceSite)) {
                chapterList = readNovelChapterFile(novelItem, sourceSite);
            }
        }
        return chapterList;
    }

    /**
     * 读取章节信息文件
     *
     * @param novelItem  小说实体类
     * @param sourceSite 当前站点
     */
    private static List<ChapterInfo> readNovelChapterFile(NovelItem novelItem,
                                                          NovelSourceSite sourceSite) {
        if (novelItem == null) {
            return null;
        }
        String chapterFilePath = NovelFileUtils.getChapterFilePath(novelItem,
                sourceSite);
        List<ChapterInfo> chapterList = new ArrayList<>();
        List<String> chapterStrList = readChapterLines(novelItem, chapterFilePath);
        // A read failure gives null, and this method passes that on as null rather than an empty
        // list.
        if (chapterStrList == null) {
            return null;
        }
        for (String chapterStr : chapterStrList) {
            if (chapterStr == null) {
                continue;
            }
            String[] kw = chapterStr.split("@divider@");
            if (kw.length < 5) {
                Logger.error("NovelChapterListManager", "readNovelChapterFile() "
                        + "| chapter key word error");
                continue;
            }
            String sort = kw[0];
            String id = kw[1];
            String name = kw[2];
            String resUrl = kw[3];
            String words = kw[4];

            ChapterInfo chapter = new ChapterInfo();
            // Long.parseLong throws NumberFormatException on a non-numeric sort or word count, and
            // nothing in this method catches it, so one such line ends the whole read with that
            // exception.
            chapter.setSort(Long.parseLong(sort));  //章节序号
            chapter.setId(id); //章节id
            chapter.setChapterName(name);//章节名字
            chapter.setResUrl(resUrl);//章节资源地址
            chapter.setWords(Long.parseLong(words));//章节字数
            chapterList.add(chapter);
        }
        return chapterList;
    }

    /**
     * 请求小说章节目录列表
     *
     * @param novelItem 小说实体类
     */
    public final void requestChapterList(NovelItem novelItem) {
        if (novelItem == null) {
            Logger.debug("NovelChapterListManager",
                    "requestNovelChapterList()| novelItem= " + novelItem);
            return;
        }
        List<ChapterInfo> chapterInfoList = NovelChapterListManager.loadChapterList(novelItem);
        // Example: if the last known chapter has sort 120, the request starts at 121; with no
        // local chapters it starts at 1.
        long startSort = 1;
        if (!CollectionUtils.isEmpty(chapterInfoList)) {
            ChapterInfo lastChapter = chapterInfoList.get(chapterInfoList.size() - 1);
            startSort = lastChapter.getSort() + 1;
        }
        Logger.debug("NovelChapterListManager", "downloadChapterFile()| novelItem= "
                + novelItem + ", sort = " + startSort);

        if (novelItem == null) {
            notifyError(novelItem, "300006", "PARAM is null");
            return;
        }

        ServerNovelInfo serverNovelInfo = DataConverter.extractServerNovelInfo(novelItem);
        // Without server novel info, listeners receive error 300006 and no request is sent.
        if (serverNovelInfo == null) {
            notifyError(novelItem, "300006", "serverNovelInfo is null");
            return;
        }
        // The check and the insert happen under one lock, so only one caller per novel gets past
        // this point. A second caller returns silently, without notifying listeners, until the
        // callback removes the key.
        synchronized (downloadingKeys) {
            if (downloadingKeys.get(novelItem.getNovelId()) != null) {
                //已经在下载中，不需要再次下载
                return;
            }
            downloadingKeys.put(novelItem.getNovelId(), novelItem.getNovelId());
        }

        BookChapterRequestHelper helper = new BookChapterRequestHelper();
        // The request runs with a ChapterListCallback, whose result and error paths each remove
        // this novel's id from downloadingKeys, which lets the next request through.
        helper.sendRequest(serverNovelInfo.getNovelId(),
                serverNovelInfo.getBookSource().getSiteId(), startSort, new ChapterListCallback(
                        NovelChapterListManager.this, novelItem));
    }



    public final void addListener(NovelDataCallback callback) {
        // Duplicates are ignored; contains compares with equals.
        if (callback != null && !listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public final void removeListener(NovelDataCallback callback) {
        if (callback != null) {
            listeners.remove(callback);
        }
    }

    /**
     * 保存小说章节信息
     *
     * @param novelItem  小说实体类
     * @param chapterInfos 小说章节信息
     */
    void saveNovelChapter(NovelItem novelItem,
                                  List<ChapterInfo> chapterInfos) {

        // An empty batch writes nothing; the case of no more chapters is reported by the callback
        // through notifyChaptersLoaded instead.
        if (novelItem == null || CollectionUtils.isEmpty(chapterInfos)) {
            return;
        }
        //读旧的目录
        List<ChapterInfo> oldChapters = loadChapterList(novelItem);
        if (oldChapters == null) {
            oldChapters = new ArrayList<>();
        }
        // Old chapters come first, then the new batch, and the file is rewritten in that order.
        // oldChapters may be the list held by NovelChapterCache, so this also extends that cached
        // list in place.
        oldChapters.addAll(chapterInfos);

        //创建默认站点, 实体里面添加新的特征站点
        NovelSourceSite novelSourceSite = DataConverter.createDefaultSource();
        // The item is switched to the default site, and that site becomes its only one, so later
        // loads look in the same site directory this save writes to.
        novelItem.setCurrentSourceSite(novelSourceSite);
        novelItem.setNovelSourceSiteList(Arrays.asList(novelSourceSite));
        NovelFileUtils.ensureNovelSiteDir(novelItem, novelSourceSite);
        //new the file for the current site
        String currentItemFileName =
                NovelFileUtils.getChapterFilePath(novelItem, novelSourceSite);

        EncryptingOutputStream out = null;
        try {
            out = new EncryptingOutputStream(novelItem, currentItemFileName);
            //当前站点
            for (ChapterInfo chapterInfo : oldChapters) {
                if (chapterInfo == null) {
                    continue;
                }
                String chapterStr = chapterInfo.getSort()
                        + "@divider@"
                        + chapterInfo.getId()
                        + "@divider@"
                        + chapterInfo.getChapterName()
                        + "@divider@"
                        + chapterInfo.getResUrl()
                        + "@divider@"
                        + chapterInfo.getWords();
                Logger.debug("NovelChapterListManager", "saveNovelChapter() " +
                        "chapterText = " + chapterStr);
                // getBytes() uses the platform default charset, as does the InputStreamReader in
                // readChapterLines, so writing and reading use the same encoding.
                out.write(chapterStr.getBytes());
                // Each chapter ends with CRLF, and BufferedReader.readLine strips that terminator
                // when the file is read back.
                out.write("\r\n".getBytes());
            }
            out.flush();

            // Listeners get only the new batch, not the merged list. If writing throws, the error
            // is only logged and this notification is skipped.
            notifyChaptersLoaded(novelItem, chapterInfos);
        } catch (Exception e) {
            if (Logger.isDebugEnabled()) {
                Logger.error("NovelChapterListManager", "saveNovelChapter() "
                        + "exception = " + e);
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    if (Logger.isDebugEnabled()) {
                        Logger.error("NovelChapterListManager", "saveNovelChapter() e = " + e);
                    }
                }
            }
        }
    }

    private static List<String> readChapterLines(NovelItem novelItem,
                                                 String currentItemFileName) {
        DecryptingInputStream in = null;
        if(novelItem == null || StringUtils.isEmpty(currentItemFileName)) {
            return null;
        }
        List<String> ret = new ArrayList<>();
        try {
            in = new DecryptingInputStream(novelItem, currentItemFileName);
            // Closing the BufferedReader below also closes the underlying stream, so the finally
            // block closes it a second time.
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                ret.add(line);
            }
            br.close();
            return ret;
        } catch (Exception e) {
            if (Logger.isDebugEnabled()) {
                Logger.error("NovelChapterListManager", "unGZipFile() exception = " + e);
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    if (Logger.isDebugEnabled()) {
                        Logger.error("NovelChapterListManager", "unGZipFile() e = " + e);
                    }
                }
            }
        }
        // Any exception while opening or reading gives null, not the lines read so far.
        return null;
    }

    void notifyChaptersLoaded(NovelItem novelItem, List<ChapterInfo> chapterInfos) {
        // Iterates over the copy-on-write snapshot, so a listener may remove itself inside
        // onChaptersReady.
        for (NovelDataCallback listener : listeners) {
            if (listener != null) {
                listener.onChaptersReady(novelItem, chapterInfos);
            }
        }
    }

    final void notifyError(NovelItem novelItem, String errCode, String errMsg) {
        for (NovelDataCallback listener : listeners) {
            if (listener != null) {
                // Errors reach listeners through onChapterUrlReady, carrying the code and message.
                listener.onChapterUrlReady(novelItem, errCode, errMsg);
            }
        }
    }

    /**
     * 通过私有构造函数保证只有单实例,
     */
    private NovelChapterListManager() {

    }
}
