/*
 * Runs end-to-end checks of local document import. The cases cover a txt file going from the home
 * screen through the file explorer into the player, an empty txt, a nested analysis started from a
 * progress callback, a pdf that first needs a downloaded plugin, pdf outline entries, and the
 * order of scanned books. Work that runs on worker threads is awaited through
 * SearchActivityTest.await, which polls a condition, while main-looper work is drained with idle.
 * The static helpers write files, build PDFs with PDFBox, find rows and texts, and click, and
 * other tests in this package use them too. Singletons such as DocumentManager and
 * NovelLibraryManager carry the results the tests check.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ExtractListenerAdapter;
import com.iflytek.readassistant.biz.novel.ui.view.FileDocGridView;
import com.iflytek.readassistant.novellib.NovelLibraryManager;
import com.iflytek.readassistant.voicereader.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class NovelImportTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void grant() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void importTxtFromExplorerPutsItOnTheShelfAndReadsIt() throws Exception {
        File txt = new File(Environment.getExternalStorageDirectory(), "三体.txt");
        // Two chapter heading lines each followed by body text, so the import is expected to
        // produce two readables.
        write(txt, "第一章 开始\n这是第一章的内容。\n第二章 继续\n这是第二章的内容。\n");

        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        idle();
        // The tap goes to the text's nearest clickable ancestor, since the label itself may not be
        // clickable.
        click(findText(home.getWindow().getDecorView(), "听书"));
        idle();
        View entry = home.findViewById(R.id.file_doc_entry_view);
        entry.performClick();
        idle();
        // The shelf entry's click is recorded by Robolectric, and the test builds the add-file
        // page itself from the recorded intent.
        Intent toImport = shadowOf(home).getNextStartedActivity();
        assertEquals(AddLocalFileActivity.class.getName(), toImport.getComponent().getClassName());

        AddLocalFileActivity add = Robolectric.buildActivity(AddLocalFileActivity.class, toImport).setup().get();
        idle();
        ListView list = add.findViewById(R.id.explorer_fragment_listview);
        int row = rowOf(list, "三体.txt");
        View rowView = list.getAdapter().getView(row, null, list);
        // The row index is passed as both position and id.
        list.performItemClick(rowView, row, row);
        add.findViewById(R.id.explorer_fragment_add_btn).performClick();
        // the chapters are split on a worker thread
        com.iflytek.readassistant.biz.search.ui.SearchActivityTest.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent toBroadcast = shadowOf(add).getNextStartedActivity();
        assertEquals("com.iflytek.readassistant.voicereader.ENTER_BROADCAST_ACTIVITY", toBroadcast.getAction());
        assertTrue(add.isFinishing());

        DocumentManager player = DocumentManager.getInstance();
        assertEquals(2, player.getSize());
        // Two chapters give two readables, and playback starts at the first.
        assertEquals(0, player.getCurrentIndex());
        assertTrue(player.getCurrentReadable().getDisplayText().contains("这是第一章的内容"));
        player.playNext();
        // Switching to the next readable posts work to the main looper, which is drained before
        // checking the second chapter's text.
        idle();
        assertTrue(player.getCurrentReadable().getDisplayText().contains("这是第二章的内容"));
        FileDocGridView shelf = home.findViewById(R.id.file_doc_grid_view);
        // rowOf throws if no shelf row shows 三体, the file name without its extension, so this call
        // is the shelf assertion.
        rowOf(shelf.getListView(), "三体");
    }

    @Test
    public void importingAnEmptyTxtSaysThereIsNothingToRead() throws Exception {
        File txt = new File(Environment.getExternalStorageDirectory(), "空文件.txt");
        write(txt, "");
        AddLocalFileActivity add = select("空文件.txt");
        add.findViewById(R.id.explorer_fragment_add_btn).performClick();
        // The wait ends at the first toast of any kind, and its exact text is checked next.
        com.iflytek.readassistant.biz.search.ui.SearchActivityTest.await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取播报内容失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListenerThatAnalyzesTheBookAgainFromOnProgressIsCalledToo() throws Exception {
        File txt = new File(Environment.getExternalStorageDirectory(), "空白.txt");
        write(txt, "");
        // An empty book is analysed, so the outer listener's onProgress must still fire for the
        // nested analysis to start.
        final com.iflytek.readassistant.route.content.NovelItem book = com.iflytek.readassistant.biz.listenfavorite
                .model.document.DocumentOperationHelper.getInstance().buildNamedRoute(txt.getPath(), null);
        // A one-element array lets the anonymous listener set a flag the test method can read.
        final boolean[] called = new boolean[1];
        DocumentAnalyzer.create(book).analyze(new ExtractListenerAdapter() {
            @Override
            public void onProgress() {
                // A second analyser for the same book is started from inside the first one's
                // callback, and the test passes only if this nested listener is called too.
                DocumentAnalyzer.create(book).analyze(new ExtractListenerAdapter() {
                    @Override
                    public void onProgress() {
                        called[0] = true;
                    }
                });
            }
        });
        com.iflytek.readassistant.biz.search.ui.SearchActivityTest.await(() -> called[0]);
        assertTrue(called[0]);
    }

    @Test
    public void importPdfFirstAsksForThePluginThenReadsItsPagesThroughTheExtractor() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "report.pdf");
        makePdf(pdf, "Page one of the report.", "Page two of the report.");
        AddLocalFileActivity add = select("report.pdf");
        // Binding to DownloadHandlerService is made to return a binder from a service Robolectric
        // builds, so the download handler can be reached.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                com.iflytek.readassistant.dependency.download.DownloadHandlerService.class),
                Robolectric.buildService(com.iflytek.readassistant.dependency.download.DownloadHandlerService.class)
                        .create().get().onBind(null));

        // A plugin that can't be put in place (so_res is a file here) is downloaded but not loaded.
        File soDirectory = new File(app.getApplicationInfo().dataDir, "so_res");
        // A plain file is created where the so_res directory is expected, and the assertion proves
        // it did not already exist.
        soDirectory.getParentFile().mkdirs();
        assertTrue(soDirectory.createNewFile());
        downloadThePlugin(add);
        // The download finished but the plugin could not be unpacked into the file, so the pdf
        // library still needs loading.
        assertTrue(NovelLibraryManager.getInstance().needsLoad("pdf"));
        // Removing the file lets the second download create the so_res directory.
        assertTrue(soDirectory.delete());
        // Downloaded again, it is unpacked into so_res and loaded; then the import reads the pages.
        downloadThePlugin(add);
        assertEquals(false, NovelLibraryManager.getInstance().needsLoad("pdf"));
        add.findViewById(R.id.explorer_fragment_add_btn).performClick();
        idle();
        // With the plugin loaded, the add button now starts an activity instead of asking for the
        // download.
        assertNotNull(shadowOf(add).getNextStartedActivity());
        DocumentManager player = DocumentManager.getInstance();
        assertEquals(1, player.getSize());
        String text = player.getCurrentReadable().getDisplayText();
        // The extracted text is the failure message, and both pages must be in a single readable.
        assertTrue(text, text.contains("Page one of the report.") && text.contains("Page two of the report."));
    }

    /** Taps add, which asks for the plugin and reads nothing yet, then 下载, and waits for its unpacking and load. */
    private void downloadThePlugin(AddLocalFileActivity add) throws Exception {
        // With the plugin missing, the add button opens a dialog offering the download and reads
        // nothing.
        add.findViewById(R.id.explorer_fragment_add_btn).performClick();
        idle();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(findText(ask.getWindow().getDecorView(), "下载"));
        assertEquals(null, shadowOf(add).getNextStartedActivity());
        click(findText(ask.getWindow().getDecorView(), "下载"));
        // Each poll takes the next recorded service start, and if it targets DownloadService, runs
        // it with flags 0 and start id 1. The wait ends when a new dialog has replaced the ask
        // dialog and shows 下载完成.
        com.iflytek.readassistant.biz.search.ui.SearchActivityTest.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent start = shadowOf(app).getNextStartedService();
                if (start != null && start.getComponent() != null && com.iflytek.ys.common.download.DownloadService.class
                        .getName().equals(start.getComponent().getClassName())) {
                    Robolectric.buildService(com.iflytek.ys.common.download.DownloadService.class, start).create()
                            .startCommand(0, 1);
                }
                return org.robolectric.shadows.ShadowDialog.getLatestDialog() != ask && findText(org.robolectric
                        .shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载完成") != null;
            }
        });
        // Closing the completion dialog leaves later dialog lookups free for the next step.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // The unpacking and the load run on a worker.
        com.iflytek.readassistant.biz.search.ui.SearchActivityTest.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends when the shared executor, cast here to ThreadPoolExecutor, has no
                // task running.
                return ((java.util.concurrent.ThreadPoolExecutor) com.iflytek.ys.core.thread.TaskExecutors.executor)
                        .getActiveCount() == 0;
            }
        });
    }

    @Test
    public void twoOutlineEntriesOnOnePageBothReadThatPage() throws Exception {
        File pdf = new File(Environment.getExternalStorageDirectory(), "outline.pdf");
        makePdf(pdf, "Page one of the report.", "Page two of the report.");
        try (org.apache.pdfbox.pdmodel.PDDocument doc = org.apache.pdfbox.pdmodel.PDDocument.load(pdf)) {
            org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline outline =
                    new org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline();
            String[] titles = {"Preface", "Chapter 1", "Chapter 2"};
            // Preface and Chapter 1 both point at page index 0, and Chapter 2 points at page index
            // 1.
            int[] pages = {0, 0, 1};
            for (int i = 0; i < titles.length; i++) {
                org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem item =
                        new org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem();
                item.setTitle(titles[i]);
                item.setDestination(doc.getPage(pages[i]));
                outline.addLast(item);
            }
            doc.getDocumentCatalog().setDocumentOutline(outline);
            // The outline is written back over the same file the analyser then opens.
            doc.save(pdf);
        }
        com.iflytek.readassistant.route.content.NovelItem book = com.iflytek.readassistant.biz.listenfavorite
                .model.document.DocumentOperationHelper.getInstance().buildNamedRoute(pdf.getPath(), null);
        final DocumentAnalyzer analyzer = DocumentAnalyzer.create(book);
        final boolean[] done = new boolean[1];
        analyzer.analyze(new ExtractListenerAdapter() {
            @Override
            public void onProgress() {
                done[0] = true;
            }
        });
        com.iflytek.readassistant.biz.search.ui.SearchActivityTest.await(() -> done[0]);
        // Three outline entries give three segments even though two of them share a page.
        assertEquals(3, analyzer.getSegmentCount());
        String text = analyzer.getText(analyzer.getSegments().get(0));
        // The text is the failure message, and the first segment, Preface, must read page one.
        assertTrue(text, text.contains("Page one of the report."));
    }

    @Test
    public void scanListsEpubBooksBeforeTxtBooks() throws Exception {
        File txt = new File(Environment.getExternalStorageDirectory(), "长篇.txt");
        // The txt body is longer than the epub's one byte, so epub coming first does not depend on
        // file size.
        write(txt, "第一章 开始\n这是第一章的内容，比电子书更长。\n");
        // The epub sits in a subdirectory, which write creates, so the scan must look below the
        // top level.
        File epub = new File(Environment.getExternalStorageDirectory(), "书/短篇.epub");
        write(epub, "e");
        AddLocalFileActivity add = Robolectric.buildActivity(AddLocalFileActivity.class,
                new Intent(app, AddLocalFileActivity.class)).setup().get();
        idle();
        add.findViewById(R.id.add_document_activity_scantxt_part).performClick();
        idle();
        // The scan page's fragment and its documents list are read directly from their fields.
        final LocalDocumentScanFragment scan = (LocalDocumentScanFragment) add.pagerAdapter.getCurrentFragment();
        // The scan runs in the background, so the test waits until both books are listed.
        com.iflytek.readassistant.biz.search.ui.SearchActivityTest.await(() -> scan.documents.size() >= 2);
        assertEquals(epub.getPath(), scan.documents.get(0).path);
    }

    /**
     * Writes one page per string, each in 12-point Helvetica starting at (72, 700) points from the
     * page's lower-left corner. PDFBox's standard Helvetica uses a Latin encoding, so the page
     * strings here are plain ASCII.
     */
    static void makePdf(File file, String... pages) throws Exception {
        try (org.apache.pdfbox.pdmodel.PDDocument doc = new org.apache.pdfbox.pdmodel.PDDocument()) {
            for (String line : pages) {
                org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
                doc.addPage(page);
                try (org.apache.pdfbox.pdmodel.PDPageContentStream out =
                             new org.apache.pdfbox.pdmodel.PDPageContentStream(doc, page)) {
                    out.beginText();
                    out.setFont(org.apache.pdfbox.pdmodel.font.PDType1Font.HELVETICA, 12);
                    out.newLineAtOffset(72, 700);
                    out.showText(line);
                    out.endText();
                }
            }
            doc.save(file);
        }
    }

    /** Opens the add-local-file page and selects the named file in its list. */
    private AddLocalFileActivity select(String name) {
        AddLocalFileActivity add = Robolectric.buildActivity(AddLocalFileActivity.class,
                new Intent(app, AddLocalFileActivity.class)).setup().get();
        idle();
        ListView list = add.findViewById(R.id.explorer_fragment_listview);
        int row = rowOf(list, name);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return add;
    }

    /**
     * Returns the first adapter position whose freshly built row contains a TextView with exactly
     * the given text, and fails with the missing text in the message otherwise.
     */
    static int rowOf(android.widget.AdapterView<?> list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (findText(v, name) != null) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Parent directories are created first, and any existing file is overwritten with the UTF-8
     * bytes of the text.
     */
    public static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    /**
     * Each pass advances the main looper's clock by one second and runs the tasks then due. The
     * five passes also run tasks posted by earlier tasks, up to five seconds in total.
     */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /**
     * Searches depth-first and returns the first TextView whose whole text equals the given
     * string, or null. A null text is compared as the string "null".
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View view) {
        assertNotNull(view);
        // Climbs from the given view to its nearest clickable ancestor. If none is clickable, the
        // topmost view reached is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
