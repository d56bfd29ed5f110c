/*
 * Runs when the start-reading button is tapped. It gathers the paths of ticked rows in list order,
 * records statistics with their file names, and starts reading them through the fragment. When a
 * PDF is selected and the PDF plugin needs both download and load, a confirm dialog backed by
 * PdfDownloadDialog is shown instead. When the plugin only needs loading, it is loaded first, and
 * a failed load stops the import. With nothing ticked, setSpeakerName is called with a prompt
 * instead.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.biz.novel.model.BookException;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.novellib.NovelLibraryManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ImportClickListener implements View.OnClickListener {
    final ExplorerFragment fragment;

    ImportClickListener(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 数据统计
        try {
            // Recorded on every tap, before checking whether anything is ticked.
            DataStatisticsHelper.recordOpEvent("FT14016");
            List selectedPaths = new ArrayList();
            int i = 0;
            while (i < this.fragment.fileItems.size()) {
                // Each row map must hold a Boolean under isChecked; loadFileList seeds it as
                // false.
                if (((Boolean) ((Map) this.fragment.fileItems.get(i)).get("isChecked")).booleanValue())
                    selectedPaths.add((String) ((Map) this.fragment.fileItems.get(i)).get("path"));
                ++i;
            }

            if (!(selectedPaths.isEmpty())) {
                // Joins the bare file names with " + ", so "/sdcard/a.txt" and "/sdcard/b.pdf"
                // give "a.txt + b.pdf".
                String names = "";
                i = 0;
                while (i < selectedPaths.size()) {
                    names = names + ((String) selectedPaths.get(i)).substring(((String) selectedPaths.get(i)).lastIndexOf("/") + 1);
                    if (i != selectedPaths.size() - 1)
                        names = names + " + ";
                    ++i;
                }

                HashMap eventMap = new HashMap();
                eventMap.put("importFile_read_onclick", names);

                UMengStatsHelper.getInstance();
                UMengStatsHelper.recordEventValue(this.fragment.getContext(), "importFile_read_onclick", eventMap);
                DataStatisticsHelper.recordOpEventWithBuilder("FT01003", EventExtraBuilder.newBuilder().putExtra("d_scene", "0").putExtra("d_name", names));
                boolean hasPdf = false;
                int j = 0;
                while (j < selectedPaths.size()) {
                    String path = (String) selectedPaths.get(j);
                    // The extension is the text after the last dot, compared ignoring case, so
                    // "/sdcard/a.PDF" counts; the first match ends the scan.
                    if (!StringUtils.isEmpty(path) && path.substring(path.lastIndexOf(".") + 1).equalsIgnoreCase("pdf")) {
                        hasPdf = true;
                        break;
                    }
                    ++j;
                }

                if (hasPdf) {
                    boolean needsDownload = NovelLibraryManager.getInstance().needsDownload("pdf");
                    boolean needsLoad = NovelLibraryManager.getInstance().needsLoad("pdf");
                    // The dialog appears only when both steps are needed; if the plugin needs
                    // downloading but not loading, the code goes straight to reading.
                    if (needsDownload && needsLoad) {
                        PdfDownloadDialog downloadPolicy = new PdfDownloadDialog(this, selectedPaths);
                        new CommonDialogBuilder().setTitle("支持PDF格式需要下载9.2MB的插件," + "\n确定下载吗？").setNegativeText("取消").setPositiveText("下载").disableCancel().setPolicy(downloadPolicy).show(this.fragment.getActivity());
                        return;
                    }
                    // If the plugin is present but not loaded, it is loaded now, and a failed load
                    // shows a toast and aborts.
                    if (!needsDownload && needsLoad && !NovelLibraryManager.getInstance().loadLibrary("pdf")) {
                        ToastUtils.show(this.fragment.getContext(), "PDF解析插件加载失败");
                        return;
                    }
                    this.fragment.startReading(selectedPaths);
                    return;
                }
                this.fragment.startReading(selectedPaths);
                return;
            }
            this.fragment.setSpeakerName("请至少选择一个文件");
        } catch (BookException bookException) {
            FileDocumentHandler.getInstance().dismissLoading();
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
            Logger.error("ExplorerFragment", bookException.getMessage(), bookException);
        } catch (Exception exception) {
            Logger.error("ExplorerFragment", exception.getMessage(), exception);
        }
    }
}
