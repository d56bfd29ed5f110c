/*
 * Lays out a cache folder tree for downloaded novels and reads and writes files in it. The base
 * folder is picked once when the class loads. Each novel gets a folder named md5(title + "_" +
 * novelId). Inside it, each source site gets a folder named md5(novelId + "_" + siteId). That site
 * folder holds the chapter-list file, named md5(novelId + "_chapter"), and one body file per
 * chapter, named md5(resUrl). Path helpers return null when an input or a derived part is missing,
 * and the public exists, read and save methods treat a null path as "no file". The chapter list is
 * decrypted, parsed from JSON and put into NovelChapterCache; chapter bodies are read through
 * NovelFileReader.
 */
package com.iflytek.readassistant.biz.novel.file;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.novel.chapter.NovelChapterCache;
import com.iflytek.readassistant.biz.novel.chapter.io.DecryptingInputStream;
import com.iflytek.readassistant.biz.novel.chapter.io.NovelFileReader;
import com.iflytek.readassistant.route.content.BookSource;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.ServerNovelInfo;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.NovelSourceSite;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.crypto.ChecksumUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小说文件存储类
 */
public final class NovelFileUtils {
    private static final String TAG = "NovelFileUtils";

    /**
     * Suffix appended to the novel id before hashing, giving the chapter-list file name.
     */
    private static final String CHAPTER_FILE = "_chapter";

    /**
     * 基础路径
     */
    private static String baseDir = getBaseDirPath();

    /**
     * 获取sdcard基础路径
     */
    public static String getBaseDirPath() {
        // When the external cache folder is unavailable (null), the storage path plus "cache/" is
        // used instead, so "/sdcard" becomes "/sdcard/cache/". Both branches end the result with
        // "/" so callers can append names directly.
        File externalCacheDir = FileUtils.getExternalCacheDir(ReadAssistantApp.getAppContext());
        String baseDirPath;
        if (null == externalCacheDir) {
            String storagePath = NetworkUtils.getStoragePath();
            if (!storagePath.endsWith("/")) {
                storagePath += "/";
            }
            baseDirPath = storagePath + "cache/";
        } else {
            baseDirPath = externalCacheDir.getAbsolutePath();
            if (!baseDirPath.endsWith("/")) {
                baseDirPath += "/";
            }
        }
        return baseDirPath;
    }

    /**
     * 根据小说信息获得小说文件夹全路径
     */
    private static String getNovelDirName(NovelItem novelItem) {
        String dirName = null;
        if (null != novelItem) {
            // The folder name mixes the title with the id, so the same id under a different title
            // maps to a different folder. A null title is concatenated as the text "null".
            ServerNovelInfo serverNovelInfo = DataConverter.toServerNovelInfo(novelItem);
            if (null != serverNovelInfo) {
                String novelId = serverNovelInfo.getNovelId();
                String novelName = serverNovelInfo.getTitle();
                String fileDir = novelName + "_" + novelId;
                dirName = ChecksumUtils.md5(fileDir);
            }
        }

        String fullDir = null;
        if (!StringUtils.isEmpty(dirName)) {
            // Stays null when the item cannot be converted to ServerNovelInfo; otherwise it is
            // baseDir + hash + "/".
            fullDir = baseDir + dirName + "/";
        }

        return fullDir;
    }

    /**
     * 获取小说 书源的目录
     */
    private static String getNovelSiteDirName(NovelItem novelItem, NovelSourceSite sourceSite) {
        if (null == novelItem || null == sourceSite) {
            return null;
        }

        // The site folder nests under the novel folder, so this method returns null whenever the
        // novel folder cannot be derived.
        String novelDirName = getNovelDirName(novelItem);
        String siteDirName = null;
        ServerNovelInfo serverNovelInfo = DataConverter.toServerNovelInfo(novelItem);
        if (null == serverNovelInfo) {
            siteDirName = null;
        } else {
            String novelId = serverNovelInfo.getNovelId();
            String siteId = sourceSite.getSiteId();
            // A missing site id is treated as "", so every such site shares md5(novelId + "_") as
            // its folder name.
            if (null == siteId) {
                siteId = "";
            }
            Logger.debug(TAG, "getNovelSiteDirName()| novelId " + novelId + " siteId= " + siteId);
            String fileDir = novelId + "_" + siteId;
            siteDirName = ChecksumUtils.md5(fileDir);
        }

        String fullDir = null;
        // Both parts must be present; the result ends with "/" like the novel folder path.
        if (!StringUtils.isEmpty(novelDirName) && !StringUtils.isEmpty(siteDirName)) {
            fullDir = novelDirName + siteDirName + "/";
        }
        return fullDir;
    }

