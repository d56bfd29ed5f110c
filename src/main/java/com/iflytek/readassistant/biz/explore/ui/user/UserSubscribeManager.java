/*
 * Keeps the ids of subscriptions the user follows both in memory and in the FLYSETTING settings
 * store as a JSON array string. saveSubscribeIdList replaces the in-memory list and posts the disk
 * write to a worker thread. getSubscribeIdList reads the store only while the in-memory list is
 * null. addSubscribeIds merges new ids into the current list and saves the result, and
 * clearSubscribeIdCache drops both copies.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 已订阅的公众号相关管理
 * 
 *
 */
public class UserSubscribeManager {

	/** 单例类 */
	private static volatile UserSubscribeManager instance;
	
	/** 已订阅的公众号 id 集合 */
	private List<String> subscribeIdList;
	
	/**
	 * 单例方法
	 * @return {@link UserSubscribeManager}
	 */
	public static UserSubscribeManager getInstance(){
		// Double-checked locking on the volatile field creates at most one instance, even when
		// threads call this at the same time.
		if(instance == null ){
			synchronized(UserSubscribeManager.class){
				if(instance == null){
					instance = new UserSubscribeManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 构造方法
	 */
	private UserSubscribeManager(){
		
	}
	
	/**
	 * 保存订阅的公众号 id 集合
	 * @param subscribeIdList
	 */
	public final synchronized void saveSubscribeIdList(List<String> subscribeIdList) {
		// The in-memory list is replaced right away, before the asynchronous write, so
		// getSubscribeIdList returns the new ids even if the write has not run yet.
		this.subscribeIdList = subscribeIdList;
		try {
			JSONArray array = new JSONArray();
			for (String subId : subscribeIdList) {
				if (subId != null) {
					array.put(subId);
				} else {
					array.put(null);
				}
			}
			
			// 使用 worker 线程保存到配置文件
			TaskHandlers.getWorkerHandler().post(new SaveSubscribeIdsTask(this, array));
		} catch (Exception e) {
			Logger.e("UserSubscribeManager", "setUserSubscribeIdCache()", e);
		}
	}
	
	/**
	 * 获取保存的订阅的公众号 id 集合
	 * @return 
	 */
	public final List<String> getSubscribeIdList() {
		// 优先从内存中获取订阅公众号ID
		if (subscribeIdList == null) {
			String data = SettingsStore.getStore("FLYSETTING")
					.getString("KEY_USER_SUBSCRIBE_ID_CACHE");

			Logger.d("UserSubscribeManager",
					"loadSubscribeIdList() | data = " + data);

			// With no stored data the list stays null, so the next call reads the store again; a
			// parse failure also leaves it null.
			if (TextUtils.isEmpty(data)) {
				subscribeIdList = null;
			} else {
				try {
					JSONArray array = new JSONArray(data);
					List<String> tempList = new ArrayList<String>();
					for (int i = 0, length = array.length(); i < length; i++) {
						tempList.add(array.get(i).toString());
					}

					subscribeIdList = tempList;
				} catch (Exception e) {
					Logger.e("UserSubscribeManager", "loadSubscribeIdList()",
							e);
				}
			}
		}
		return subscribeIdList;
	}
	
	/**
	 * 保存新订阅的公众号 id 集合
	 * @param subIds
	 */
	public final void addSubscribeIds(List<String> subIds) {
		if (!CollectionUtils.isEmpty(subIds)) {
			// When the in-memory list is non-empty, this is that same object, so new ids are added
			// to it directly before it is saved.
			List<String> currentSubIds = getSubscribeIdList();
			if (CollectionUtils.isEmpty(currentSubIds)) {
				currentSubIds = new ArrayList<String>();
			}

			for (String subId : subIds) {
				// Empty ids and ids already present are skipped: current [a, b] plus [b, c, ""]
				// gives [a, b, c].
				if (!StringUtils.isEmpty(subId) && !currentSubIds.contains(subId)) {
					currentSubIds.add(subId);
				}
			}
			
			// 保存起来
			saveSubscribeIdList(currentSubIds);
		}
	}
	
	/**
	 * 删除公众号 id 缓存
	 */
	public final void clearSubscribeIdCache() {
		this.subscribeIdList = null;
		SettingsStore.getStore("FLYSETTING")
			.remove("KEY_USER_SUBSCRIBE_ID_CACHE");
	}
	
}
