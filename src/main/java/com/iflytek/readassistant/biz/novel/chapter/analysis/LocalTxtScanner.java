/*
 * Singleton that walks a directory tree breadth-first to find book files of supported formats. It
 * builds a ChapterInfo per book and reports each examined file to an optional ScanCallback with
 * running counts by type. scan resets the counters and can be stopped by cancel, which is checked
 * per directory and per file. loadCachedDocIds and isCached keep a set of file paths taken from
 * NovelListController's items. getLineRange is a separate static helper that maps a character
 * range in a TextView to lines and pixel bounds.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import android.content.Context;
import android.text.Layout;
import android.widget.TextView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.extractor.ContentExtractorFactory;
import com.iflytek.readassistant.biz.novel.model.ChapterInfo;
import com.iflytek.readassistant.biz.novel.file.NovelFileUtils;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.zip.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public final class LocalTxtScanner {
    private Context context;
    private ScanCallback callback;
    /**
     * Set by cancel and cleared at the start of each scan.
     */
    private boolean cancelled;

    /**
     * These accumulate during one scan and are passed to every callback; fileCount includes
     * unsupported files.
     */
    private int txtCount;
    private int epubCount;
    private int mobiCount;
    private int pdfCount;
    private int fileCount;

    /**
     * Used as a set: the keys are file paths and the values are always empty strings.
     */
    private HashMap<String, String> cachedDocIds;
    private final String cacheDir;

    public static LocalTxtScanner getInstance() {
        return ScannerHolder.instance;
    }

    /**
     * Package-private constructor for ScannerHolder; the byte argument only tells it apart from
     * the private no-arg constructor.
     */
    LocalTxtScanner(byte unused) {
        this();
    }

    /**
     * The cached_txt directory under the app directory is created here, when the singleton is
     * first built.
     */
    private LocalTxtScanner(){
        this.context = ReadAssistantApp.getAppContext();
        cacheDir = FileUtils.getAppDir(context).getPath() + File.separator + "cached_txt";
        File cacheFile = new File(cacheDir);
        if(!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
    }

    /**
     * Accepts a directory or a single file, which goes straight to scanFile. Files of the base
     * directory are scanned first, then those of queued subdirectories in order.
     */
    public final List<ChapterInfo> scan(File baseDir) {
        txtCount = 0;
        epubCount = 0;
        mobiCount = 0;
        pdfCount = 0;
        fileCount = 0;

        cancelled = false;

        List<ChapterInfo> segmentList = new ArrayList<>();

        LinkedList<File> dirQueue = new LinkedList<>();
        dirQueue.add(baseDir);

        while(!dirQueue.isEmpty()) {
            File dir = dirQueue.removeFirst();

            if(dir.isDirectory()) {
                // Skips the directory whose path plus a trailing slash equals
                // NovelFileUtils.getBaseDirPath(), and so everything below it.
                if(NovelFileUtils.getBaseDirPath().equals(dir.getPath()+"/")) {
                    continue;
                }
                // listFiles gives null for a directory it cannot read; such directories are
                // skipped.
                File[] listFiles = dir.listFiles();

                //在遍历这一层文件列表的时候，循环的时候也需要判断cancelled状态
                if (cancelled) {
                    // Cancelling ends the whole walk and returns what was found so far.
                    break;
                }else if (listFiles != null) {
                    for (File file : listFiles) {
                        //遍历每个文件之前先判断一下是否已经取消，如果已经取消就不需要遍历了
                        if (cancelled) {
                            break;
                        }
                        if (file.isDirectory()) {
                            dirQueue.add(file);
                        } else {
                            scanFile(file, segmentList);
                        }
                    }
                }
            }else{
                scanFile(dir, segmentList);
            }
        }

        return segmentList;
    }

    /**
     * Each call increments fileCount and, when a callback is set, makes exactly one callback, with
     * the built ChapterInfo or with null.
     */
    private void scanFile(File file, List<ChapterInfo> segmentList) {
        String path = file.getPath();
        file.getParent();
        fileCount ++;

        if(ContentExtractorFactory.isSupportedFormat(path)) {
            //记录文件
            String name = path.substring(path.lastIndexOf("/")+1);
            String bookName = name.substring(0, name.lastIndexOf("."));

            ChapterInfo segment = new ChapterInfo();
            segment.setUrl(path);
            segment.setTitle(bookName);
            // The file size in bytes is stored as the chapter position.
            segment.setPosition(file.length());
            segmentList.add(segment);

            // Example: a.b.txt gives txt. The comparisons ignore case, so TXT counts too.
            // Supported formats outside these four are not counted by type.
            String exts = path.substring(path.lastIndexOf(".")+1);
            if (exts!= null) {
                if(exts.equalsIgnoreCase("txt")) {
                    //按汉字是否存在或文件大小来显示
                    if(Pattern.compile("[\\u4E00-\\u9FBF]").matcher(path).find()
                            || file.length() >= 50 << 10/*50K*/) {
                        txtCount ++;
                    }else{
                        if(callback != null) {
                            callback.onFileFound(null, fileCount, txtCount, epubCount, mobiCount, pdfCount);
                        }
                        return;
                    }
                }else if(exts.equalsIgnoreCase("epub")) {
                    epubCount ++;
                }else if(exts.equalsIgnoreCase("mobi")) {
                    mobiCount ++;
                }else if(exts.equalsIgnoreCase("pdf")) {
                    pdfCount ++;
                }
            }
            if(callback != null) {
                callback.onFileFound(segment, fileCount, txtCount, epubCount, mobiCount, pdfCount);
            }
        }else{
            if(callback != null) {
                callback.onFileFound(null, fileCount, txtCount, epubCount, mobiCount, pdfCount);
            }
        }
    }

    public final void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public final void cancel() {
        this.cancelled = true;
    }

    /**
     * Rebuilds the path set from the current NovelListController items. Null items are skipped,
     * and an item without a path adds a null key.
     */
    public final void loadCachedDocIds() {
        List<NovelItem> cachedList = NovelListController.getInstance().getItems();

        if (cachedDocIds == null) {
            cachedDocIds = new HashMap<>();
        }else {
            cachedDocIds.clear();
        }

        if (cachedList != null) {
            for (NovelItem documentInfo : cachedList) {
                if (documentInfo != null) {
                    cachedDocIds.put(documentInfo.getFilePath(), "");
                }
            }
        }
    }

    /**
     * The set is loaded lazily on first use only, so later changes to the item list show only
     * after loadCachedDocIds runs again.
     */
    public final boolean isCached(String filePath) {
        if(cachedDocIds == null) {
            loadCachedDocIds();
        }

        return cachedDocIds.get(filePath) != null;
    }

    public final String getCacheDir() {
        return cacheDir;
    }

    public final void clearCallback() {
        if(callback != null) {
            callback = null;
        }
    }

    /**
     * Returns {startLine, endLine, startTop, endBottom} for characters startIndex through
     * endIndex, with tops and bottoms in layout pixels. Returns null without a layout or for an
     * out-of-range index. An index matched by no line leaves its entries at 0, and startIndex is
     * not checked against endIndex.
     */
    public static int[] getLineRange(TextView textView, int startIndex, int endIndex) {
        if (textView == null || textView.getLayout() == null) {
            return null;
        }
        String content = textView.getText().toString();
        // endIndex must be below the text length, so it names the last character, not one past it.
        if (startIndex < 0 || endIndex >= content.length()) {
            return null;
        }
        Layout layout = textView.getLayout();
        int[] lineRange = new int[4];
        int startLine = 0;
        int endLine = 0;
        int startTop = 0;
        int endBottom = 0;

        int lineCount = layout.getLineCount();
        boolean startFound = false;
        boolean endFound = false;
        for (int i = 0; i < lineCount; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // Layout line ends are exclusive. The start check honours that, while an end index on
            // a line boundary matches the earlier line first.
            if (!startFound && startIndex >= lineStart && startIndex < lineEnd) {
                startLine = i;
                startTop = layout.getLineTop(i);
                startFound = true;
            }

            // Example: with lines [0,10) and [10,20), start 10 and end 10 give startLine 1 and
            // endLine 0.
            if (!endFound && endIndex >= lineStart && endIndex <= lineEnd) {
                endLine = i;
                endBottom = layout.getLineBottom(i);
                endFound = true;
            }

            if (startFound && endFound) {
                break;
            }
        }
        lineRange[0] = startLine;
        lineRange[1] = endLine;
        lineRange[2] = startTop;
        lineRange[3] = endBottom;
        return lineRange;
    }
}
