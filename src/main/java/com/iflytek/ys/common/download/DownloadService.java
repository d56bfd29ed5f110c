/*
 * Runs queued downloads inside a started Android service, driven by intents and by callbacks from
 * DownloadTask objects. onStartCommand turns each integer action into a DownloadHandler message.
 * Each task callback (start, progress, finish, error) is likewise posted as a message instead of
 * being applied on the spot. Live state is kept in two maps keyed by task id: running tasks paired
 * with their DownloadTask, and waiting tasks. The task database holds the durable copy, and the
 * manager's limits decide which tasks may run. Status changes are broadcast through
 * DownloadBroadcaster and, for visible tasks, reported to the binder. When a task ends, waiting
 * tasks are started in turn.
 */
package com.iflytek.ys.common.download;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;

import com.iflytek.ys.common.download.db.DownloadTaskDatabase;
import com.iflytek.ys.common.download.core.DownloadBroadcaster;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;
import com.iflytek.ys.core.download.api.DownloadCallback;
import com.iflytek.ys.core.download.api.DownloadTask;
import com.iflytek.ys.core.download.event.DownloadEventListener;
import com.iflytek.ys.core.download.impl.DownloadTaskImpl;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** 下载Service */
public class DownloadService extends Service implements DownloadCallback, DownloadEventListener {
    DownloadTaskDatabase  taskDao;
    DownloadManager       taskManager;
    /** 等待下载队列 */ ConcurrentHashMap<Long, DownloadInfo> waitingTasks;
    /** 正在下载队列 */ ConcurrentHashMap<Long, TaskHolder> runningTasks;
    /**
     * Broadcasts the status transitions made below: pending, waiting, started, running, finished,
     * stopped, removed and error.
     */
    DownloadBroadcaster   statusRecorder;
    DownloadHandler       handler;
    /** Handler线程 */  private HandlerThread handlerThread;
    /** 绑定远程Handler服务 */ private DownloadServiceConnection  serviceConnection;
    /** 远程Handler服务是否绑定  */ private boolean  serviceBound;
    /**
     * Receives change, removal and clear notices; most per-task updates go to it only for tasks
     * whose isVisible() is true.
     */
    DownloadBinder        binder;
    /** TAG */   static final String TAG = DownloadService.class.getSimpleName();
    Object lock = new Object();

    /**
     * Binding is refused, so the service can only be driven by start intents.
     */
    @Override public IBinder onBind(Intent intent) {
    	throw new UnsupportedOperationException("Cannot bind to Download Service");
    }

