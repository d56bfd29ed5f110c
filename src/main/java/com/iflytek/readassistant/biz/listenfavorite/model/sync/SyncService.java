/*
 * A background service that keeps local favorite and history changes in step with a server, driven
 * by action strings on incoming intents. New events are written to the SyncEventStore, and
 * scheduleSync then picks one task: forced incremental update, forced full update, or an upload of
 * up to 50 validated events. When the queue is empty it either stops or checks the data version.
 * The mIsSyncing flag lets at most one task run. Result actions clear that flag, then reschedule
 * or stop. The force flag is persisted in shared preferences, so a pending full or incremental
 * update survives a restart.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import android.content.Intent;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.SyncEventStore;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.FullUpdateSyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.IncrementalUpdateSyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.SyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.task.UploadEventSyncTask;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.validator.SyncEventValidator;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.validator.SyncValidatorRegistry;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.HandlerService;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏历史同步服务
 */
public class SyncService extends HandlerService {

	/**
	 * 服务保存的 shared preferences 的文件名
	 */
	private static final String SERVICE_PREFERENCES_NAME = "FLYSETTING";

	/**
	 * 强制更新标识存储的键
	 */
	private static final String SHARED_PREF_KEY_FORCE_UPDATE_FLAG = "com.iflytek.readassistant.voicereader.KEY_FORCE_UPDATE_FLAG";


	// 同步事件相关的存储
	private SyncEventStore mSyncEventStore;

	// 是否正在同步
	private volatile boolean mIsSyncing;

	// 同步任务
	private SyncTask mSyncTask;

	// 强制更新标识
	private int mForceUpdateFlag = ForceUpdateFlags.FULL;

	// 指定当没有收藏历史事件时服务的行为
	private int mActionWhenNoEvent = ActionWhenNoEvent.STOP_SERVICE;

	/**
	 * 初始化。<br/>
	 * 读取强制更新标志；初始化数据库操作对象。
	 */
	@Override
	protected final void onInit() {

		Logger.debug("SyncService", "doInit()");

		// 从 shared preferences 中读取强制更新标识
		int force_update_flag = SettingsStore
				.getInstance(SERVICE_PREFERENCES_NAME)
				.getInt(SHARED_PREF_KEY_FORCE_UPDATE_FLAG, ForceUpdateFlags.FULL);
		// Goes through setForceUpdateFlag so an out-of-range stored value is rejected and the
		// field keeps its FULL default. A valid value is written back under the same key.
		setForceUpdateFlag(force_update_flag);

		// 初始化数据库操作者
		mSyncEventStore = SyncHelper.getDbHelper();
	}

