/*
 * Hands out one shared instance of each database helper, built lazily on first request through
 * double-checked locking on the class monitor. The volatile fields let other threads see only a
 * fully constructed helper once it is published. Only the Context from the first call for a given
 * helper reaches its constructor; later arguments are ignored. Helpers built here may call back
 * into this class from their constructors, as the play list helpers do for the read item helper,
 * which works because the class lock is reentrant. The generic factory is the exception and
 * returns a new object every call.
 */
package com.iflytek.readassistant.biz.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.database.GenericDbHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.SyncEventStore;

/**
 * 数据库工具类管理器，通过此类获取数据库工具类实例，已避免多线程问题。
 * 
 */
public class DbHelperManager {

	/**
	 * Each field stays null until its getter first runs and is never reset afterwards, so one
	 * instance serves the whole process.
	 */
	private static volatile MetaDbHelper readItemHelper = null;
	private static volatile SubArticleDbHelper subArticleHelper = null;
	private static volatile PlayListDbHelper playListHelper = null;
	private static volatile SyncEventStore favoriteSyncHelper = null;
	private static volatile PlayHistoryListDbHelper playHistoryHelper = null;
	private static volatile NovelListDbHelper cardHelper = null;
	private static volatile DocumentItemDbHelper cacheHelper = null;
	private static volatile DocumentSetItemRelationDbHelper audioHelper = null;
	private static volatile DocumentSetDbHelper sourceHelper = null;

	public static MetaDbHelper getReadItemDbHelper(Context context) {
		// Unlocked first check keeps the common path, an already built helper, free of
		// synchronization.
		if (null == readItemHelper) {
			synchronized (DbHelperManager.class) {
				// Second check under the lock is required because another thread may have built
				// the helper while this one waited, and skipping it would create a second
				// instance.
				if (null == readItemHelper) {
					readItemHelper = new MetaDbHelper(context);
				}
			}
		}
		return readItemHelper;
	}

	public static SubArticleDbHelper getSubArticleDbHelper(Context context) {
		if (null == subArticleHelper) {
			synchronized (DbHelperManager.class) {
				if (null == subArticleHelper) {
					subArticleHelper = new SubArticleDbHelper(context);
				}
			}
		}
		return subArticleHelper;
	}

	public static PlayListDbHelper getPlayListDbHelper(Context context) {
		if (null == playListHelper) {
			synchronized (DbHelperManager.class) {
				if (null == playListHelper) {
					playListHelper = new PlayListDbHelper(context);
				}
			}
		}
		return playListHelper;
	}

	public static SyncEventStore getFavoriteSyncHelper(Context context) {
		if (null == favoriteSyncHelper) {
			synchronized (DbHelperManager.class) {
				if (null == favoriteSyncHelper) {
					// Unlike the other getters this one builds a SyncEventStore, but it follows
					// the same lazy single-instance rule.
					favoriteSyncHelper = new SyncEventStore(context);
				}
			}
		}
		return favoriteSyncHelper;
	}

	public static PlayHistoryListDbHelper getPlayHistoryListDbHelper(Context context) {
		if (null == playHistoryHelper) {
			synchronized (DbHelperManager.class) {
				if (null == playHistoryHelper) {
					playHistoryHelper = new PlayHistoryListDbHelper(context);
				}
			}
		}
		return playHistoryHelper;
	}

	public static NovelListDbHelper getCardDbHelper(Context context) {
		if (null == cardHelper) {
			synchronized (DbHelperManager.class) {
				if (null == cardHelper) {
					cardHelper = new NovelListDbHelper(context);
				}
			}
		}
		return cardHelper;
	}

	public static DocumentItemDbHelper getCacheDbHelper(Context context) {
		if (null == cacheHelper) {
			synchronized (DbHelperManager.class) {
				if (null == cacheHelper) {
					cacheHelper = new DocumentItemDbHelper(context);
				}
			}
		}
		return cacheHelper;
	}

	public static DocumentSetItemRelationDbHelper getAudioDbHelper(Context context) {
		if (null == audioHelper) {
			synchronized (DbHelperManager.class) {
				if (null == audioHelper) {
					audioHelper = new DocumentSetItemRelationDbHelper(context);
				}
			}
		}
		return audioHelper;
	}

	public static DocumentSetDbHelper getSourceDbHelper(Context context) {
		if (null == sourceHelper) {
			synchronized (DbHelperManager.class) {
				if (null == sourceHelper) {
					sourceHelper = new DocumentSetDbHelper(context);
				}
			}
		}
		return sourceHelper;
	}

	/**
	 * Not cached: each call constructs a fresh helper, so callers own and must keep the returned
	 * object if they want to reuse it.
	 */
	public static <PARAM, DATA, DBDATA> GenericDbHelper<PARAM, DATA, DBDATA> createGenericDbHelper(Context context) {
		return new GenericDbHelper<PARAM, DATA, DBDATA>(context);
	}

}