    @Override public void onCreate() {
        super.onCreate();

        // Bind service to DownloadHandler
        if(!serviceBound)
        {
            try {
                if(serviceConnection == null)
                    serviceConnection = new DownloadServiceConnection(this);
                Intent callIntent = new Intent();
                callIntent.setAction("com.iflytek.ys.common.download.download.handler_service");
                callIntent.setPackage(this.getPackageName());
                serviceBound = this.bindService(callIntent, serviceConnection, Service.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
                serviceBound = false;
            }
        }

        // Creates Download Handler
        handlerThread = new HandlerThread("Download Handler Thread", 11);
        handlerThread.start();
        // DownloadHandler gets the looper of its own thread, which must be started first because
        // getLooper() returns null for a thread that is not alive.
        handler = new DownloadHandler(this, handlerThread.getLooper());

        // Initialize the datas.  
        taskManager = DownloadManager.getInstance(getApplicationContext());
        // The database comes from the shared manager, so the controller and this service read the
        // same stored tasks.
        taskDao = taskManager.getDbHelper();
        statusRecorder = new DownloadBroadcaster(this);
        waitingTasks = new ConcurrentHashMap<Long, DownloadInfo>();
        runningTasks = new ConcurrentHashMap<Long, TaskHolder>();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The int action picks a handler message type. Actions 2, 4, 5, 1001, 1002 and 1003
            // send only the task id; 1, 6, 7 and 12 send the whole info; 3 and 8 send nothing; 9
            // sends the visibility extra, which defaults to 1. Unknown actions are ignored.
            int action = intent.getIntExtra("com.iflytek.ys.common.download.download.action", 0);
            DownloadInfo downloadInfo = (DownloadInfo)intent.getSerializableExtra("EXTRA_DOWNLOAD_INFO");
            if(Logger.isDebugEnabled())
                Logger.debug(TAG, "parseDownloadInfoFromIntent| action = " + action);
            switch (action) {
            case 1:
                handler.enqueue(handler.obtainMessage(11, downloadInfo));
                break;

            case 2:
                handler.enqueue(handler.obtainMessage(16, downloadInfo.getId()));
                break;

            case 3:
                handler.enqueue(handler.obtainMessage(19));
                break;

            case 4:
                handler.enqueue(handler.obtainMessage(15, downloadInfo.getId()));
                break;

            case 5:
                handler.enqueue(handler.obtainMessage(17, downloadInfo.getId()));
                break;

            case 6:
                handler.enqueue(handler.obtainMessage(14, downloadInfo));
                break;

            case 7:
                handler.enqueue(handler.obtainMessage(13, downloadInfo));
                break;

            case 8:
                handler.enqueue(handler.obtainMessage(18));
                break;

            case 9:
            {
                int visibility = intent.getIntExtra("visibility", 1);
                handler.enqueue(handler.obtainMessage(12, visibility));
                
                break;
            }

            case 12:
                handler.enqueue(handler.obtainMessage(21, downloadInfo));
                break;

            case 1001:
                handler.enqueue(handler.obtainMessage(22, downloadInfo.getId()));
                break;

            case 1002:
                handler.enqueue(handler.obtainMessage(23, downloadInfo.getId()));
                break;

            case 1003:
                handler.enqueue(handler.obtainMessage(24, downloadInfo.getId()));
                break;

            default:
                break;
            }
        }
        // START_NOT_STICKY means that if the system kills the service it is not recreated to
        // redeliver this intent.
        return START_NOT_STICKY;
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        // Each running task is cancelled. Range tasks are saved as stopped so they can resume
        // later, while non-range tasks lose both their record and their partial file. Waiting
        // tasks are cleared and the all-stopped broadcast is sent only when something was running.
        if(runningTasks.size() > 0)
        {
            for (TaskHolder holder : runningTasks.values()) {
                holder.task.cancel();
                
                DownloadInfo downloadInfo = holder.info;
                downloadInfo.setStatus(DownloadStatus.stopped);
                if(downloadInfo.isRange()) {
                    taskDao.updateInfo(downloadInfo);
                }
                else {
                    taskDao.deleteInfoById(downloadInfo.getId());
                    deleteLocalFile(downloadInfo.getFilePath());
                }
            }
            runningTasks.clear();
            waitingTasks.clear();
            
            statusRecorder.sendAllStopped();
        }
        unbindHandlerService();
        handler.shutdown();
    }

