/*
 * Lists the txt, epub, mobi and pdf books found on storage and imports the checked ones for
 * reading. initContent binds the views, creates the main-thread progress handler and calls
 * onPageShown. onPageShown starts ScanStorageTask on its own thread, and that task reports back
 * through postScanMessage. The documents list is shared between that thread and the UI, so
 * onPageShown and startImport only touch it inside synchronized blocks. startImport gathers the
 * checked paths and either imports them at once or first makes sure the PDF plugin is present,
 * showing a download prompt whose policy later calls startPdfImport. Both import routes end in
 * importFiles.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.chapter.analysis.LocalTxtScanner;
import com.iflytek.readassistant.biz.novel.chapter.analysis.ScanCallback;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.novellib.NovelLibraryManager;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描存储设备上的txt、epub、mobi和pdf书籍，勾选后导入朗读
 */
public final class LocalDocumentScanFragment extends LazyLoadFragment {
    private static final String TAG = "LocalDocumentScanFragment";

    /** 扫描到的文档 */
    final List<DocumentItem> documents = new ArrayList<DocumentItem>();
    /** 选中个数 */
    int checkedCount;

    /**
     * Scan progress area. It is null until initContent runs, and onPageShown treats a null value
     * as "views not ready yet".
     */
    View progressView;
    /**
     * Parent of the RecyclerView. Hiding it hides the list together with anything laid out next to
     * it.
     */
    View listContainer;
    TextView scanCountText;
    TextView foundText;
    RecyclerView recyclerView;
    private TextView addButton;

    final LocalDocumentAdapter adapter = new LocalDocumentAdapter(this);
    final ScanCallback scanCallback = new DocumentScanListener(this);
    private ScanProgressHandler handler;
    /**
     * One listener shared by the add button area and the scan pause button.
     */
    private final View.OnClickListener clickListener = new AddLocalFileClickListener(this);
    private boolean scanStarted;

    @Override
    public int getLayoutResId() {
        return R.layout.ra_fragment_local_doc_scan;
    }