	/**
	 * 服务相关操作处理
	 */
	@Override
	protected final void onHandleIntent(Intent intent) {

		final String action = intent.getAction();
		// Each branch matches one action string exactly. An action that matches none is ignored.
		if ("com.iflytek.readassistant.voicereader.sync.HANDLE_EVENT".equals(action)) {

			Logger.debug("SyncService", "handleNewEvent()");
			// 处理新的收藏历史事件

			List<SyncEventItem> events = intent.getParcelableArrayListExtra("EXTRA_EVENTS");
			// A missing extra counts as zero events, so nothing is inserted and no sync is
			// scheduled.
			int size = (events == null) ? 0 : events.size(); // 收到的事件个数

			Logger.debug("SyncService",
					"handleNewEvent() receive " + size + " events");

			if (size > 0) {
				// Events are stored before scheduling because scheduleSync reads its batch back
				// from the store, along with any older events still queued.
				mSyncEventStore.insertList(events);
				Logger.debug("SyncService",
						"handleNewEvent() insert " + size + " events");
				scheduleSync();
			}
		} else if ("com.iflytek.readassistant.voicereader.sync.HANDLE_LAUNCH".equals(action)) {

			Logger.debug("SyncService", "handleLaunch()");

			// With an empty queue, scheduleSync will now run an incremental update instead of
			// stopping. Every result action resets this to STOP_SERVICE.
			setActionWhenNoEvent(ActionWhenNoEvent.CHECK_DATA_VERSION);
			scheduleSync();
		} else if ("com.iflytek.readassistant.voicereader.sync.HANDLE_LOGIN".equals(action)) {

			Logger.debug("SyncService", "handleLogin()");

			// Because the flag is persisted, the forced full update still applies on the next
			// start if the network is down now.
			setForceUpdateFlag(ForceUpdateFlags.FULL);
			scheduleSync();
		} else if ("com.iflytek.readassistant.voicereader.sync.HANDLE_LOGOUT".equals(action)) {

			Logger.debug("SyncService", "handleLogout()");

			// Cancels the running task, then empties the queue and resets the client data version.
			// The flag is set to FULL so the next login starts with a full update.
			if (mSyncTask != null) {
				mSyncTask.cancel();
			}

			setForceUpdateFlag(ForceUpdateFlags.FULL);
			mSyncEventStore.clear();
			SyncHelper.resetClientDataVersion();
			stopSelf();
		} else if ("com.iflytek.readassistant.voicereader.HANDLE_CLEAR_SYNC_DB".equals(action)) {
			// 清空本地同步队列（全量更新后，本地未上传的数据会重新入队）
			mSyncEventStore.clear();
		} else if ("com.iflytek.readassistant.voicereader.HANDLE_UPLOAD_SUCCESS".equals(action)) {
			ArrayList<ReqListenEventInfo> successItemList = intent
					.getParcelableArrayListExtra("EXTRA_REQ_EVENTS_LIST");
			// When the version extra is absent, the fallback value is passed to
			// setClientDataVersion unchanged.
			long latestVersion = intent.getLongExtra("EXTRA_VERSION", -1024L);
			handleUploadSuccess(successItemList, latestVersion);

		} else if ("com.iflytek.readassistant.voicereader.HANDLE_UPLOAD_VITAL_ERROR".equals(action)) {
			ArrayList<ReqListenEventInfo> failItemList = intent
					.getParcelableArrayListExtra("EXTRA_REQ_EVENTS_LIST");
			handleUploadVitalError(failItemList);

		} else if ("com.iflytek.readassistant.voicereader.HANDLE_UPLOAD_ERROR".equals(action)) {
			String errorCode = intent.getStringExtra("EXTRA_ERROR_CODE");
			String errorDetail = intent.getStringExtra("EXTRA_ERROR_ERROR_DETAIL");

			Logger.debug("SyncService",
					"onUploadError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);

			// The flag must be cleared before any scheduleSync below, or that call would return at
			// once.
			mIsSyncing = false;

			// 设置无事件时的行为为停止服务
			setActionWhenNoEvent(ActionWhenNoEvent.STOP_SERVICE);

			// A code of 800031, or a detail of 800032, forces a full update. A code of 800030
			// forces an incremental one. Anything else stops the service, leaving queued events in
			// the store for a later run.
			if ("800031".equals(errorCode) || "800032".equals(errorDetail)) {
				// 需要全量更新
				setForceUpdateFlag(ForceUpdateFlags.FULL);
				scheduleSync();
			} else if ("800030".equals(errorCode)) {
				// 强制增量更新
				setForceUpdateFlag(ForceUpdateFlags.INCREMENTAL);
				scheduleSync();
			} else {
				// 其他错误，停止同步服务
				stopSelf();
			}
		} else if ("com.iflytek.readassistant.voicereader.HANDLE_INCREMENTAL_UPDATE_SUCCESS".equals(action)) {
			Logger.debug("SyncService", "onIncrementalUpdateSuccess()");

			// Setting NONE lets the rescheduled sync take the upload branch and drain events
			// queued while updating.
			setForceUpdateFlag(ForceUpdateFlags.NONE);

			mIsSyncing = false;

			// 设置无事件时的行为为停止服务
			setActionWhenNoEvent(ActionWhenNoEvent.STOP_SERVICE);

			scheduleSync();
		} else if ("com.iflytek.readassistant.voicereader.HANDLE_INCREMENTAL_UPDATE_ERROR".equals(action)) {
			String errorCode = intent.getStringExtra("EXTRA_ERROR_CODE");
			String errorDetail = intent.getStringExtra("EXTRA_ERROR_ERROR_DETAIL");

			Logger.debug("SyncService",
					"onIncrementalUpdateError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);

			mIsSyncing = false;

			// 设置无事件时的行为为停止服务
			setActionWhenNoEvent(ActionWhenNoEvent.STOP_SERVICE);

			// Only the full-update condition retries here. There is no incremental retry branch,
			// unlike the upload error case.
			if ("800031".equals(errorCode) || "800032".equals(errorDetail)) {
				// 需要全量更新
				setForceUpdateFlag(ForceUpdateFlags.FULL);
				scheduleSync();
			} else {
				// 其他错误，停止同步服务
				stopSelf();
			}
		} else if ("com.iflytek.readassistant.voicereader.HANDLE_FULL_UPDATE_SUCCESS".equals(action)) {
			Logger.debug("SyncService", "onFullUpdateSuccess()");

			setForceUpdateFlag(ForceUpdateFlags.NONE);

			mIsSyncing = false;

			// 设置无事件时的行为为停止服务
			setActionWhenNoEvent(ActionWhenNoEvent.STOP_SERVICE);

			scheduleSync();
		} else if ("com.iflytek.readassistant.voicereader.HANDLE_FULL_UPDATE_ERROR".equals(action)) {
			String errorCode = intent.getStringExtra("EXTRA_ERROR_CODE");
			String errorDetail = intent.getStringExtra("EXTRA_ERROR_ERROR_DETAIL");

			Logger.debug("SyncService",
					"onFullUpdateError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);

			mIsSyncing = false;

			// 设置无事件时的行为为停止服务
			setActionWhenNoEvent(ActionWhenNoEvent.STOP_SERVICE);

			// A full-update error always stops the service. The force flag is left unchanged, so
			// the next start retries the pending update.
			stopSelf();
		}
	}

	/**
	 * 设置强制更新标志
	 */
	private void setForceUpdateFlag(int flag) {

		Logger.debug("SyncService", "setForceUpdateFlag() flag = " + flag);

		// Only 0 to 2 are accepted. For example, 3 or -1 is logged and both the field and the
		// stored value stay as they were.
		if (flag >= 0 && flag <= ForceUpdateFlags.FULL) {
			mForceUpdateFlag = flag;

			// 标识保存到 shared preferences
			SettingsStore.getInstance(SERVICE_PREFERENCES_NAME)
					.putInt(SHARED_PREF_KEY_FORCE_UPDATE_FLAG, flag);
		} else {
			Logger.debug("SyncService",
					"setForceUpdateFlag() illegal flag, return");
		}
	}

	/**
	 * 设置无事件时服务的行为
	 */
	private void setActionWhenNoEvent(int action) {

		Logger.debug("SyncService",
				"setActionWhenNoEvent() actionWhenNoEvent = " + action);

		if (action < 0 || action > ActionWhenNoEvent.CHECK_DATA_VERSION) {
			Logger.debug("SyncService",
					"setActionWhenNoEvent() illegal action, return");
		}

		mActionWhenNoEvent = action;
	}

	/**
	 * 调度新的任务
	 */
	private void scheduleSync() {

		Logger.debug("SyncService", "scheduleSync()");

		// 同步任务正在执行，跳过此次调度
		if (mIsSyncing) {
			Logger.debug("SyncService",
					"scheduleSync() mIsSyncing = true, return");
			return;
		}

		// 网络不可用，跳过此次调度
		if (!NetworkUtils.isNetworkAvailable()) {
			Logger.debug("SyncService",
					"scheduleSync() network is not available, return");
			return;
		}

		// 准备同步任务
		mSyncTask = null;

		// 强制增量更新
		if (mForceUpdateFlag == ForceUpdateFlags.INCREMENTAL) {
			Logger.debug("SyncService",
					"scheduleSync() generate incremental update task");
			mSyncTask = new IncrementalUpdateSyncTask();
		} else if (mForceUpdateFlag == ForceUpdateFlags.FULL) {
			Logger.debug("SyncService",
					"scheduleSync() generate full update task");
			mSyncTask = new FullUpdateSyncTask();
		} else {
			Logger.debug("SyncService", "scheduleSync() check event");

			// 读取本地更改数据库
			final int MAX_SIZE = 50;

			List<ReqListenEventInfo> validItemList = new ArrayList<>();

			while (true) {
				// Reads one event per pass. The limiter is given this service and the batch
				// collected so far.
				List<SyncEventItem> eventItemList = mSyncEventStore
						.queryListWithLimit(1, new SyncEventLimiter(this, validItemList));

				if (CollectionUtils.isEmpty(eventItemList)) {

					Logger.debug("SyncService",
							"scheduleSync() no more events, finish read");

					break;
				} else {
					Logger.debug("SyncService",
							"scheduleSync() read 1 event, validate it");

					SyncEventItem eventItem = eventItemList.get(0); // 事件

					// 数据验证
					SyncEventValidator eventValidator = SyncValidatorRegistry
							.getValidator(eventItem.getSyncType());
					// Stays null when no validator is registered for the sync type or when
					// validation rejects the event.
					ReqListenEventInfo validItem = null; // 验证后的数据
					if (eventValidator != null) {
						validItem = eventValidator.validate(eventItem);
					}

					if (validItem != null) {
						Logger.debug("SyncService",
								"scheduleSync() event validate success, add it");

						// Attaches the stored event so handleUploadSuccess and
						// handleUploadVitalError can later delete or update it by id.
						validItem.setSyncItem(eventItem);
						validItemList.add(validItem);

						// For example, the 50th valid event ends the loop and the batch is
						// uploaded.
						if (validItemList.size() < MAX_SIZE) {
							Logger.debug("SyncService",
									"scheduleSync() valid events count < " + MAX_SIZE + ", read next event");
						} else {
							Logger.debug("SyncService",
									"scheduleSync() valid events count = " + MAX_SIZE + ", upload now");
							break;
						}
					} else {
						// With a non-empty batch, the invalid event is left in the store and met
						// again on the next pass, after the upload. With an empty batch it is
						// deleted, so the loop cannot stall on it.
						if (!CollectionUtils.isEmpty(validItemList)) {
							Logger.debug("SyncService",
									"scheduleSync() event validate temp fail, try upload first");
							break;
						} else {
							Logger.debug("SyncService",
									"scheduleSync() event validate fail, delete it, read next event");
							mSyncEventStore.deleteByKey(eventItem.getId());
						}
					}
				}
			}

			if (CollectionUtils.isEmpty(validItemList)) {
				Logger.debug("SyncService",
						"scheduleSync() valid events is empty");

				// An empty batch either stops the service or, after a launch, runs an incremental
				// update to check the data version.
				if (mActionWhenNoEvent == ActionWhenNoEvent.STOP_SERVICE) {
					Logger.debug("SyncService",
							"scheduleSync() stop service");
					stopSelf();
					return;
				} else {
					Logger.debug("SyncService",
							"scheduleSync() generate incremental update task");
					mSyncTask = new IncrementalUpdateSyncTask();
				}
			} else {
				Logger.debug("SyncService",
						"scheduleSync() generate upload task with " + validItemList.size() + " events");
				mSyncTask = new UploadEventSyncTask(validItemList);
			}
		}

		// 执行同步任务
		try {
			Logger.debug("SyncService",
					"scheduleSync() execute task");
			// Set before execute. If execute throws, the flag is cleared so a later scheduleSync
			// is not blocked forever.
			mIsSyncing = true;
			mSyncTask.execute();
		} catch (Exception e) {
			Logger.error("SyncService", "scheduleSync()", e);
			mIsSyncing = false;
		}
	}

	/**
	 * 销毁服务
	 */
	@Override
	protected final void onTerminate() {
		Logger.debug("SyncService", "doDestroy()");

		// 取消正在执行的任务
		if (mSyncTask != null) {
			// Only the current task is cancelled. Queued events stay in the store for the next
			// run.
			mSyncTask.cancel();
		}
	}

	/**
	 * 处理上传成功
	 *
	 * @param uploadedItemList 已成功上传的事件
	 * @param newVersion 新的版本号
	 */
	private void handleUploadSuccess(
			List<ReqListenEventInfo> uploadedItemList, long newVersion) {

		Logger.debug("SyncService",
				"handleUploadSuccess() version = " + newVersion);

		mIsSyncing = false;

		// 设置无事件时的行为为停止服务
		setActionWhenNoEvent(ActionWhenNoEvent.STOP_SERVICE);

		// 删除已上传的事件
		for (ReqListenEventInfo uploadedItem : uploadedItemList) {
			// Removes each uploaded event by the store id attached during scheduleSync.
			mSyncEventStore.deleteByKey(uploadedItem.getSyncItem().getId());
		}

		// 更新保存的数据的版本号
		SyncHelper.setClientDataVersion(newVersion);

		// 调度新的同步任务
		scheduleSync();
	}

	/**
	 * 处理上传收藏历史事件时的致命错误
	 *
	 * @param failItemList 上传失败的收藏历史事件
	 */
	private void handleUploadVitalError(
			List<ReqListenEventInfo> failItemList) {

		Logger.debug("SyncService", "onUploadVitalError()");

		mIsSyncing = false;

		// 设置无事件时的行为为停止服务
		setActionWhenNoEvent(ActionWhenNoEvent.STOP_SERVICE);

		for (ReqListenEventInfo failItem : failItemList) {
			SyncEventItem eventItem = failItem.getSyncItem();

			// For example, an event at count 2 reaches 3 and is deleted, while one at 0 is saved
			// with count 1. Each event therefore survives at most two vital errors.
			int newInvalidCount = eventItem.getInvalidCount() + 1;

			if (newInvalidCount >= 3) {
				Logger.debug("SyncService",
						"run() invalid_count >= 3, remove event " + eventItem);
				// 无效计数达到 3 次，删除
				mSyncEventStore.deleteByKey(eventItem.getId());
			} else {
				Logger.debug("SyncService",
						"run() update invalid_count to "
								+ newInvalidCount + " for " + eventItem);

				// 无效计数小于 3 次，增加一次无效计数
				eventItem.setInvalidCount(newInvalidCount);
				mSyncEventStore.updateItem(eventItem);
			}
		}

		// Stops instead of rescheduling. Events still under the limit remain queued with their new
		// counts.
		stopSelf();
	}

	/**
	 * 强制更新标志
	 */
	private static class ForceUpdateFlags {
		/**
		 * 无需强制更新，即可以直接上传收藏历史事件。
		 */
		static final int NONE = 0;

		/**
		 * 强制增量更新
		 */
		static final int INCREMENTAL = 1;

		/**
		 * 强制全量更新
		 */
		static final int FULL = 2;

		/**
		 * Private so the class only serves as a holder of constants.
		 */
		private ForceUpdateFlags() {

		}
	}

	/**
	 * 无事件时服务的行为
	 */
	private static class ActionWhenNoEvent {

		/**
		 * 无事件时停止服务
		 */
		static final int STOP_SERVICE = 0;
		/**
		 * 无事件时检查数据的版本号
		 */
		static final int CHECK_DATA_VERSION = 1;

		/**
		 * Private so the class only serves as a holder of constants.
		 */
		private ActionWhenNoEvent() {

		}
	}
}
