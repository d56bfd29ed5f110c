/*
 * Singleton that holds the upgrade steps for target versions 4 through 9 and runs them on a
 * background thread. onUpgrade only records the database and version range and sets needUpgrade.
 * doUpgrade must be called afterwards and starts an UpgradeThread only once onUpgrade has been
 * seen. That thread reads stepsByVersion, oldVersion, newVersion and upgradeDb directly. It then,
 * under lock, empties listeners and clears notUpgrading.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.content.Context;
import android.util.SparseArray;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;

public class DatabaseUpgradeController {
	private static volatile DatabaseUpgradeController instance;

	private final Context appContext;

	/**
	 * upgrade steps keyed by the database version they upgrade to
	 */
	SparseArray<ArrayList<UpgradeStep>> stepsByVersion;
	/**
	 * Steps in one list run in insertion order, so the order of the add calls below is the order
	 * in which tables are migrated for that version.
	 */
	private ArrayList<UpgradeStep> stepsVersion4 = new ArrayList<UpgradeStep>();
	private ArrayList<UpgradeStep>stepsVersion5;
	private ArrayList<UpgradeStep>stepsVersion6;
	private ArrayList<UpgradeStep>stepsVersion7;
	private ArrayList<UpgradeStep>stepsVersion8;
	private ArrayList<UpgradeStep>stepsVersion9;

    /**
     * Written by onUpgrade without holding lock and read by UpgradeThread. Thread.start in
     * doUpgrade makes these writes visible when both calls come from the same thread.
     */
    int oldVersion;
	int newVersion;
	org.greenrobot.greendao.database.Database upgradeDb;

	private boolean needUpgrade;
	/**
	 * Stays true until UpgradeThread has taken the listener list; addListener accepts listeners
	 * only while it is true.
	 */
	boolean notUpgrading;
	final Object lock;
	ArrayList<UpgradeListener>listeners;

	private  DatabaseUpgradeController() {
		appContext = ReadAssistantApp.getAppContext();
		
		stepsVersion4.add(new DocumentUpgradeHelperV4());
		stepsVersion4.add(new PlayListUpgradeHelperV4());
		stepsVersion4.add(new HistoryUpgradeHelperV4());
		stepsVersion4.add(new SubscribeArticleUpgradeHelperV4());

        stepsVersion5 =  new ArrayList<UpgradeStep>();
        stepsVersion5.add(new DocumentUpgradeHelperV5());

        // Version 6 maps to an empty list, so the thread logs an update to 6 but runs no step for
        // it.
        stepsVersion6 = new ArrayList<UpgradeStep>();

        stepsVersion7 = new ArrayList<UpgradeStep>();
        stepsVersion7.add(new DocumentUpgradeHelperV7());
		stepsVersion7.add(new NovelUpgradeHelperV7());

        stepsVersion8 = new ArrayList<UpgradeStep>();
        stepsVersion8.add(new DocumentSetItemUpgradeHelper());

        stepsVersion9 = new ArrayList<UpgradeStep>();
        stepsVersion9.add(new PlayListUpgradeHelperV9());
        stepsVersion9.add(new DocumentUpgradeHelperV9());
        stepsVersion9.add(new DocumentCategoryUpgradeHelper());
        stepsVersion9.add(new HistoryUpgradeHelperV9());
        stepsVersion9.add(new HotArticleListUpgradeHelper());
        stepsVersion9.add(new SubscribeArticleUpgradeHelperV9());

		stepsByVersion = new SparseArray<ArrayList<UpgradeStep>>();

		stepsByVersion.put(4, stepsVersion4);
        stepsByVersion.put(5, stepsVersion5);
        stepsByVersion.put(6, stepsVersion6);
        stepsByVersion.put(7, stepsVersion7);
        stepsByVersion.put(8, stepsVersion8);
        stepsByVersion.put(9, stepsVersion9);

		this.needUpgrade = false;
		this.notUpgrading = true;
		this.lock = new Object();
		this.listeners = new ArrayList<UpgradeListener>();
	}

	/**
	 * Double-checked locking over the volatile field, so the constructor runs at most once.
	 */
	public static final DatabaseUpgradeController getInstance() {
		if (instance == null) {
			synchronized (DatabaseUpgradeController.class) {
				if (instance == null) {
					instance = new DatabaseUpgradeController();
				}
			}
		}
		return instance;
	}

	/**
	 * Null listeners are ignored. Once the upgrade thread has cleared notUpgrading, later
	 * listeners are dropped and never called.
	 */
	public final void addListener(UpgradeListener listener) {
		synchronized (lock) {
			if (!notUpgrading) {
				Logger.debug("DatabaseUpgradeController","addListener()| not upgrading, can not add listener");
				return;
			}
			if (listener == null) { return;}
			this.listeners.add(listener);
		}
	}

	/**
	 * @param oldVersion
	 *            the old database version
	 * @param newVersion
	 *            the new database version
	 */
	public final void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion,int newVersion) {
		Logger.debug("DatabaseUpgradeController", "onUpgrade()| db oldVersion= "+ oldVersion + " newVersion= " + newVersion+ " db= " + db);
		this.upgradeDb = db;
		this.oldVersion = oldVersion;
		this.newVersion = newVersion;
		synchronized (lock) {
			needUpgrade = true;
		}


	}
	
	public final void doUpgrade() {
		Logger.debug("DatabaseUpgradeController", "doUpgrade()| mNeedUpgrade= "+ needUpgrade);
		synchronized (lock) {
			if (!needUpgrade) { return;}
		}
		(new UpgradeThread(this, "db_upgrade"))
				.start();
	}

	/**
	 * True from onUpgrade until the upgrade thread starts notifying, and false before onUpgrade
	 * and after completion.
	 */
	public final boolean isUpgradePending() {
		synchronized (lock) {
			return needUpgrade && notUpgrading;
		}
	}

}