    /**
     * 获取章节目录文件路径：书源目录 + md5(novelId + _chapter)
     */
    public static String getChapterFilePath(NovelItem novelItem, NovelSourceSite sourceSite) {
        if (null == novelItem || null == sourceSite) {
            return null;
        }

        String novelSiteDirPath = getNovelSiteDirName(novelItem, sourceSite);
        String chapterFileName = null;
        if (null != novelItem) {
            // The file name uses the id taken directly from NovelItem, while the folder names use
            // the id from the converted ServerNovelInfo.
            chapterFileName = novelItem.getNovelId() + CHAPTER_FILE;
            chapterFileName = ChecksumUtils.md5(chapterFileName);
        }

        Logger.debug(TAG, "getChapterFilePath()| novelSiteDirPath= " + novelSiteDirPath + " chapterFileName= " + chapterFileName);
        String readChapterPath = null;
        if (!StringUtils.isEmpty(novelSiteDirPath) && !StringUtils.isEmpty(chapterFileName)) {
            readChapterPath = novelSiteDirPath + chapterFileName;
        }

        return readChapterPath;
    }

    /**
     * 获取章节内容保存路径
     */
    private static String getChapterSavePath(NovelItem novelItem, NovelSourceSite sourceSite, ChapterInfo chapterInfo) {
        if (null == novelItem || null == sourceSite || null == chapterInfo) {
            return null;
        }

        String novelSiteDirPath = getNovelSiteDirName(novelItem, sourceSite);
        String chapterFileName = null;
        if (null != chapterInfo) {
            // The body file is keyed only by the chapter's resource URL, so two chapters with the
            // same URL share one file.
            chapterFileName = ChecksumUtils.md5(chapterInfo.getResUrl());
        }

        String readChapterPath = null;
        if (!StringUtils.isEmpty(novelSiteDirPath) && !StringUtils.isEmpty(chapterFileName)) {
            readChapterPath = novelSiteDirPath + chapterFileName;
        }

        return readChapterPath;
    }

    /**
     * 删除小说目录
     */
    public static void deleteNovelDir(NovelItem novelItem) {
        String novelDirName = getNovelDirName(novelItem);
        // Removes the novel folder together with every source-site subfolder, and with it the
        // chapter lists and bodies stored there.
        FileUtils.deleteFile(novelDirName);
    }

    /**
     * 保证小说的书源目录存在
     */
    public static boolean ensureNovelSiteDir(NovelItem novelItem, NovelSourceSite sourceSite) {
        String novelSiteDir = getNovelSiteDirName(novelItem, sourceSite);

        // Returns false when the site folder path cannot be derived or the folder cannot be
        // created.
        return ensureDirExists(novelSiteDir);
    }

    /**
     * 确保一个目录存在
     */
    private static boolean ensureDirExists(String dir) {
        boolean dirIsExist = false;

        if (!StringUtils.isEmpty(dir)) {
            File pathFile = new File(dir);
            // A ".nomedia" file tells Android's media scanner to skip the folder. Failing to
            // create it is only logged, and the method still reports true.
            if (pathFile.exists() || pathFile.mkdirs()) {
                dirIsExist = true;

                // 创建".nomedia"文件
                File noMedia = new File(pathFile, ".nomedia");
                if (!noMedia.exists()) {
                    try {
                        noMedia.createNewFile();
                    } catch (Exception e) {
                        Logger.error(TAG, "Cannot create \".nomedia\" file in " + dir, e);
                    }
                }
            }
        }

        return dirIsExist;
    }

