/*
 * Turns picked file paths into NovelItems and plays documents, through a lazily created singleton.
 * saveFileDocuments builds an item for each path, starts chapter parsing for the item at index 0
 * behind an optional loading dialog, and queues description extraction for all built items.
 * playDocument and prepareDocument start a parse that ends in playback through
 * PlayBackgroundCallback, and foreground mode also opens the broadcast page. The loadingDialog and
 * canceled fields are shared with ResolveCancelListener, and dismissLoading closes the dialog.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentOperationHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.RouteBuilder;
import com.iflytek.readassistant.biz.novel.file.FileDescriptionHelper;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说：文章通用处理过程
 */
public class FileDocumentHandler {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile FileDocumentHandler instance;
    /**
     * Set only when the first item's parse needs a visible wait; dismissLoading closes and clears
     * it.
     */
    ArticleEditWaitDialog loadingDialog;// 加载框
    /**
     * Cleared before the first item's parse and set by ResolveCancelListener when the dialog is
     * cancelled; volatile, so that write is seen by other threads.
     */
    volatile boolean canceled; // 判断用户是否取消了加载动作
    /**
     * buildNamedRoute turns a path and a speaker into a NovelItem, or returns null.
     */
    private RouteBuilder documentModel;

    private FileDocumentHandler() {
        this.documentModel = DocumentOperationHelper.getInstance();
    }

    public static FileDocumentHandler getInstance() {
        // The first check avoids locking once the instance exists. The second check, under the
        // class lock, stops two threads from both creating one.
        if (null == instance) {
            synchronized (FileDocumentHandler.class) {
                if (null == instance) {
                    instance = new FileDocumentHandler();
                }
            }
        }
        return instance;
    }

    // 通知结束
    static void notifyFinished(OnFinishCallback onFinishCallback) {
        if (onFinishCallback != null) {
            onFinishCallback.onFinished();
        }
    }

    /**
     * 根据文件路径保存文档
     *
     * @param filePathList  文件路径
     * @param playMode 播放模式
     */
    public final void saveFileDocuments(List<String> filePathList, PlayMode playMode,
                                        OnFinishCallback onFinishCallback) {
        Logger.debug("FileDocumentHandler", "saveFileDocument()| filePathList= " + filePathList
                + " playMode= " + playMode);

        // Null or empty input returns without building anything and without signalling finish.
        if (CollectionUtils.isEmpty(filePathList)) {
            return;
        }

        SpeakerInfo speakerInfo = SpeakerManager.getInstance().getCurrentSpeaker();// 发音人
        List<NovelItem> infoList = new ArrayList<>();
        boolean notify = false;// 是否通知结束，即： 接口回调 上层操作
        NovelItem novelItem;
        // Paths are walked from last to first, so index 0 is handled last and infoList holds items
        // in reverse order: paths A, B, C that all resolve give C, B, A. Only the final value of
        // notify matters, and it is true only when the path at index 0 yields no item. For
        // example, with B null and A valid, B sets notify and A clears it, leaving A's handling to
        // signal finish.
        for (int i = filePathList.size() - 1; i >= 0; i--) {
            String filePath = filePathList.get(i);

            novelItem = documentModel.buildNamedRoute(filePath, speakerInfo);
            if (novelItem == null) {
                Logger.debug("FileDocumentHandler", "saveFileDocument()| document info is null");
                // A path that yields no item is skipped, and finish is then signalled after the
                // loop unless the first item signals it itself.
                notify = true;
                continue;
            }
            infoList.add(novelItem);

            // 只有列表第一个文档需要播放时才展示加载框
            if (i == 0) {
                canceled = false;
                // The first item signals finish itself, directly or via the parse/cancel callbacks.
                notify = false;
                // A wait dialog is needed only when chapters still have to be parsed from a real
                // file and the mode will play it; in the other cases, finish is signalled at once.
                boolean needShowLoading = novelItem.getChapterList() == null
                        && !StringUtils.isEmpty(novelItem.getFilePath())
                        && (PlayMode.playForeground == playMode || PlayMode.playBackground == playMode);
                if (needShowLoading) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    // Without a top activity there is nowhere to show the dialog, so finish is
                    // signalled immediately while parsing still starts.
                    if (activity != null) {
                        loadingDialog = new ArticleEditWaitDialog(activity);
                        loadingDialog.setMainHint("正在获取文章章节");
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setOnCancelListener(new ResolveCancelListener(this, onFinishCallback, novelItem));
                        loadingDialog.show();
                    } else {
                        notifyFinished(onFinishCallback);
                    }
                } else {
                    notifyFinished(onFinishCallback);
                }

                // 解析本地文件
                DocumentAnalyzer analyzer = DocumentAnalyzer.create(novelItem);
                analyzer.analyze(new PlayChapterResolveCallback(this,novelItem, playMode, onFinishCallback)); // 设置监听
            }
        }

        NovelItem[] pendingList = infoList.toArray(new NovelItem[infoList.size()]);
        // Descriptions are extracted for every item that was built, not just the first.
        FileDescriptionHelper.extractAsync(pendingList);

        if (notify) {
            notifyFinished(onFinishCallback);
        }
    }

    // 按播放模式播报文档，前台播放时打开播报页面
    void playDocument(NovelItem documentInfo, PlayMode playMode, boolean playImmediately, boolean launchDirectly) {
        Logger.debug("FileDocumentHandler", "playDocument()| documentInfo= " + documentInfo
                + " playMode= " + playMode + " playImmediately= " + playImmediately);
        if (documentInfo == null || playMode == null) {
            return;
        }
        switch (playMode) {
            case playBackground:
                prepareDocument(documentInfo, playImmediately);
                break;
            case playForeground:
                prepareDocument(documentInfo, playImmediately);
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity == null) {
                    Logger.debug("FileDocumentHandler", "launchActivity()| activity is null");
                    break;
                }
                // When not launching directly, the page is opened with an implicit action limited
                // to this app's package by setPackage; otherwise an explicit intent to
                // BroadcastActivity is used.
                if (!launchDirectly) {
                    Intent intent = new Intent("com.iflytek.readassistant.voicereader.ENTER_BROADCAST_ACTIVITY");
                    intent.setPackage(activity.getPackageName());
                    AndroidUtil.startIntent(activity, intent);
                    break;
                }
                AndroidUtil.startIntent(activity, new Intent(activity, BroadcastActivity.class));
                break;
            default:
                break;
        }
    }

    // 解析文档后直接进行播报
    final boolean prepareDocument(NovelItem historyItem, boolean isPlay) {
        // Parsing and playback start only when isPlay is true; the return value is true either
        // way.
        if (isPlay) {// 直接播放解析这个
            DocumentAnalyzer analyzer = new DocumentAnalyzer(historyItem);
            analyzer.analyze(new PlayBackgroundCallback(this, historyItem, analyzer));
        }
        return true;
    }


    // 关闭加载框
    public final void dismissLoading() {
        // Clearing the field makes repeat calls no-ops until a new dialog is created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