    /** Unbind Handler Service */
    final void unbindHandlerService() {
        try {
            if(serviceBound)
            {
                // The flag is cleared before unbinding, so a second call, for example from
                // checkServiceCanStop followed by onDestroy, does nothing.
                serviceBound = false;
                unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a download task, or puts it into the waiting queue if it cannot start yet
     * 
     * @param downloadInfo
     *            the download task info
     */
    private void startTask(DownloadInfo downloadInfo) {
        // 1. Check if download task is exist
        if (runningTasks.get(downloadInfo.getId()) != null) {
            // A task already in the running map is rejected with error 801704, and the running
            // copy is left untouched.
            downloadInfo.setStatus(DownloadStatus.error);
            downloadInfo.setErrorCode("801704");
            statusRecorder.sendError(downloadInfo);
            return;
        }
        
        // 2. Check if the task is in waiting
        boolean wasWaiting = waitingTasks.get(downloadInfo.getId()) != null ? true : false;
        
        // 3. Check if new task can start
        boolean enqueue = canStartTask(downloadInfo);
        
        // 4. Start download task
        if(enqueue)
        {
            // Create a download task
            long id = downloadInfo.getId();
            // The task is created and started, then registered as running with status pending;
            // that status is written to the database before the pending broadcast.
            int type = downloadInfo.getType();
            DownloadTask task = new DownloadTaskImpl(id, type);
            task.setCallback(this);
            task.start(downloadInfo.getUrl(), downloadInfo.getFilePath(), downloadInfo.getSpecifiedPath(),
                    downloadInfo.isCover(), downloadInfo.getETag());

            TaskHolder holder = new TaskHolder();
            holder.info = downloadInfo;
            holder.task = task;
            downloadInfo.setStatus(DownloadStatus.pending);
            runningTasks.put(downloadInfo.getId(), holder);
            taskDao.updateInfo(downloadInfo);
            
            // Starting a waiting task moves it out of the waiting map here, which is why
            // startWaitingTasks can call startTask while iterating that ConcurrentHashMap.
            if(wasWaiting)
        		waitingTasks.remove(downloadInfo.getId());
            statusRecorder.sendPending(downloadInfo);
            if (downloadInfo.isVisible())
				binder.onTaskChanged(downloadInfo);
        } 
        // 5. Enqueue waiting
        else if(!wasWaiting)
        {
            // Reached only for a task not already waiting; a waiting task that still cannot start
            // stays as it is, with no repeated broadcast.
            downloadInfo.setStatus(DownloadStatus.waiting);
            waitingTasks.put(downloadInfo.getId(), downloadInfo);
            taskDao.updateInfo(downloadInfo);
			statusRecorder.sendWaiting(downloadInfo);
			if (downloadInfo.isVisible())
				binder.onTaskChanged(downloadInfo);
        } 
    }

    /**
     * Checks whether the new task can start downloading
     * 
     * @param taskInfo
     *            the download task
     * @return if the task can start downloading or its type running limited
     *         return false
     */
    private boolean canStartTask(DownloadInfo taskInfo) {
        boolean enqueue = false;
        int taskMaxCount = taskManager.getMaxCount();
        // getPriorityLimit gives the running limit for this task's type, while getMaxCount caps
        // all running tasks together.
        int taskCounts = taskManager.getPriorityLimit(taskInfo.getType());
        int running = runningTasks.size();
        
        // Check task count first
        if(running < taskMaxCount)
        {
            // When the type limit exceeds the total running count, the same-type count cannot
            // reach it, so counting is skipped.
            if (taskCounts > running) {
                enqueue = true;
            }
            else {
	            // Check running task to precede
	            int sameTypeCount = 0;
	            for (TaskHolder holder : runningTasks.values()) {
	                sameTypeCount = holder.info.getType() == taskInfo.getType() ? sameTypeCount + 1 : sameTypeCount;
	            }
	            if (taskCounts > sameTypeCount) {
	                enqueue = true;
	            }
            }
        }
        
        return enqueue;
    }

    /**
     * Cancels a download task and starts it again from the beginning
     * 
     * @param taskId
     *            the id of the task to be restarted
     */
    void cancelTask(long taskId) {
        DownloadInfo downloadInfo = null;
        // This wipes progress and starts again. The task is pulled from whichever map holds it,
        // then the stored record (not the in-memory copy) is reset to zero bytes, no ETag and
        // three retries. Its file is deleted and the record is passed to startTask. An id missing
        // from the database is only cancelled.
        TaskHolder holder = runningTasks.get(taskId);
        // Cancel running task
        if (holder != null) {
            holder.task.cancel();
            runningTasks.remove(taskId);
        } 
        // Cancel waiting task
        else {
            waitingTasks.remove(taskId);
        }
        
        // Find info from database
        downloadInfo = taskDao.findById(taskId);
        if (downloadInfo != null) {
            downloadInfo.setErrorCode("000000");
            downloadInfo.setETag(null);
            downloadInfo.setCurrentBytes(0L);
            downloadInfo.setTotalBytes(0L);
            downloadInfo.setRetryCount(3);
            deleteLocalFile(downloadInfo.getFilePath());
            startTask(downloadInfo);
        }
    }

    final void startWaitingTasks() {
        // Visits waiting tasks in the map's iteration order and stops at the first one that cannot
        // start, so later ones are not tried in this pass.
        for (DownloadInfo waitingTask : waitingTasks.values()) {
            if (canStartTask(waitingTask))
                startTask(waitingTask);
            else
                break;
        }
    }

    /** Delete download file when cancel the task */
    private static void deleteLocalFile(String filename) {
        // Null or empty names are skipped, and the result of delete() is ignored, so a missing
        // file raises no error.
        if(!TextUtils.isEmpty(filename))
        {
            File file = new File(filename);
            file.delete();
        }
    }

    /** Applies a visibility to all waiting and running tasks */
    void updateAllVisibility(int visibility) {
        // Every waiting and running task is updated in memory and in the database. Visibility 0 or
        // 2 then clears the binder; any other value sends the full list of changed tasks.
        if (taskDao != null) {
            ArrayList<DownloadInfo> infos = new ArrayList<>();
            for (DownloadInfo info : waitingTasks.values()) {
                info.setVisibility(visibility);
                infos.add(info);
                taskDao.updateInfo(info);
            }
            for (TaskHolder holder : runningTasks.values()) {
                DownloadInfo info = holder.info;
                info.setVisibility(visibility);
                infos.add(info);
                taskDao.updateInfo(info);
            }
            if (visibility != 0 && visibility != 2) {
                binder.onTasksChanged(infos);
            } else {
                binder.onCleared();
            }
        }
    }

    /** Removes a task, its record and, unless finished, its file */
    void removeTask(long taskId) {
        TaskHolder holder = runningTasks.get(taskId);
        if (holder != null) {
            holder.task.cancel();
            runningTasks.remove(taskId);
        } else {
            waitingTasks.remove(taskId);
        }
        // When the id has no stored record nothing is broadcast, although the in-memory task was
        // already cancelled above.
        DownloadInfo downloadInfo = taskDao.findById(taskId);
        if (downloadInfo != null) {
            taskDao.deleteInfoById(taskId);
            // Only unfinished downloads lose their file; a successful download's file stays on
            // disk after its record is gone.
            if (DownloadStatus.success != downloadInfo.getStatus()) {
                deleteLocalFile(downloadInfo.getFilePath());
            }
            statusRecorder.sendRemoved(downloadInfo);
            binder.onTaskRemoved(taskId);
            // The freed slot may let a waiting task start.
            startWaitingTasks();
        }
    }

    /** Applies a visibility to a single task */
    void updateVisibility(long taskId, int visibility) {
        if (taskDao != null) {
            // The live copy is looked up in the running map first, then in the waiting map, and it
            // takes the new value only if that value differs.
            TaskHolder holder = runningTasks.get(taskId);
            DownloadInfo downloadInfo;
            if (holder != null) {
                downloadInfo = holder.info;
            } else {
                downloadInfo = waitingTasks.get(taskId);
            }
            boolean changed = downloadInfo != null && downloadInfo.getVisibility() != visibility;
            if (changed) {
                downloadInfo.setVisibility(visibility);
            }
            // For visibility 0 or 2 the binder is told the task was removed, and the stored record
            // is updated even when no live copy exists. For any other value nothing is written
            // unless the live copy changed.
            if (visibility != 0 && visibility != 2) {
                if (changed) {
                    binder.onTaskChanged(downloadInfo);
                    taskDao.updateInfo(downloadInfo);
                }
            } else {
                binder.onTaskRemoved(taskId);
                DownloadInfo storedInfo = taskDao.findById(taskId);
                if (storedInfo != null) {
                    storedInfo.setVisibility(visibility);
                    taskDao.updateInfo(storedInfo);
                }
            }
        }
    }

    /** Updates the progress of a running task */
    void onTaskRunning(long currentBytes, long taskId) {
        TaskHolder holder = runningTasks.get(taskId);
        // Callbacks for a task no longer in the running map, for example after stopTask, are
        // dropped. Progress is kept in memory and broadcast but not written here. The stored byte
        // count is written later by stop, error, finish or destroy handling.
        if (holder != null) {
            DownloadInfo downloadInfo = holder.info;
            downloadInfo.setStatus(DownloadStatus.running);
            downloadInfo.setCurrentBytes(currentBytes);
            if (downloadInfo.isVisible()) {
                binder.onTaskChanged(downloadInfo);
            }
            statusRecorder.sendRunning(downloadInfo);
        }
    }

    /** Stores the response data of a task that has started */
    void onTaskStarted(long totalBytes, String mimeType, String filePath, String eTag, long taskId) {
        TaskHolder holder = runningTasks.get(taskId);
        // Size, MIME type, final path and ETag are stored at once, so startTask can pass the saved
        // ETag to a later resume.
        if (holder != null) {
            DownloadInfo downloadInfo = holder.info;
            downloadInfo.setStatus(DownloadStatus.running);
            downloadInfo.setTotalBytes(totalBytes);
            downloadInfo.setMimeType(mimeType);
            downloadInfo.setFilePath(filePath);
            downloadInfo.setETag(eTag);
            taskDao.updateInfo(downloadInfo);
            if (downloadInfo.isVisible()) {
                binder.onTaskChanged(downloadInfo);
            }
            statusRecorder.sendStarted(downloadInfo);
        }
    }

    void updateOption(long taskId, boolean enabled) {
        // Only the stored record's view flag changes; live copies in the maps are not touched.
        if (taskDao != null) {
            DownloadInfo downloadInfo = taskDao.findById(taskId);
            if (downloadInfo != null) {
                downloadInfo.setViewFlag(enabled);
                taskDao.updateInfo(downloadInfo);
            }
        }
    }

    /** Stores a new task and starts it */
    void addTask(DownloadInfo downloadInfo) {
        if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getUrl())) {
            // The manager must report "000000" for this URL; any other code is sent as the task's
            // error without storing anything.
            String code = taskManager.getTaskState(downloadInfo.getUrl());
            if (!"000000".equals(code)) {
                downloadInfo.setStatus(DownloadStatus.error);
                downloadInfo.setErrorCode(code);
                statusRecorder.sendError(downloadInfo);
            } else {
                long id = taskDao.insertInfo(downloadInfo);
                // A negative id from insertInfo is reported as 905. Otherwise the id is assigned
                // before startTask, because both maps are keyed on it.
                if (id < 0L) {
                    downloadInfo.setStatus(DownloadStatus.error);
                    downloadInfo.setErrorCode("905");
                    statusRecorder.sendError(downloadInfo);
                } else {
                    downloadInfo.setId(id);
                    startTask(downloadInfo);
                }
            }
        } else {
            DownloadInfo errorInfo = DownloadInfo.copyOf(downloadInfo);
            errorInfo.setStatus(DownloadStatus.error);
            errorInfo.setErrorCode("801701");
            statusRecorder.sendError(errorInfo);
        }
    }

    void onTaskError(String errorCode, long taskId) {
        TaskHolder holder = runningTasks.get(taskId);
        if (holder != null) {
            DownloadInfo downloadInfo = holder.info;
            // The retry count drops only when the error arrives before the task reached running.
            // For example, a task with 3 retries failing while pending goes to 2. Once the count
            // reaches 0, resumeTask restarts the task from scratch.
            if (downloadInfo.getStatus() != DownloadStatus.running) {
                downloadInfo.setRetryCount(downloadInfo.getRetryCount() - 1);
            }
            downloadInfo.setStatus(DownloadStatus.error);
            downloadInfo.setErrorCode(errorCode);
            // Range tasks keep their record for a later resume; others are dropped together with
            // their partial file.
            if (downloadInfo.isRange()) {
                taskDao.updateInfo(downloadInfo);
            } else {
                taskDao.deleteInfoById(taskId);
                deleteLocalFile(downloadInfo.getFilePath());
            }
            if (downloadInfo.isVisible()) {
                binder.onTaskChanged(downloadInfo);
            }
            statusRecorder.sendError(downloadInfo);
            runningTasks.remove(taskId);
            startWaitingTasks();
        }
    }

    /** Stops the service when no message and no task is left */
    void checkServiceCanStop() {
        Logger.debug(TAG, "checkServiceCanStop");
        // The service stops only when the handler has no pending messages and both maps are empty.
        // The database is closed afterwards, so nothing should use taskDao after this.
        if (handler.getPendingCount() <= 0 && runningTasks.isEmpty() && waitingTasks.isEmpty()) {
            stopSelf();
            unbindHandlerService();
            if (taskDao != null) {
                taskDao.close();
            }
        }
    }

    void onTaskFinished(String filePath, long taskId) {
        TaskHolder holder = runningTasks.get(taskId);
        if (holder != null) {
            DownloadInfo downloadInfo = holder.info;
            downloadInfo.setFilePath(filePath);
            downloadInfo.setStatus(DownloadStatus.success);
            taskDao.updateInfo(downloadInfo);
            if (downloadInfo.isVisible()) {
                binder.onTaskChanged(downloadInfo);
            }
            statusRecorder.sendFinished(downloadInfo);
            // The success status is written and broadcast before a deleteDb task loses its record,
            // so listeners still see the final info.
            if (downloadInfo.isDeleteDb()) {
                taskDao.deleteInfoById(taskId);
            }
            runningTasks.remove(taskId);
            startWaitingTasks();
        }
    }

    void resumeTask(long taskId) {
        // Running and waiting tasks are answered with 901 or 906 on a copy, leaving the live info
        // unchanged. An id unknown to the database gets 903 on a fresh info. A stored task whose
        // retries are used up goes through cancelTask and starts over from zero; any other stored
        // task is passed to startTask, which may queue it as waiting.
        TaskHolder holder = runningTasks.get(taskId);
        if (holder != null) {
            DownloadInfo errorInfo = DownloadInfo.copyOf(holder.info);
            errorInfo.setId(taskId);
            errorInfo.setStatus(DownloadStatus.error);
            errorInfo.setErrorCode("901");
            statusRecorder.sendError(errorInfo);
        } else {
            DownloadInfo waitingInfo = waitingTasks.get(taskId);
            if (waitingInfo != null) {
                DownloadInfo errorInfo = DownloadInfo.copyOf(waitingInfo);
                errorInfo.setId(taskId);
                errorInfo.setErrorCode("906");
                errorInfo.setStatus(DownloadStatus.error);
                statusRecorder.sendError(errorInfo);
            } else {
                DownloadInfo storedInfo = taskDao.findById(taskId);
                if (storedInfo == null) {
                    DownloadInfo errorInfo = DownloadInfo.create().setId(taskId).setErrorCode("903")
                            .setStatus(DownloadStatus.error);
                    statusRecorder.sendError(errorInfo);
                } else if (storedInfo.getRetryCount() <= 0) {
                    cancelTask(taskId);
                } else {
                    startTask(storedInfo);
                }
            }
        }
    }

    void stopTask(long taskId) {
        TaskHolder holder = runningTasks.get(taskId);
        // Only running tasks are stopped; a waiting task stays queued.
        if (holder != null) {
            holder.task.cancel();
            runningTasks.remove(taskId);
            DownloadInfo downloadInfo = holder.info;
            downloadInfo.setStatus(DownloadStatus.stopped);
            if (downloadInfo.isRange()) {
                taskDao.updateInfo(downloadInfo);
            } else {
                taskDao.deleteInfoById(taskId);
                deleteLocalFile(downloadInfo.getFilePath());
            }
            statusRecorder.sendStopped(downloadInfo);
            if (downloadInfo.isVisible()) {
                binder.onTaskChanged(downloadInfo);
            }
            startWaitingTasks();
        }
    }

    void hideTask(long taskId) {
        // Only the binder is told; the task keeps its state and its stored record.
        binder.onTaskRemoved(taskId);
    }

    /** Cancels all tasks and starts every stored task again from the beginning */
    void restartAllTasks() {
        // Unlike cancelTask, stored retry counts are kept. Tasks restart in the order findAll
        // returns them, and those beyond the limits go to the waiting queue.
        for (TaskHolder holder : runningTasks.values()) {
            holder.task.cancel();
        }
        runningTasks.clear();
        waitingTasks.clear();
        List<DownloadInfo> infos = taskDao.findAll();
        if (infos != null) {
            for (DownloadInfo downloadInfo : infos) {
                downloadInfo.setErrorCode("000000");
                downloadInfo.setETag(null);
                downloadInfo.setCurrentBytes(0L);
                downloadInfo.setTotalBytes(0L);
                deleteLocalFile(downloadInfo.getFilePath());
                startTask(downloadInfo);
            }
        }
    }

    /** Resumes unfinished visible range tasks and drops unfinished non-range ones */
    void resumeAllTasks() {
        List<DownloadInfo> infos = taskDao.findAll();
        if (infos != null && !infos.isEmpty()) {
            for (DownloadInfo downloadInfo : infos) {
                // Unfinished range tasks that are not visible are left stored but not started.
                if (downloadInfo.getStatus() != DownloadStatus.success) {
                    if (downloadInfo.isRange() && downloadInfo.isVisible()) {
                        startTask(downloadInfo);
                        continue;
                    }
                    if (!downloadInfo.isRange()) {
                        taskDao.deleteInfoById(downloadInfo.getId());
                        deleteLocalFile(downloadInfo.getFilePath());
                    }
                }
            }
        }
    }

    void removeAllTasks() {
        for (TaskHolder holder : runningTasks.values()) {
            holder.task.cancel();
        }
        runningTasks.clear();
        waitingTasks.clear();
        // Records are read before the table is cleared so their file paths are still known;
        // finished files are deleted too, unlike in removeTask.
        List<DownloadInfo> infos = taskDao.findAll();
        taskDao.deleteAllInfos();
        for (DownloadInfo downloadInfo : infos) {
            deleteLocalFile(downloadInfo.getFilePath());
        }
        statusRecorder.sendAllRemoved();
        binder.onCleared();
    }

    /** Marks unfinished stored tasks as stopped */
    void updateAllDownloadTask() {
        List<DownloadInfo> infos = taskDao.findAll();
        if (infos != null && infos.size() > 0) {
            boolean hasVisibleTask = false;
            for (DownloadInfo downloadInfo : infos) {
                // The first unfinished visible task ends the scan. One such task is enough to send
                // a single summary info to the binder, with visibility 1 and id 1013.
                if (downloadInfo.getStatus() == DownloadStatus.success || !downloadInfo.isVisible()) {
                    continue;
                }
                Logger.debug(TAG,
                        "updateAllDownloadTask info status = " + downloadInfo.getStatus() + " info id = "
                        + downloadInfo.getId() + " info url = " + downloadInfo.getUrl() + " info type = "
                        + downloadInfo.getType() + " info file path = " + downloadInfo.getFilePath());
                hasVisibleTask = true;
                break;
            }
            if (hasVisibleTask) {
                DownloadInfo summaryInfo = DownloadInfo.create();
                summaryInfo.setVisibility(1);
                summaryInfo.setId(1013L);
                binder.onTaskChanged(summaryInfo);
            }
        }
        if (infos != null && infos.size() > 0) {
            for (DownloadInfo downloadInfo : infos) {
                if (downloadInfo != null) {
                    DownloadStatus status = downloadInfo.getStatus();
                    Logger.debug(TAG, "updateAllDownloadTask | info status = " + downloadInfo.getStatus());
                    // Every stored task not in error or success, including pending, running and
                    // waiting ones, is marked stopped in the database only; the live maps are not
                    // changed.
                    if (status != DownloadStatus.error && status != DownloadStatus.success) {
                        Logger.debug(TAG, "app create | update running download task to stop");
                        downloadInfo.setStatus(DownloadStatus.stopped);
                        taskDao.updateInfo(downloadInfo);
                    }
                }
            }
        }
    }

    void hideAllTasks() {
        // Only the binder is cleared; tasks and records stay as they are.
        binder.onCleared();
    }

    /**
     * Called when report download error.
     */
    @Override
    public final void onError(String code, String message, DownloadTask task) {
    	if(Logger.isDebugEnabled())
    		Logger.debug(TAG, "onError errorCode : " + code);
    	
    	// An empty code becomes "-1", so the error message always carries a non-empty code.
    	if (StringUtils.isEmpty(code))
			code = "-1";
    	
    	// The callbacks only package data into handler messages; the maps and the database are not
    	// touched here.
    	if (handler != null && task != null) {
	    	ServiceArgs args = new ServiceArgs();

        	args.taskId = task.getId();
        	
        	args.type = task.getType();
        	
        	// args.path carries the error code
        	args.path = code;
        	
        	// args.name carries the error description
        	args.name = message;
        	
        	handler.enqueue(handler.obtainMessage(2, args));
    	}
    }

    /**
     * Called when finish the download task.
     */
    @Override
    public final void onFinish(String filename, DownloadTask task) {
    	if (Logger.isDebugEnabled())
			Logger.debug(TAG, "onFinish filename : " + filename);
		
    	if (handler != null && task != null) {
	    	// A fresh info carries only the id and the final path; the live task info is not read
	    	// or changed here.
	    	DownloadInfo downloadInfo = DownloadInfo.create();
	    	downloadInfo.setId(task.getId());
	    	downloadInfo.setFilePath(filename);
	    	handler.enqueue(handler.obtainMessage(3, downloadInfo));
    	}
    }
    
    /**
     * Called when update the progress of the download task.
     */
    @Override
    public final void onProgress(long currentBytes, int progress, DownloadTask task) {
    	if(Logger.isDebugEnabled())
    		Logger.debug(TAG, "onProgress percent : " + progress + " currentBytes : " + currentBytes);
		 
    	if (handler != null && task != null) {
    		DownloadInfo downloadInfo = DownloadInfo.create().setId(task.getId())
    				.setCurrentBytes(currentBytes);
        	// The progress percentage and the task type travel as the message's two int arguments,
        	// and the byte count travels in the info.
        	handler.enqueue(handler.obtainMessage(4, progress, task.getType(), downloadInfo));
    	}
    }
    
    /**
     * Called when begin the download task.
     */
    @Override
    public final void onStart(long totalBytes, String mimeType, String filename, String eTag, DownloadTask task) {
    	if(Logger.isDebugEnabled())
            Logger.debug(TAG, "onStart length : " + totalBytes + " mimeType : " + mimeType +
                " newPath : " + filename + " eTag : " + eTag);
    	
    	if (handler != null && task != null) {
	    	// The fields set here are the same ones onTaskStarted copies into the running task's
	    	// info.
	    	DownloadInfo downloadInfo = DownloadInfo.create().setId(task.getId())
	    			.setTotalBytes(totalBytes).setMimeType(mimeType).setFilePath(filename)
	    			.setETag(eTag);
	    	handler.enqueue(handler.obtainMessage(1, downloadInfo));
    	}
    }
}
