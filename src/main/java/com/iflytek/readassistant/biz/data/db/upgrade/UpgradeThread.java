package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;

/**
 * Applies each target version's steps in ascending order. It then lowers notUpgrading, notifies
 * listeners and posts InitCompleteEvent.
 */
final class UpgradeThread extends Thread {

	final DatabaseUpgradeController controller;

	UpgradeThread(DatabaseUpgradeController controller, String name) {
		super(name);
		this.controller = controller;
	}

	@Override
	public final void run() {
		long startTime = System.currentTimeMillis();
		/** execute upgrade steps from the upgrading version to last version */
		for (int versionToUpdate = Math.max(this.controller.oldVersion + 1,
				4);// 最早只支持到4
		versionToUpdate <= this.controller.newVersion; versionToUpdate++) {
			ArrayList<UpgradeStep> steps = this.controller.stepsByVersion
					.get(versionToUpdate);
			if (steps == null) {
				Logger.debug("DatabaseUpgradeController", "run()| db version " + versionToUpdate
								+ " NOT need upgrade");
				continue;
			}
			Logger.debug("DatabaseUpgradeController",
					"run()| update db version to " + versionToUpdate);
			for (UpgradeStep step : steps) {
				step.prepare();
				// Every step receives the final newVersion here, not the version being applied.
				if (step.needsUpgrade(this.controller.upgradeDb, this.controller.newVersion)) { // 判断升级表
					// 或字段是否存在
					step.execute(this.controller.upgradeDb);
					step.cleanup(this.controller.upgradeDb);
				}
			}
		}
		Logger.debug("DatabaseUpgradeController",
				"run()| upgrade db waste time: "
						+ (System.currentTimeMillis() - startTime));
		// Listeners are called from a copy, taken and cleared under the lock that addListener uses.
		final ArrayList<UpgradeListener> notifyList;
		synchronized (this.controller.lock) {
			notifyList = new ArrayList<UpgradeListener>(this.controller.listeners);
			this.controller.listeners.clear();
			this.controller.notUpgrading = false;
		}
		for (UpgradeListener listener : notifyList) {
			listener.onUpgradeFinished();
		}
		EventBusManager.getBus(EventBusKeys.DB_INIT).post(
				new InitCompleteEvent());

	}
}
