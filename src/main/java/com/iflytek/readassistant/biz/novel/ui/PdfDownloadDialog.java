/*
 * Button policy for the PDF plugin download prompt; it holds the import listener and the selected
 * paths. Its positive action checks the network and, when the network is available, creates a
 * DownloadingDialog and starts the "pdf" download with listeners that receive this policy.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;
import com.iflytek.readassistant.download.dialog.DownloadingDialog;
import com.iflytek.readassistant.novellib.NovelLibraryManager;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.List;

final class PdfDownloadDialog extends ButtonPolicy {
    final ImportClickListener importListener;
    final List pdfPaths;

    PdfDownloadDialog(ImportClickListener importListener, List paths) {
        this.importListener = importListener;
        this.pdfPaths = paths;
    }

    @Override
    public final boolean isNegativeEnabled() {
        return super.isNegativeEnabled();
    }

    /**
     * Without network, a toast is shown and true is returned; otherwise the download starts and
     * the base class result is returned.
     */
    @Override
    public final boolean isPositiveEnabled() {
        boolean handled;
        if (!(NetworkUtils.isNetworkAvailable())) {
            ToastUtils.show(this.importListener.fragment.getContext(), "下载失败 当前网络不可用");
            handled = true;
        } else {
            // The dialog is created with the fragment's context and handed to the download
            // listener together with this policy.
            DownloadingDialog downloadingDialog = new DownloadingDialog(this.importListener.fragment.getContext());
            downloadingDialog.setListener(new PdfDialogListener(this));
            NovelLibraryManager.getInstance().startDownload("pdf", new PdfDownloadListener(this, downloadingDialog));
            handled = super.isPositiveEnabled();
        }
        return handled;
    }
}