    @Override
    public void initContent(View content) {
        // The handler is bound to the main looper, so messages posted from the scan thread are
        // handled on the UI thread. Until this line runs, postScanMessage drops its messages.
        handler = new ScanProgressHandler(this, Looper.getMainLooper());
        progressView = content.findViewById(R.id.scan_state_part);
        scanCountText = content.findViewById(R.id.scan_file_num_textview);
        foundText = content.findViewById(R.id.scan_result_num_textview);
        recyclerView = content.findViewById(R.id.local_doc_list);
        listContainer = (View) recyclerView.getParent();
        addButton = content.findViewById(R.id.add_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        content.findViewById(R.id.add_btn_part).setOnClickListener(clickListener);
        content.findViewById(R.id.scan_pause_btn).setOnClickListener(clickListener);
        // Runs before any scan has begun, so the button first shows a count of 0.
        refresh();
        SkinManagerImpl.getInstance().applySkinTo(content, true);
        // Called last, so the scan starts only after every view it touches has been found.
        onPageShown();
    }

    /**
     * 页签显示时开始扫描（只扫描一次）
     */
    void onPageShown() {
        // An early call, made before initContent, returns without setting scanStarted, so a later
        // call can still start the scan. After one scan has started, further calls do nothing.
        if (scanStarted || progressView == null) {
            return;
        }
        scanStarted = true;
        progressView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        synchronized (documents) {
            documents.clear();
        }
        checkedCount = 0;
        // The scan runs off the main thread. It reaches back into this fragment through the task
        // object, which holds a reference to it.
        Thread thread = new Thread(new ScanStorageTask(this), "LocalDocumentScan");
        thread.start();
    }

    /**
     * 刷新选中个数和列表
     */
    public final void refresh() {
        // addButton is null before initContent, but the adapter is still told to refresh. For
        // example, with 3 items checked the label reads "开始朗读(3)".
        if (addButton != null) {
            addButton.setText("开始朗读" + "(" + checkedCount + ")");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Cancels the scanner before clearing its callback, and both happen before the fragment is
        // torn down.
        LocalTxtScanner.getInstance().cancel();
        LocalTxtScanner.getInstance().clearCallback();
        super.onDestroy();
    }

    /**
     * 把扫描进度交给主线程
     */
    static void postScanMessage(LocalDocumentScanFragment fragment, int what, int scannedCount, Bundle data) {
        // Before initContent there is no handler, so the progress report is dropped.
        if (fragment.handler == null) {
            return;
        }
        // scannedCount is boxed into Message.obj, and the extra data travels in the message
        // Bundle.
        Message message = fragment.handler.obtainMessage(what, Integer.valueOf(scannedCount));
        message.setData(data);
        fragment.handler.sendMessage(message);
    }

    /**
     * 导入并朗读勾选的文件；含pdf且插件未就绪时先询问下载
     */
    static void startImport(LocalDocumentScanFragment fragment) {
        List<String> paths = new ArrayList<String>();
        synchronized (fragment.documents) {
            for (DocumentItem item : fragment.documents) {
                if (item.checked) {
                    paths.add(item.path);
                }
            }
        }
        // When nothing is checked, the prompt text goes to setSpeakerName and nothing is imported.
        if (paths.isEmpty()) {
            fragment.setSpeakerName("请至少选择一个文件");
            return;
        }
        boolean hasPdf = false;
        for (String path : paths) {
            // The extension is the text after the last dot, compared without case, so
            // "/sdcard/a.PDF" counts as a PDF. With no dot, lastIndexOf gives -1 and the whole
            // path is compared. Null paths are skipped.
            if (path != null && path.substring(path.lastIndexOf(".") + 1).equalsIgnoreCase("pdf")) {
                hasPdf = true;
                break;
            }
        }
        if (hasPdf) {
            NovelLibraryManager manager = NovelLibraryManager.getInstance();
            boolean needsDownload = manager.needsDownload("pdf");
            boolean needsLoad = manager.needsLoad("pdf");
            // Only when the plugin both needs downloading and needs loading does the dialog
            // appear. Its LocalFileTabsContainer policy keeps the paths for later. In every case
            // where needsLoad is false, the import runs directly.
            if (needsDownload && needsLoad) {
                new CommonDialogBuilder().setTitle("支持PDF格式需要下载9.2MB的插件," + "\n确定下载吗？")
                        .setNegativeText("取消").setPositiveText("下载").disableCancel()
                        .setPolicy(new LocalFileTabsContainer(fragment, paths)).show(fragment.getActivity());
                return;
            }
            // The plugin is present but not loaded, so it is loaded here. If loading fails, the
            // import stops with a toast.
            if (!needsDownload && needsLoad && !manager.loadLibrary("pdf")) {
                ToastUtils.show(fragment.getContext(), "PDF解析插件加载失败");
                return;
            }
        }
        importFiles(fragment, paths);
    }

    /**
     * PDF插件下载完成后导入
     */
    static void startPdfImport(LocalDocumentScanFragment fragment, List<String> paths) {
        // The library is loaded only if it still needs loading. If it is already loaded, the
        // import goes straight ahead.
        if (NovelLibraryManager.getInstance().needsLoad("pdf")
                && !NovelLibraryManager.getInstance().loadLibrary("pdf")) {
            ToastUtils.show(fragment.getContext(), "PDF解析插件加载失败");
            return;
        }
        importFiles(fragment, paths);
    }

    private static void importFiles(LocalDocumentScanFragment fragment, List<String> paths) {
        try {
            // Saves the paths in foreground play mode. FinishActivityCallback receives the
            // fragment for when the save completes.
            FileDocumentHandler.getInstance().saveFileDocuments(paths, PlayMode.playForeground,
                    new FinishActivityCallback(fragment));
        } catch (Exception e) {
            // If the save throws, the loading indicator is dismissed and the host activity is
            // closed when the fragment is still attached. The exception is logged and not
            // rethrown.
            FileDocumentHandler.getInstance().dismissLoading();
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
            Logger.error(TAG, "importFiles()", e);
        }
    }
}
