/*
 * Handles a tap on a file list row. A file-system entry whose file is gone is removed from the
 * list by its novel id. A PDF whose parsing library cannot be loaded is reported to the user.
 * Otherwise a wait dialog and a FileDocChapterResolveCallback are built, and a DocumentAnalyzer
 * run is started on the item. Exceptions are caught here: a BookException is shown to the user,
 * and any other exception is only logged.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.model.BookException;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.novellib.NovelLibraryManager;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.adapter.OnItemClickListener;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

final class FileDocClickListener implements OnItemClickListener {
    final FileDocAdapter adapter;

    FileDocClickListener(FileDocAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, Object object, int id) {
        @SuppressWarnings("unchecked")
        IndexedItem<NovelItem> itemHolder = (IndexedItem<NovelItem>) object;

        switch (id) {
            case R.id.ra_view_file_item_root:
                try{

                NovelItem data = itemHolder.content;
                // Only file-system entries are checked on disk; entries from other sources go on
                // to parsing without a local file check.
                if (data.getSource() == FileSource.file_system && !FileUtils.isFileExist(data.getFilePath())) {
                    // 如果文件不存在, toast提示, 并删除列表内容
                    ToastUtils.show(adapter.context, "文件已被删除");
                    NovelListController.getInstance().deleteItemByKey(data.getNovelId());
                } else {
                    String filePath = data.getFilePath();
                    // The extension is the text after the last dot, compared ignoring case: for a
                    // path ending in book.PDF it is PDF, and with no dot lastIndexOf gives -1 so
                    // the whole path is compared. The library is loaded only when needsLoad
                    // reports it is needed, and the toast appears only if that load fails.
                    if (!StringUtils.isEmpty(filePath)
                            && filePath.substring(filePath.lastIndexOf(".") + 1)
                            .equalsIgnoreCase("pdf")
                            && NovelLibraryManager.getInstance().needsLoad("pdf")
                            && !NovelLibraryManager.getInstance().loadLibrary("pdf")) {
                        ToastUtils.show(adapter.context, "PDF解析插件加载失败");
                    } else {
                        // Cleared before each run, so a cancel from an earlier dialog does not
                        // suppress this result.
                        adapter.isCanceled = false;
                        // The dialog is not shown here; the callback's onStart shows it.
                        ArticleEditWaitDialog loading = new ArticleEditWaitDialog(adapter.context);
                        loading.setMainHint("正在获取文章章节");
                        loading.setCanceledOnTouchOutside(false);
                        // Cancelling sets isCanceled, and the callback then drops the result.
                        loading.setOnCancelListener(new FileDocCancelListener(adapter));

                        // 解析文章为章节形式
                        DocumentAnalyzer analyzer = DocumentAnalyzer.create(data);
                        analyzer.analyze(new FileDocChapterResolveCallback(adapter,loading, data ,analyzer));
                    }
                }


                    // Reached after every branch above that does not throw, including the
                    // missing-file and PDF-failure cases.
                    DefaultUmengEventHelper.recordEvent("homeFile_list_click");
                    DataStatisticsHelper.recordOpEvent("FT14007");
                }catch(BookException exp){
                    // The message is the exception text, a full-width colon and the file name. The
                    // loading dialog of the FileDocumentHandler singleton is also closed.
                    adapter.showToast(exp.getMessage()+"："+exp.getFileName());
                    FileDocumentHandler.getInstance().dismissLoading();
                    Logger.error("FileDocItemAdapter", exp.getMessage(), exp);
                }catch (Exception e) {
                    Logger.error("FileDocItemAdapter", e.getMessage(), e);
                }
                break;
            default:
                break;
        }
    }
}