    /**
     * 保存小说章节，将给定路径的文件复制到章节保存路径
     */
    public static boolean saveNovelChapter(NovelItem novelItem, ChapterInfo chapterInfo, String chapterContent) {
        // chapterContent is used as the path of a source file to copy, not as chapter text. An
        // empty value returns false before any file work is done.
        if (null == novelItem || StringUtils.isEmpty(chapterContent)) {
            return false;
        }

        // The site comes from DataConverter's current source site rather than from a parameter, so
        // the file lands under whichever site is current at call time.
        NovelSourceSite bookSiteInfo = DataConverter.getCurrentSourceSite();
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean ret = false;

        String chapterSavePath = getChapterSavePath(novelItem, bookSiteInfo, chapterInfo);

        boolean dirExistsOrCreated = false;
        if (!StringUtils.isEmpty(chapterSavePath)) {
            File pathFile = new File(chapterSavePath);
            // Only the parent folder is created here; no ".nomedia" file is added, unlike in
            // ensureDirExists.
            if (pathFile.getParentFile().exists() || pathFile.getParentFile().mkdirs()) {
                dirExistsOrCreated = true;
            }
        }

        if (dirExistsOrCreated) {
            try {
                fileInputStream = new FileInputStream(chapterContent);
                fileOutputStream = new FileOutputStream(chapterSavePath);

                int len = -1;
                byte[] buffer = new byte[128];
                // Copies in 128-byte blocks until read returns -1 at end of file.
                while ((len = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                fileOutputStream.flush();

                ret = true;
            } catch (Exception e) {
                Logger.error(TAG, "saveNovelChapter()| error happened", e);
            } finally {
                if (null != fileInputStream) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                        Logger.error(TAG, "saveNovelChapter()| error happened", e);
                    }
                }

                if (null != fileOutputStream) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        Logger.error(TAG, "saveNovelChapter()| error happened", e);
                    }
                    // After a failed copy, the partly written target is deleted once its stream is
                    // closed, so hasChapterContent does not report a truncated file. This happens
                    // only when the output stream was actually opened.
                    if (!ret) {
                        new File(chapterSavePath).delete();
                    }
                }
            }
        }

        return ret;
    }

    /**
     * 判断有没下载章节目录文件
     */
    public static boolean hasNovelChapterFile(NovelItem novelItem, NovelSourceSite sourceSite) {
        boolean hasFile = false;

        if (null != novelItem && null != sourceSite) {
            String readChapterPath = getChapterFilePath(novelItem, sourceSite);
            Logger.debug(TAG, "hasNovelChapterFile()| readChapterPath= " + readChapterPath);

            // The list counts as downloaded only if the derived path exists; a null path yields
            // false.
            hasFile = FileUtils.isFileExists(readChapterPath);
        }

        return hasFile;
    }

    /**
     * 读取小说章节目录
     */
    public static List<ChapterInfo> readNovelChapterList(NovelItem novelItem, NovelSourceSite sourceSite) {
        Logger.debug(TAG, "readNovelChapterContent()| item= " + novelItem + " sourceSite= " + sourceSite);

        String chapterContent = null;
        if (null == novelItem || null == sourceSite) {
            Logger.debug(TAG, "readNovelChapterContent()| param is null");
        } else {
            if (!hasNovelChapterFile(novelItem, sourceSite)) {
                Logger.debug(TAG, "readNovelChapterContent()| no chapter file");
            } else {
                // 获取章节文件路径
                String chapterPath = getChapterFilePath(novelItem, sourceSite);
                // readNovelFileContent returns null on any read or decrypt error, which leads to a
                // null list below.
                chapterContent = readNovelFileContent(novelItem, chapterPath);
            }
        }

        // 解析返回章节
        List<ChapterInfo> novelChapters = null;
        if (!StringUtils.isEmpty(chapterContent)) {
            try {
                List<ChapterInfo> parsedChapters = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(chapterContent);
                // Entries that are not JSON objects are skipped. Missing keys fall back to
                // optInt's 0 and optString's "", so an entry with no "ci" gets index 0.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (null == jsonObject) {
                        continue;
                    }

                    int index = jsonObject.optInt("ci");
                    String name = jsonObject.optString("cn");
                    String resUrl = jsonObject.optString("url");

                    ChapterInfo novelChapterInfo = ChapterInfo.newWithIndex(index, name, resUrl);
                    parsedChapters.add(novelChapterInfo);
                }
                // 放入缓存
                NovelChapterCache.putChapters(novelItem.getNovelId(), parsedChapters);
                novelChapters = parsedChapters;
            } catch (Exception e) {
                Logger.error(TAG, "readNovelChapterList()| parse chapter list failed", e);
            }
        }

        return novelChapters;
    }

    /**
     * 判断有没小说某章节正文文件
     */
    public static boolean hasChapterContent(NovelItem novelItem, NovelSourceSite sourceSite, ChapterInfo chapter) {
        if (null == novelItem || null == sourceSite || null == chapter) {
            return false;
        }

        // Uses the same md5(resUrl) path that saveNovelChapter writes to, but with the site passed
        // in rather than the current site.
        String filePath = getChapterSavePath(novelItem, sourceSite, chapter);
        return FileUtils.isFileExists(filePath);
    }

    /**
     * 读取小说章节正文内容
     */
    public static String readNovelChapterContent(NovelItem novelItem, NovelSourceSite sourceSite, ChapterInfo chapter) {
        String chapterContent = null;
        if (null == novelItem || null == sourceSite || null == chapter) {
            return chapterContent;
        }

        // The existence check is done first so that a missing file returns null without touching
        // the book source.
        if (hasChapterContent(novelItem, sourceSite, chapter)) {
            String chapterPath = getChapterSavePath(novelItem, sourceSite, chapter);

            // 获取压缩和加密模式
            ServerNovelInfo serverNovelInfo = DataConverter.toServerNovelInfo(novelItem);
            if (null == serverNovelInfo) {
                Logger.debug(TAG, "readNovelChapterContent()| serverNovelInfo is null");
                return chapterContent;
            }
            BookSource bookSource = serverNovelInfo.getBookSource();
            if (null == bookSource) {
                Logger.debug(TAG, "readNovelChapterContent()| serverNovelInfo is null");
                return chapterContent;
            }
            String compressMode = bookSource.getCompressMode();
            String encryptPolicy = bookSource.getEncryptPolicy();
            // Each flag is on only when the value is exactly "1"; any other value, including null,
            // means not compressed or not encrypted.
            boolean hasGzip = "1".equals(compressMode);
            boolean hasEncry =  "1".equals(encryptPolicy);
            chapterContent = NovelFileReader.readFileContent(chapterPath, hasEncry, hasGzip);
        }

        return chapterContent;
    }

    /**
     * 读取书籍文件内容
     */
    private static String readNovelFileContent(NovelItem novelItem, String filePath) {
        Logger.debug(TAG, "readNovelFileContent()| item= " + novelItem + " filePath= " + filePath);

        DecryptingInputStream decryptingInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        String novelContent = null;

        try {
            // Decryption is driven by the novel item together with the file path; all bytes are
            // collected in memory before being decoded.
            decryptingInputStream = new DecryptingInputStream(novelItem, filePath);
            int len = -1;
            byte[] buffer = new byte[128];
            while ((len = decryptingInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            byteArrayOutputStream.flush();

            // Decodes with the platform default charset, so the text is correct only if the stored
            // bytes use that charset.
            novelContent = new String(byteArrayOutputStream.toByteArray());

        } catch (Exception e) {
            Logger.error(TAG, "readNovelChapter()| error happened", e);
        } finally {
            if (null != decryptingInputStream) {
                try {
                    decryptingInputStream.close();
                } catch (Exception e) {
                    Logger.error(TAG, "readNovelChapter()| error happened", e);
                }
            }

            try {
                byteArrayOutputStream.close();
            } catch (Exception e) {
                Logger.error(TAG, "readNovelChapter()| error happened", e);
            }
        }

        return novelContent;
    }
}
