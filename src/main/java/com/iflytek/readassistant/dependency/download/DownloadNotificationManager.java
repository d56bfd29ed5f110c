/*
 * Turns download task events into system notifications: a summary for active tasks, a summary for
 * finished or failed tasks, and a prompt about unfinished tasks. Event callbacks sort each task
 * into the active or finished cache. The refresh methods then rebuild a list from a cache, build a
 * NotificationItem and pass it to showNotification, which renders it through NotificationHelper
 * and posts it through the shared sender. Active items use id 1012, the finished summary uses 1010
 * and the unfinished prompt uses 1013, so later items take over those ids. onTaskChanged and
 * onTasksChanged are synchronized on this object, while onTaskRemoved and onCleared are not.
 */
package com.iflytek.readassistant.dependency.download;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.DownloadTaskListener;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadNotificationManager implements DownloadTaskListener {

    private Context mContext;
    private com.iflytek.readassistant.dependency.notification.NotificationHelper mNotificationSender;
    /**
     * Items about to be posted, keyed by notification id; showActiveNotifications clears it and
     * puts in the one summary item on each pass.
     */
    private ConcurrentHashMap<Long, NotificationItem> mNotificationItems;
    /**
     * Tasks seen active and visible, keyed by task id. Entries stay until a removal or a
     * non-active event drops them, and refreshActiveNotifications checks their status again before
     * showing them.
     */
    private ConcurrentHashMap<Long, DownloadInfo> mActiveDownloads;
    /**
     * Visible finished or failed tasks whose view flag is unset, keyed by task id;
     * loadFinishedDownloads rebuilds it from every task the controller returns.
     */
    private ConcurrentHashMap<Long, DownloadInfo> mFinishDownloads;

    /**
     * 构造
     *
     * @param context
     */
    public DownloadNotificationManager(Context context) {
        mContext = context;
        // The sender is the shared instance from the notification package, which is a different
        // class from the same-named helper in this package that only builds Notification objects.
        mNotificationSender = com.iflytek.readassistant.dependency.notification.NotificationHelper.getInstance(context);
        mNotificationItems = new ConcurrentHashMap<Long, NotificationItem>();
        mActiveDownloads = new ConcurrentHashMap<Long, DownloadInfo>();
        mFinishDownloads = new ConcurrentHashMap<Long, DownloadInfo>();
    }

    /**
     * The three summary ids are cancelled directly, without touching the caches. This branch is
     * also how the refresh methods take down the active summary, so those nested calls stop here.
     * Any other id is treated as a task id.
     */
    @Override
    public final void onTaskRemoved(final long id) {
        Logger.debug("DownloadNotification", "cancelNotification id = " + id);
        if (id == 1012L || id == 1010L || id == 1011L) {// 如果是删除总的通知
            mNotificationSender.cancelNotification("DownloadNotification", id);
        } else {
            // The task is looked up before the caches are pruned. A task the download manager no
            // longer returns is dropped from mFinishDownloads as well.
            DownloadInfo task = DownloadManager.getInstance(mContext.getApplicationContext())
                    .getTaskById(id);
            mActiveDownloads.remove(id);
            // The finished entry is kept only when the task still exists but no longer counts as
            // finished-or-error, for example when its view flag has been set.
            if (task == null || isFinishOrErrorAndVisible(task)) {
                mFinishDownloads.remove(id);
            }
            // Refreshing the finished summary also cancels the active summary when no active tasks
            // remain.
            refreshActiveNotifications();
            refreshFinishedNotifications();
        }
    }

    /**
     * Cancels every notification from the sender and forgets finished tasks. mActiveDownloads is
     * left as it is, so a later refresh can post the active summary again from those entries.
     */
    @Override
    public final void onCleared() {
        Logger.debug("DownloadNotification", "cancelAllNotification");
        mNotificationSender.cancelAllNotifications();
        mFinishDownloads.clear();
    }

    /**
     * Checks the task's state in a fixed order, and the first match wins: the unfinished-prompt
     * id, then active, then finished or failed, then stopped, then hidden, then any other visible
     * state.
     */
    @Override
    public final synchronized void onTaskChanged(DownloadInfo info) {
        if (info == null) {
            return;
        }
        // Computed before the branches. A stopped task reaches its branch only because stopped is
        // neither an active nor a finished status.
        boolean stop = info.isVisible() && info.getStatus() == DownloadStatus.stopped;
        if (info.getId() == 1013L) {
            // 未完成下载任务的提示通知
            Logger.debug("DownloadNotification", "updateNotification | updateUnFinishNotification");
            NotificationItem item = new NotificationItem();
            // A null list gives a null content intent, which NotificationHelper replaces with an
            // empty Intent.
            Intent intent = createOfflineSettingsIntent(null);
            int iconResId = R.drawable.ra_ic_app_logo;
            String subTitle = "您有未完成下载任务";
            String title = "内容提示：";
            item.notificationId = 1013L;
            item.iconRes = iconResId;
            item.description = subTitle;
            item.contentIntent = intent;
            item.deleteIntent = null;
            item.running = false;
            item.addLine(title, 0, 0);
            // Posted under its own id 1013 as a plain notification, since running is false.
            showNotification(item);
        } else if (isActiveAndVisible(info)) {
            // 正在下载
            Logger.debug("DownloadNotification",
                    "updateNotification | isActiveAndVisible infoId = " + info.getId()
                            + " info visibility = " + info.getVisibility());
            mActiveDownloads.put(info.getId(), info);
            refreshActiveNotifications();

        } else if (isFinishOrErrorAndVisible(info)) {
            // 下载成功或下载失败
            Logger.debug("DownloadNotification",
                    "updateNotification | isFinishOrErrorAndVisible infoId = " + info.getId());
            // The finished cache is rebuilt from the controller instead of adding just this task,
            // so the summary counts every finished or failed task the controller reports.
            loadFinishedDownloads();
            // Removing the task before the refresh lets refreshFinishedNotifications cancel the
            // active summary when this was the last active task.
            mActiveDownloads.remove(info.getId());
            refreshActiveNotifications();
            refreshFinishedNotifications();
        } else if (stop) {
            Logger.debug("DownloadNotification",
                    "updateNotification | isStoppedAndVisible infoId = " + info.getId());
            mActiveDownloads.remove(info.getId());
            // With no active task left, the active summary is cancelled directly; otherwise both
            // summaries are rebuilt.
            if (mActiveDownloads.size() == 0) {
                onTaskRemoved(1012L);
            } else {
                refreshActiveNotifications();
                refreshFinishedNotifications();
            }
        } else if (!info.isVisible()) {
            // 移除当前id的通知
            onTaskRemoved(info.getId());
        } else if (info.isVisible()) {
            // Reached by visible tasks that match no earlier branch, such as finished tasks whose
            // view flag is set. createActiveNotificationItem returns null for success or error, so
            // in that case only the refresh has an effect.
            refreshActiveNotifications();
            NotificationItem item = createActiveNotificationItem(null, info);
            showNotification(item);
        }

    }

    /**
     * Batch form of onTaskChanged. Active tasks go into the cache and share one summary, hidden
     * tasks are removed, and other visible tasks are posted one at a time afterwards. Each single
     * item also uses id 1012, so the last one that yields an item takes over from the summary
     * posted just before.
     */
    @Override
    public final synchronized void onTasksChanged(Collection tasks) {
        // A null or empty batch posts nothing.
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        ArrayList<DownloadInfo> singleInfos = new ArrayList<DownloadInfo>();
        // 首先遍历所有更新过的任务，找到Active任务和其它任务，单独处理
        for (DownloadInfo info : (Collection<DownloadInfo>) tasks) {
            if (isActiveAndVisible(info)) {
                mActiveDownloads.put(info.getId(), info);
            } else if (info.isVisible()) {
                singleInfos.add(info);
            } else {
                onTaskRemoved(info.getId());
            }
        }

        // 然后处理汇总过的通知消息
        refreshActiveNotifications();

        for (DownloadInfo singleInfo : singleInfos) {
            NotificationItem item = createActiveNotificationItem(null, singleInfo);
            showNotification(item);
        }
    }

    /**
     * 显示正在下载任务的汇总通知
     */
    private void showActiveNotifications(List<DownloadInfo> infos) {
        // Empty input posts nothing and leaves any active summary in place;
        // refreshFinishedNotifications handles cancelling it.
        if (infos.isEmpty()) {
            return;
        }

        // 清历史
        mNotificationItems.clear();

        NotificationItem activeItem = null;
        // Several tasks share one summary built from the newest task, while a single task gets an
        // item with its own title.
        if (infos.size() > 1) {
            activeItem = createMutiActiveNotification(infos);
        } else {
            DownloadInfo activeInfo = infos.iterator().next();
            Logger.debug("DownloadNotification", "DownloadInfo type : " + activeInfo.getType()
                    + " , visibility : " + activeInfo.isVisible() + " , status : "
                    + activeInfo.getStatus());
            activeItem = createActiveNotificationItem(null, activeInfo);
        }
        // The summary is stored under the active-summary id. Since the map was just cleared, the
        // loop below posts only this item.
        mNotificationItems.put(1012L, activeItem);

        // 发通知
        for (NotificationItem item : mNotificationItems.values()) {
            Logger.e("DownloadNotification", "update download item id : " + item.notificationId);
            showNotification(item);
        }
    }

    /**
     * 多个任务同时下载时，以id最大的任务创建汇总通知
     */
    private NotificationItem createMutiActiveNotification(List<DownloadInfo> infos) {
        if (infos.size() <= 0) {
            Logger.debug("DownloadNotification", "createMutiActiveNotification | download info is null or size less 1");
            return null;
        }
        DownloadInfo latestInfo = null;
        // maxId starts at 0, so only tasks with positive ids can be picked, and the one with the
        // largest id wins. Example: ids 4, 9 and 7 pick task 9, and the title reports 3 tasks
        // while naming task 9.
        long maxId = 0L;
        for (DownloadInfo info : infos) {
            if (info.getId() > maxId) {
                maxId = info.getId();
                latestInfo = info;
            }
        }
        if (latestInfo == null) {
            return null;
        }
        String title = infos.size() == 1 ? "正在下载" + latestInfo.getTitle()
                : "共" + infos.size() + "项下载任务, 正在下载" + latestInfo.getTitle();
        // The given title replaces the task's own title, but the progress and status text still
        // come from the chosen task alone.
        return createActiveNotificationItem(title, latestInfo);
    }

    /**
     * 创建下载成功或失败任务的汇总通知
     */
    private void createFinishedNotification(List<DownloadInfo> infos) {
        if (infos.isEmpty()) {
            return;
        }
        NotificationItem finishItem = null;
        String downloadInfo = " , 点击查看";
        Intent intent = null;
        if (infos.size() > 0) {
            finishItem = new NotificationItem();
            long[] infoIds = new long[infos.size()];
            int errorSize = 0;
            int finishSize = 0;
            // Counts failures and successes. Any other status counts toward neither, so the
            // description can stay empty.
            for (int i = 0; i < infos.size(); i++) {
                infoIds[i] = infos.get(i).getId();
                if (infos.get(i).getStatus() == DownloadStatus.error) {
                    errorSize++;
                } else if (infos.get(i).getStatus() == DownloadStatus.success) {
                    finishSize++;
                }
            }

            String title = mContext.getResources().getString(
                    R.string.readassistant_app);

            String description = "";
            // Example: 2 successes and 1 failure give text with both counts. 1 success alone gives
            // the plain success text with no count, and 3 failures give the failure text with the
            // count 3.
            if (finishSize > 0 && errorSize > 0) {
                description = "下载成功" + finishSize + "项" + " , " + "失败" + errorSize + "项";
            } else if (finishSize > 0 && errorSize == 0) {
                if (finishSize == 1) {
                    description = "下载成功";
                } else {
                    description = "下载成功" + finishSize + "项";
                }
            } else if (finishSize == 0 && errorSize > 0) {
                if (errorSize == 1) {
                    description = "下载失败";
                } else {
                    description = "下载失败" + errorSize + "项";
                }
            }

            // The click hint is added only for a single type-0 task, which matches
            // createOfflineSettingsIntent: it builds an intent only in that case.
            if (!CollectionUtils.isEmpty((Collection) infos) && infos.size() <= 1) {
                // 只有一项任务且类型为0时，提示点击查看
                DownloadInfo info = infos.get(0);
                if (info != null) {
                    switch (info.getType()) {
                        case 0:
                            description += downloadInfo;
                            break;
                        default:
                            break;
                    }
                }
            }
            intent = createOfflineSettingsIntent(infos);
            int iconResId = R.drawable.ra_ic_app_logo;

            // Posted under the finished-summary id. Setting running to false sends it to the
            // plain, auto-cancelling builder.
            finishItem.notificationId = 1010L;
            finishItem.iconRes = iconResId;
            finishItem.description = description;
            finishItem.contentIntent = intent;
            finishItem.deleteIntent = null;
            finishItem.running = false;
            finishItem.addLine(title, 0, 0);

        } else {
            Logger.debug("DownloadNotification", "createMutiActiveNotification | download info is null or size less 1");
        }

        showNotification(finishItem);

    }

    /**
     * 创建所有活动中的下载任务所指向的通知
     */
    private NotificationItem createActiveNotificationItem(String title, DownloadInfo info) {
        // Hidden tasks get no item; callers pass the result to showNotification, which ignores
        // null.
        if (!info.isVisible()) {
            return null;
        }
        Intent intent = createOfflineSettingsIntent(CollectionUtils.asList(info));

        NotificationItem item = null;
        int running = 0;
        int iconResId = R.drawable.ra_ic_app_logo;
        String subTitle = null;
        DownloadStatus status = info.getStatus();
        // 等待中、排队中、正在下载中的任务弹出进度notification
        if (isActiveAndVisible(info)) {
            iconResId = android.R.drawable.stat_sys_download;
            if (status == DownloadStatus.running) {
                subTitle = mContext.getString(R.string.download_running);
            } else if (status == DownloadStatus.pending) {
                subTitle = mContext.getString(R.string.download_pending);
            } else {
                subTitle = mContext.getString(R.string.download_running_paused);
            }
            running = 1;
            // 停止状态，弹出错误提示notification
        } else if (status == DownloadStatus.stopped) {
            // A stopped task shows the message mapped from its error code, as a plain notification
            // with no progress.
            subTitle = mContext.getString(
                    DownloadErrorMapper.getErrorStringId(info.getErrorCode()));
        } else {
            // Finished, failed and any other states produce no item here.
            return null;
        }

        if (title == null) {
            title = info.getTitle();
        }

        item = new NotificationItem();
        // Every item from this method uses the active-summary id, whether it stands for several
        // tasks or one, so it takes that id from whatever was posted there last.
        item.notificationId = 1012L;
        item.iconRes = iconResId;
        item.description = subTitle;
        item.contentIntent = intent;
        item.deleteIntent = null;
        item.running = running == 1;
        // The title is the only line, and the task's byte counts feed the progress view.
        item.addLine(title, info.getCurrentBytes(), info.getTotalBytes());

        return item;
    }

    private void showNotification(NotificationItem item) {
        // Items with no first line are dropped, and so is an item whose first line is null or
        // empty.
        if (item == null || item.lines == null || item.lines.length == 0) {
            return;
        }
        NotificationItem notificationItem = item;

        String notificationTitle = notificationItem.lines[0];
        if (TextUtils.isEmpty(notificationTitle)) {
            return;
        }

        StringBuilder title = new StringBuilder(notificationTitle);
        // Up to two lines are joined with a comma, and a lineCount above two adds an ellipsis for
        // the lines that were not stored.
        if (notificationItem.lineCount > 1) {
            title.append(", ");
            title.append(notificationItem.lines[1]);
            if (notificationItem.lineCount > 2) {
                title.append("...");
            }
        }
        Notification notification;
        // A running item with no known total has its status text replaced by the paused text,
        // since no percentage can be shown.
        if (notificationItem.running && notificationItem.progressTotal <= 0) {
            notificationItem.description = mContext.getString(R.string.download_running_paused);
        }
        String title2 = title.toString();
        Logger.debug("DownloadNotification", "NotificationItem title : " + title2 +
                " , description : " + notificationItem.description + " , id : " + notificationItem.notificationId + ", running : " + notificationItem.running);

        // Running items become ongoing progress notifications, and the others become plain
        // notifications that cancel when tapped.
        if (notificationItem.running) {
            notification = NotificationHelper.createProgressNotification(mContext,
                    notificationItem.iconRes, notificationItem.contentIntent,
                    notificationItem.deleteIntent, title2, notificationItem.description,
                    notificationItem.progressDone, notificationItem.progressTotal);

        } else {
            Integer.parseInt(Build.VERSION.SDK);
            notification = NotificationHelper.createNotification(mContext,
                    notificationItem.iconRes, notificationItem.contentIntent,
                    notificationItem.deleteIntent, title2, notificationItem.description);
        }

        // The tag and item id identify the notification; onTaskRemoved cancels with the same tag
        // and id.
        mNotificationSender.postNotification("DownloadNotification",
                notificationItem.notificationId, notification);

    }

    private void refreshActiveNotifications() {
        // An empty cache returns early without cancelling anything.
        if (mActiveDownloads.isEmpty()) {
            return;
        }
        ArrayList<DownloadInfo> infos = new ArrayList<DownloadInfo>();
        // Only cached entries that still pass isActiveAndVisible are shown; the others are skipped
        // but not removed.
        for (DownloadInfo info : mActiveDownloads.values()) {
            if (isActiveAndVisible(info)) {
                infos.add(info);
            }
        }
        Logger.debug("DownloadNotification", "active download size : " + infos.size());
        showActiveNotifications(infos);
    }

    private void refreshFinishedNotifications() {
        // Runs before the finished check, so the active summary is cancelled even when nothing has
        // finished.
        if(mActiveDownloads.size() == 0){
            Logger.debug("DownloadNotification",
                    "active download task is 0, remove active notification");
            onTaskRemoved(1012L);
        }
        if (mFinishDownloads.isEmpty()) {
            return;
        }
        ArrayList<DownloadInfo> infos = new ArrayList<DownloadInfo>();
        for (DownloadInfo info : mFinishDownloads.values()) {
            if (isFinishOrErrorAndVisible(info)) {
                infos.add(info);
            }
        }
        Logger.debug("DownloadNotification", "finish or error download size : " + infos.size());
        createFinishedNotification(infos);
    }

    /**
     * 判断当前下载是否为正在下载的有效任务
     */
    private static boolean isActiveAndVisible(final DownloadInfo info) {
        Logger.debug("DownloadNotification", "isActiveAndVisible");
        boolean flag = false;
        // Waiting, pending and running count as active; stopped, success and error do not.
        if (info.isVisible()) {
            DownloadStatus status = info.getStatus();
            if (status == DownloadStatus.waiting || status == DownloadStatus.pending
                    || status == DownloadStatus.running) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 判断当前下载是否为下载失败或者下载成功的有效任务
     */
    private static boolean isFinishOrErrorAndVisible(final DownloadInfo info) {
        Logger.debug("DownloadNotification", "isFinishOrErrorAndVisible info get view = "
                + info.isViewFlag());
        boolean flag = false;
        if (info.isVisible()) {
            DownloadStatus status = info.getStatus();
            // Tasks whose view flag is set are excluded, so they drop out of the finished summary.
            if (!info.isViewFlag()
                    && (status == DownloadStatus.success || status == DownloadStatus.error)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 获取所有的已完成的下载项列表
     */
    private void loadFinishedDownloads() {
        if (mFinishDownloads != null) {
            // The cache is cleared first, so a null or empty list from the controller leaves it
            // empty.
            mFinishDownloads.clear();
        }
        ArrayList<DownloadInfo> infos = DownloadController.getInstance(mContext).getAllTasks();
        if (infos != null && infos.size() > 0) {
            for (DownloadInfo info : infos) {
                if (isFinishOrErrorAndVisible(info)) {
                    mFinishDownloads.put(info.getId(), info);
                }
            }
        }
    }

    private static Intent createOfflineSettingsIntent(List<DownloadInfo> infos) {
        // Builds an intent only for exactly one type-0 task; null, several tasks or any other type
        // give null. Element 0 is read whenever the list has at most one entry, so callers here
        // pass null or a non-empty list.
        if (infos != null && infos.size() <= 1) {
            DownloadInfo info = infos.get(0);
            switch (info.getType()) {
                case 0:// 点击进入离线设置
                    Intent intent = new Intent(
                            "com.iflytek.readassistant.voicereader.ENTER_OFFLINE_SETTING");
                    // NEW_TASK lets the intent start an activity from a notification outside any
                    // activity stack, and CLEAR_TOP closes activities above an existing settings
                    // screen instead of stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    return intent;
                default:
                    break;
            }
        }
        return null;
    }
}
