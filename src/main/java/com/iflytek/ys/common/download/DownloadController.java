/*
 * Gives app code one entry point for downloads keyed by URL and hands the work to the shared
 * DownloadManager. There is a single instance, built from the application context. Building it
 * registers a DownloadReceiver for ten download status actions and subscribes to NetworkMonitor,
 * so it must exist before those broadcasts matter. startDownload checks the input and runs
 * DownloadPrecheck, then looks the URL up and either adds a new task or reacts to the stored
 * task's status. Errors reach listeners through the shared DownloadListeners notifier, not through
 * return values.
 */
package com.iflytek.ys.common.download;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.iflytek.ys.common.download.callback.DownloadListener;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;
import com.iflytek.ys.core.network.ConnectivityListener;
import com.iflytek.ys.core.network.NetworkMonitor;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.util.ArrayList;

public class DownloadController implements ConnectivityListener{
    private DownloadReceiver receiver;
    private Context appContext;
    private static volatile DownloadController instance;
    private boolean receiverRegistered = false;
    private DownloadManager taskManager;
    /**
     * Shared singleton, so listeners added through registerCallback join the same set that other
     * code notifies.
     */
    DownloadListeners notifier = DownloadListeners.getInstance();
    
    private DownloadController(Context context) {
        // Keeping only the application context lets the singleton outlive the caller without
        // holding on to it.
        appContext = context.getApplicationContext();
        taskManager = DownloadManager.getInstance(appContext);
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.iflytek.ys.common.download.download.all.removed");
            filter.addAction("com.iflytek.ys.common.download.download.all.stopped");
            filter.addAction("com.iflytek.ys.common.download.download.error");
            filter.addAction("com.iflytek.ys.common.download.download.finished");
            filter.addAction("com.iflytek.ys.common.download.download.pending");
            filter.addAction("com.iflytek.ys.common.download.download.removed");
            filter.addAction("com.iflytek.ys.common.download.download.running");
            filter.addAction("com.iflytek.ys.common.download.download.started");
            filter.addAction("com.iflytek.ys.common.download.download.stopped");
            filter.addAction("com.iflytek.ys.common.download.download.waiting");

            // The receiver is given this controller so it can route status broadcasts back here.
            receiver = new DownloadReceiver(this);
            appContext.registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
        
        NetworkMonitor.getInstance().addListener(this);
    }

    /** 获取实例 */
    public static DownloadController getInstance(Context context) {
        // Double-checked locking over the volatile field; only the first caller's context is used,
        // and later contexts are ignored once the instance exists.
        if (instance == null) {
            synchronized (DownloadController.class) {
                if (instance == null) {
                    instance = new DownloadController(context);
                }
            }
        }
        return instance;
    }
    
    public final void registerCallback(DownloadListener listener) {
        notifier.addListener(listener);
    }

    /***
     * 添加下载任务
     * 
     * @param info 下载实体类
     */
    public final void startDownload(DownloadInfo info) {
        if (info == null) {
            Logger.debug("DownloadController", "startDownload | download info is null");
            return;
        }

        // 检查下载url
        String url = info.getUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.debug("DownloadController", "startDownload | download url is null");
            return;
        }

        // 下载前预处理，检查网络、存储权限、磁盘空间等
        String errorCode = DownloadPrecheck.getPrecheckCode();
        // Only these three precheck codes abort; any other returned code lets the download go
        // ahead. The caller's own info is marked as an error before listeners are notified.
        if ("801801".equals(errorCode) ||
        		"900".equals(errorCode) ||
        		"801802".equals(errorCode)) {
        	Logger.debug("DownloadController", "download error | errorCode = " + errorCode);
        	info.setStatus(DownloadStatus.error);
        	notifier.notifyError(info, errorCode);
			return;
		} 

        // Tasks are matched by URL alone, so a second request for the same URL reuses the stored
        // record instead of adding a duplicate.
        DownloadInfo realInfo = taskManager.getTaskByUrl(url);
        // 数据库中没有下载任务
        if (realInfo == null) {
            downloadTask(info, false);
            return;
        }
        
