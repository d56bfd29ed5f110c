/*
 * Collects speech probe logs as dash-joined key chains and keeps only the newest two finished
 * chains. startLog or appendLog builds the current chain. endLog or the next startLog stores it.
 * toLogString joins the stored chains and clears all state.
 */
package com.iflytek.msc;

import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;

/**
 * 语音相关拨测日志
 */
public class MscLog {
	private static final String TAG = "MscLog";
	private static final int MAX_CNT = 2;
	
	private static ArrayList<String> mLogs = null;
	private static StringBuffer mLog= null;
	private static int mOldestIndex = 0;
	
	/**
	 * 获取日志
	 * @return
	 */
	public synchronized static ArrayList<String> getLogs() {
		return mLogs;
	}
	
	/**
	 * 添加日志，超过上限时覆盖最旧的一条
	 */
	private synchronized static void addLog(String log) {
		if(mLogs == null) {
			mLogs = new ArrayList<String>();
		}
		
		// Once the list is full, the slot at mOldestIndex is overwritten and the index wraps. For
		// example, with two logs stored, the third log replaces index 0 and the fourth replaces
		// index 1.
		if(mLogs.size() >= MAX_CNT) {
			mLogs.set(mOldestIndex, log);
			mOldestIndex++;
			
			if(mOldestIndex >= MAX_CNT) {
				mOldestIndex = 0;
			}
		} else {
			mLogs.add(log);
		}
		
	}
	
	/**
	 * 重置
	 */
	public synchronized static void reset() {
		mOldestIndex = 0;
		mLogs = null;
		mLog = null;
	}
	
	
	/**
	 * 开始日志拨测
	 * @param key
	 */
	public synchronized static void startLog(String key) {
		if(key == null) {
			return;
		}

		if(mLog != null) {
			addLog(mLog.toString());
			mLog = null;
		}
		
		mLog = new StringBuffer();
		mLog.append(key);
		mLog.append("-");
	}
	
	/**
	 * 追加日志拨测
	 * @param key
	 */
	public synchronized static void appendLog(String key) {
		if(key == null) {
			return;
		}
		
		// appendLog without a prior startLog begins a chain with no start key.
		if(mLog == null) {
			mLog = new StringBuffer();
		}
		
		mLog.append(key);
		mLog.append("-");
		
		if(Logger.isDebugEnabled()) {
			Logger.debug(TAG, "Speech Log = " + key);
		}
	}
	
	/**
	 * 结束本次日志拨测
	 */
	public synchronized static void endLog() {
		
		if(mLog != null) {
			addLog(mLog.toString());
			mLog = null;
		}

	}
	
	/**
	 * 转换成日志字符串
	 * 
	 * @return
	 */
	public synchronized static String toLogString() {
		String result = null;
		if(Logger.isDebugEnabled()) {
			Logger.debug(TAG, "mLogs.size() = " + (mLogs == null ? 0 : mLogs.size()));
		}
		
		// Returns null when nothing is stored. The open chain is never included, and reset also
		// discards it.
		if(mLogs !=null && !mLogs.isEmpty()) {
			StringBuffer sb = new StringBuffer();
			for(String s: mLogs) {
				sb.append(s);
			}
			
			// 生成日志字符串后，重置日志信息
			reset();
			
			return sb.toString();
		}
		
		return result;
	}

}
