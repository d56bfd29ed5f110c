/*
 * Handles taps on a search result's root view. In normal mode, a novel whose file-system copy has
 * vanished is toasted as deleted and removed from the novel list. Otherwise a wait dialog is shown
 * and a DocumentAnalyzer is started, with ChapterResolveCallback reporting back. In any other
 * mode, the novel is sent to the detail screen as a serializable extra.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.adapter.OnItemClickListener;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.ui.ToastUtils;

final class ResultItemClickListener implements OnItemClickListener {

    final LocalNovelSearchAdapter adapter;
    ResultItemClickListener(LocalNovelSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(View view, Object data, int viewId) {

        NovelItem item = (NovelItem) data;

        switch (viewId) {
            case R.id.local_novel_search_item_root: {
                // A null item ignores the tap.
                if (item != null) {
                    if (adapter.mode == DisplayMode.MODE_NORMAL) {
                        // Only novels from the file system are checked on disk; other sources go
                        // straight to analysis.
                        if(FileSource.file_system == item.getSource() && !FileUtils.exists(item.getFilePath())) {
                            ToastUtils.show(adapter.context, "文件已被删除");
                            NovelListController.getInstance().deleteItemByKey(item.getNovelId());
                        } else{
                            // Cleared before each analysis so a cancel from an earlier tap cannot
                            // suppress this one's result.
                            adapter.canceled = false;
                            ArticleEditWaitDialog waitDialog = new ArticleEditWaitDialog(
                                    adapter.context);
                            waitDialog.setMainHint("正在获取文章章节");
                            // Outside touches do not cancel the dialog, so DialogCancelListener
                            // fires only through other cancel paths.
                            waitDialog.setCanceledOnTouchOutside(false);
                            waitDialog.setOnCancelListener(new DialogCancelListener(adapter));
                            waitDialog.show();
                            DocumentAnalyzer documentAnalyzer = DocumentAnalyzer.create(item);
                            documentAnalyzer.analyze(new ChapterResolveCallback(adapter, waitDialog, item, documentAnalyzer));
                            break;
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EXTRA_NOVEL_ITEM", item);
                        AndroidUtil.gotoActivity(adapter.context, NovelDetailActivity.class, bundle);
                    }
                }
                break;
            }
        }
    }

}
