/*
 * Dialog button policy for the PDF plugin prompt, holding the scan fragment and the checked paths.
 * When isPositiveEnabled runs, it checks the network, opens a DownloadingDialog whose buttons go
 * to a ScanActionListener, and starts the "pdf" download. The download callbacks go to a
 * DownloadCallbackForwarder that also holds that dialog.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;
import com.iflytek.readassistant.download.dialog.DownloadingDialog;
import com.iflytek.readassistant.novellib.NovelLibraryManager;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

/**
 * 扫描页的PDF插件下载询问：确定后下载插件，下载完成确认即导入选中的文件
 */
final class LocalFileTabsContainer extends ButtonPolicy {
    final LocalDocumentScanFragment fragment;
    /** 选中的文件路径 */
    final List<String> file;

    LocalFileTabsContainer(LocalDocumentScanFragment fragment, List<String> file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final boolean isPositiveEnabled() {
        // With no network, only a toast is shown, no download starts, and true is returned.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(fragment.getContext(), "下载失败 当前网络不可用");
            return true;
        }
        DownloadingDialog downloadingDialog = new DownloadingDialog(fragment.getContext());
        downloadingDialog.setListener(new ScanActionListener(this));
        downloadingDialog.show();
        NovelLibraryManager.getInstance().startDownload("pdf", new DownloadCallbackForwarder(this, downloadingDialog));
        // The download is already running here, and the base policy's answer is returned.
        return super.isPositiveEnabled();
    }
}