        // Pending, running and waiting tasks are only reported back, with 901 or 906, and are
        // otherwise left alone.
        switch (realInfo.getStatus()) {
            case pending:
            case running: {
                Logger.debug("DownloadController", "download task already exist");
                notifier.notifyError(realInfo, "901");
                break;
            }
            
            case waiting: {
                Logger.debug("DownloadController", "download task out of max download queue, waiting");
                notifier.notifyError(realInfo, "906");
                break;
            }
            
            case success: {
            	String filePath = realInfo.getFilePath();
                if (!TextUtils.isEmpty(filePath)) {
                	File file = new File(filePath);
                	// A finished task whose file is gone, or whose size differs from the stored
                	// total (for example 500 bytes on disk against 1000 expected), is removed so
                	// that a later startDownload can add it fresh. This call itself starts nothing
                	// and notifies nobody. A finished task with an empty path is ignored.
                	if (!file.exists()
                			|| file.length() != realInfo.getTotalBytes()) {
                		long taskId = realInfo.getId();
                		taskManager.removeTask(taskId);
                	} else {
                		notifier.notifyError(realInfo, "907");
                	}
                }
                break;
            }
            
            // Any other status, such as stopped or error, resumes the stored task by its id
            // instead of creating a new one.
            default: {
                downloadTask(realInfo, true);
                break;
            }
        }
    }

    /***
     * 恢复下载任务
     * 
     * @param url 下载地址
     */
    public final void resumeDownload(String url) {
        if (url == null) {
            Logger.debug("DownloadController", "resumeDownloadTask | url is null");
            return;
        }

        // Resuming goes through the stored record, so a URL that was never added is only logged.
        DownloadInfo info = queryTask(url);
        if (info == null) {
            Logger.debug("DownloadController", "resumeDownloadTask | info is null");
            return;
        }

        if (taskManager != null) {
        	// 下载前预处理，检查网络、存储权限、磁盘空间等
            String errorCode = DownloadPrecheck.getPrecheckCode();
            if ("801801".equals(errorCode) ||
            		"900".equals(errorCode) ||
            		"801802".equals(errorCode)) {
            	Logger.debug("DownloadController", "download error | errorCode = " + errorCode);
            	info.setStatus(DownloadStatus.error);
            	notifier.notifyError(info, errorCode);
    			return;
    		} 
            taskManager.resumeTask(info.getId());
        }
    }

    /***
     * 删除下载任务
     * 
     * @param url 下载地址
     */
    public final void removeDownload(String url) {
        if (url == null) {
            Logger.debug("DownloadController", "removeDownloadTask | url is null");
            return;
        }

        if (taskManager != null)
            taskManager.deleteTask(url);
    }
    
    /***
     * 查询下载任务
     * 
     * @param url 下载地址
     */
    public final DownloadInfo queryTask(String url) {
        if (url == null) {
            Logger.debug("DownloadController", "queryTask | url is null");
            return null;
        }
        // Returns null both when no task matches and when no manager is present.
        return taskManager != null ? taskManager.getTaskByUrl(url) : null;
    }
    
    /***
	 * 查询所有下载任务
	 * 
	 * @return 下载任务列表
	 */
	public final ArrayList<DownloadInfo> getAllTasks() {
		return taskManager != null ? taskManager.getAllTasks() : null;
	}

    /** 下载任务 */
    private void downloadTask(DownloadInfo info, boolean restart) {
        if (info == null) {
            Logger.debug("DownloadController", "download()| download info is null");
            return;
        }
        
        // 已有任务直接resume，新任务先确定保存目录再添加
        if (restart) {
            // A restart reuses the stored id and settings; none of the fields set below are
            // applied again.
            taskManager.resumeTask(info.getId());
        } else {
	        String filePath = info.getFilePath();
	        // The save directory is the parent of the requested file path, or the app's download
	        // directory when no path was given, and it is created up front.
	        String specifiedPath = FileUtils.getParentPath(filePath);
	        if(TextUtils.isEmpty(specifiedPath))
	            specifiedPath = FileUtils.getDownloadDir(appContext).getAbsolutePath();
	        FileUtils.mkdirs(specifiedPath);
	        
	        // Range is always on, so in DownloadService a stopped or failed task keeps its record
	        // and partial file. Cover is on only when the caller named a file. deleteDb false
	        // keeps the record after the download finishes, which is what lets startDownload
	        // detect finished tasks.
	        info.setRange(true).setCover(TextUtils.isEmpty(filePath) ? false : true)
	            .setDeleteDb(false).setSpecifiedPath(specifiedPath);
	        taskManager.addTask(info);
        }
    }
}
