/*
 * Reads a local PDF through MuPDFCore for the chapter pipeline. The constructor checks that the
 * file exists and opens it. resolveChapters takes chapters from the PDF outline, or falls back to
 * groups of five pages when the outline yields none. readContent joins getText for every page in a
 * chapter's inclusive range. Pages are zero-based, so the last page is countPages() - 1.
 * getSummary always returns null.
 */
package com.iflytek.readassistant.pdf;

import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.OutlineItem;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ContentExtractor;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从PDF文档中获取内容
 */
public final class PdfContentExtractor implements ContentExtractor {

    private static final String TAG = "PdfContentExtractor";
    private String filePath;
    private MuPDFCore document;

    /**
     * 按页解析，每5页一个章节，用于目录解析失败的回退策略
     */
    private static final int PAGE_GROUP_NUM = 5;

    /**
     * @param pdfFilePath 待解析的本地PDF文件路径
     * @throws IllegalArgumentException 当pdf文件不存在时
     */
    public PdfContentExtractor(String pdfFilePath) {
        File pdfFile = new File(pdfFilePath);
        if (!pdfFile.exists()) {
            throw new IllegalArgumentException("pdf file does't exist");
        }

        this.filePath = pdfFilePath;
        // openDocument returns null if MuPDFCore fails. Later calls then throw inside try blocks:
        // resolveChapters returns null and readContent returns null.
        document = openDocument(filePath);
    }

    @Override
    public final String getTitle() {
        File pdfFile = new File(filePath);
        if (pdfFile.exists()) {
            // replace removes every ".pdf" in the name. For example, "a.pdf.pdf" becomes "a",
            // while ".PDF" is left as is.
            return pdfFile.getName().replace(".pdf", "");
        }
        return null;
    }

    @Override
    public final List<ChapterInfo> resolveChapters() {
        try {
            ArrayList<ChapterInfo> chapters = new ArrayList<ChapterInfo>();
            addOutlineChapters(chapters);

            // The page fallback runs only when the outline produced no chapters.
            if (chapters.size() <= 0) {
                addPageChapters(chapters);
            }
            return chapters;
        } catch (Exception e) {
            Logger.error(TAG, "resolveChapter()| error happened", e);
            // null signals a failure. A document with no outline and zero pages instead returns an
            // empty list.
            return null;
        }
    }

    @Override
    public final String getSummary() {
        return null;
    }

    @Override
    public final String readContent(ChapterInfo chapter) {
        if (chapter != null) {
            try {
                StringBuilder contentBuilder = new StringBuilder();
                int beginPage = chapter.getPosChapterBegin();
                int endPage = chapter.getPosChapterEnd();
                // Both ends are included. For example, a chapter covering pages 0 to 4 reads five
                // pages.
                for (int i = beginPage; i <= endPage; i++) {
                    contentBuilder.append(document.getText(i));
                }
                return contentBuilder.toString();
            } catch (Exception e) {
                Logger.error(TAG, "readContent()| error happened", e);
            }
        }
        return null;
    }

    private static MuPDFCore openDocument(String filePath) {
        long beginTime = System.currentTimeMillis();
        MuPDFCore tmpDoc = null;
        try {
            tmpDoc = new MuPDFCore(filePath);
            // 统计页数，结果不使用
            tmpDoc.countPages();
        } catch (Exception e) {
            Logger.error(TAG, "initBook()| error happened", e);
        }

        Logger.debug(TAG, "initBook()| wasteTime= " + (System.currentTimeMillis() - beginTime));

        return tmpDoc;
    }

    /**
     * 根据文档目录生成章节信息
     */
    private void addOutlineChapters(ArrayList<ChapterInfo> chapterList) {
        OutlineItem[] outline = document.getOutline();
        if (outline == null || outline.length == 0) {
            return;
        }

        // -1 means no non-null outline entry has been seen yet. Each chapter is added one entry
        // late, once the next start page is known.
        int lastPage = -1;
        String lastTitle = null;
        for (OutlineItem item : outline) {
            // Null entries are skipped without breaking the chain of page ranges.
            if (item == null) {
                continue;
            }
            int currentPage = item.page;
            // Two entries on the same page give a chapter covering just that page.
            if (lastPage != -1) {
                // 每个章节的结束页，为下个章节的开始页 - 1
                chapterList.add(ChapterInfo.newWithRange(
                        lastTitle, lastPage, Math.max(lastPage, currentPage - 1)));
            }
            lastTitle = item.title;
            lastPage = currentPage;
        }

        // For example, entries on pages 0, 3 and 10 of a 20-page file give chapters 0–2, 3–9 and
        // 10–19.
        if (lastPage != -1) {
            // 最后一章结束于文档的最后一页
            chapterList.add(ChapterInfo.newWithRange(
                    lastTitle, lastPage, document.countPages() - 1));
        }
    }

    /**
     * 按每5页为一章节
     */
    private void addPageChapters(ArrayList<ChapterInfo> chapterList) {
        int pageNum = document.countPages();

        for (int i = 0; i < pageNum; i++) {
            // Chapter n starts at page (n - 1) * 5 and is first given five pages.
            if (i % PAGE_GROUP_NUM == 0) {
                chapterList.add(ChapterInfo.newWithRange(("第" + (i / PAGE_GROUP_NUM + 1) + "章")
                        , i, i + PAGE_GROUP_NUM - 1));
            }
        }

        // The last group may run past the end. For example, 12 pages give 0–4, 5–9 and 10–14, and
        // the last is clamped to 10–11.
        if (!CollectionUtils.isEmpty(chapterList)) {
            ChapterInfo lastChapter = chapterList.get(chapterList.size() - 1);
            if (lastChapter.getPosChapterEnd() >= pageNum) {
                lastChapter.setPosChapterEnd(pageNum - 1);
            }
        }
    }
}
