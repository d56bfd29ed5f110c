/*
 * Front end for client code: commands are packed into intents that start DownloadService, while
 * task lookups go straight to the task database. Each command intent carries an integer action
 * code and a DownloadInfo under EXTRA_DOWNLOAD_INFO. For commands on an existing task, only the id
 * or URL is filled in. Each read opens the database, queries it and closes it again. getTaskState
 * combines the download precheck with the stored status of the task for a URL.
 */
package com.iflytek.ys.common.download;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;

import com.iflytek.ys.common.download.db.DownloadTaskDatabase;
import com.iflytek.ys.common.download.core.DownloadInfo;

import java.util.ArrayList;

/**
 * 下载管理类
 *
 */
public final class DownloadManager {

	private static DownloadManager instance = null;

	private Context appContext;

	private String packageName;

	private SparseIntArray priorities;

	private int maxCount;

	private DownloadTaskDatabase dbHelper;

	private boolean serviceBound = false;

	/**
	 * Created lazily on the first call; later calls return the same object and ignore their
	 * context.
	 */
	public static DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context);
		}
		return instance;
	}

	private DownloadManager(Context context) {

		// The application context is kept so that the singleton does not hold on to an activity or
		// service.
		appContext = context.getApplicationContext();
		packageName = context.getApplicationInfo().packageName;

		dbHelper = new DownloadTaskDatabase(context);
	}

	private boolean released = false;

	/**
	 * 获取最大数量，未设置时为20
	 */
	public final int getMaxCount() {
		// Non-positive values, including the unset default of zero, fall back to 20.
		return maxCount > 0 ? maxCount : 20;
	}

	/**
	 * 获取优先级对应的限制，未设置时为20
	 * 
	 * @param priority
	 *            优先级
	 */
	public final int getPriorityLimit(int priority) {
		// SparseIntArray.get returns 0 for a missing key, so both unmapped and non-positive limits
		// give 20. For example, a mapping of 3 to 5 gives 5 for priority 3 and 20 for priority 4.
		return priorities != null && priorities.get(priority) > 0 ? priorities
				.get(priority) : 20;
	}

	/**
	 * 添加remote下载任务,提交后台
	 * 
	 * @param info
	 *            任务信息
	 */
	public final void addTask(DownloadInfo info) {

		Intent startServiceIntent = new Intent(appContext,
				DownloadService.class);
		startServiceIntent.putExtra(
				"com.iflytek.ys.common.download.download.action", 1);
		startServiceIntent.putExtra("EXTRA_DOWNLOAD_INFO", info);
		appContext.startService(startServiceIntent);
	}

	/**
	 * 
	 * 恢复任务，交由后台服务处理
	 * 
	 * @param id
	 *            任务id
	 */
	public final void resumeTask(long id) {

		Intent startServiceIntent = new Intent(appContext,
				DownloadService.class);
		startServiceIntent.putExtra(
				"com.iflytek.ys.common.download.download.action", 2);
		// Only the id is filled in, so the DownloadInfo serves purely as a carrier for it.
		DownloadInfo info = DownloadInfo.create().setId(id);
		startServiceIntent.putExtra("EXTRA_DOWNLOAD_INFO", info);

		appContext.startService(startServiceIntent);
	}

	/**
	 * 删除下载任务
	 * 
	 * @param id
	 *            任务id
	 */
	public final void removeTask(long id) {
		Intent startServiceIntent = new Intent(appContext,
				DownloadService.class);
		startServiceIntent.putExtra(
				"com.iflytek.ys.common.download.download.action", 4);
		DownloadInfo info = DownloadInfo.create().setId(id);
		startServiceIntent.putExtra("EXTRA_DOWNLOAD_INFO", info);
		appContext.startService(startServiceIntent);
	}

	/**
	 * 按地址删除下载任务
	 * 
	 * @param url
	 *            下载任务的URL
	 */

	public final void deleteTask(String url) {
		Intent startServiceIntent = new Intent(appContext,
				DownloadService.class);
		startServiceIntent.putExtra(
				"com.iflytek.ys.common.download.download.action", 6);
		DownloadInfo info = DownloadInfo.create().setUrl(url);
		startServiceIntent.putExtra("EXTRA_DOWNLOAD_INFO", info);
		appContext.startService(startServiceIntent);
	}

	/**
	 * 获取所有任务
	 *
	 * @return 任务列表，数据库不可用时为null
	 */
	public final ArrayList<DownloadInfo> getAllTasks() {
		ArrayList<DownloadInfo> infoList = null;
		if (dbHelper != null) {
			// The result is copied into a fresh list after the database is closed. A null or empty
			// result yields an empty list, and null is returned only when there is no database
			// helper.
			ArrayList<DownloadInfo> list = dbHelper.findAll(); // 查询列表
			dbHelper.close();
			infoList = new ArrayList<DownloadInfo>();
			if (list != null && list.size() > 0) {
				for (DownloadInfo app : list) {
					infoList.add(app);
				}
			}
		}
		return infoList;
	}

	/**
	 * 根据地址获取对应的任务
	 *
	 * @param url
	 *            下载地址
	 */
	public final DownloadInfo getTaskByUrl(String url) {
		DownloadInfo downloadInfo = dbHelper.findByUrl(url);
		dbHelper.close();
		return downloadInfo;
	}

	public final DownloadInfo getTaskById(long id) {
		DownloadInfo downloadInfo = dbHelper.findById(id);
		dbHelper.close();
		return downloadInfo;
	}

	/**
	 * 获取下载前检查结果，检查通过时返回该地址对应任务的状态码
	 *
	 * @param url
	 *            下载地址
	 */
	public final String getTaskState(String url) {
		String code = DownloadPrecheck.getPrecheckCode();
		// A failing precheck code is returned unchanged. After a pass, error and stopped tasks
		// give 902, running gives 901, any other status gives 904, and an unknown URL keeps
		// 000000.
		if ("000000".equals(code)) {
			DownloadInfo info = getTaskByUrl(url);
			if (info != null) {
				switch (info.getStatus()) {
				case error:
				case stopped:
					code = "902";
					break;
				case running:
					code = "901";
					break;
				default:
					code = "904";
				}
			}
		}
		return code;
	}

	public final DownloadTaskDatabase getDbHelper() {
		return dbHelper;
	}

}
