/*
 * Android Handler that runs every cache job for NewsInfoCacheHelper on the looper of the shared
 * worker thread, and reads and writes the helper's fields directly. The helper posts five message
 * kinds: init loads the first page and restores the per-channel time bounds, save writes cards to
 * the database, query pages older cards out of the database, filter stamps and re-ids a server
 * batch, and save-timeid records time bounds in memory and in settings. Messages run one at a time
 * in the order they were posted. So a time update posted while a filter message is running is
 * handled only after that filter message returns. Callbacks are invoked on this worker thread, not
 * on the thread that made the request.
 */
package com.iflytek.readassistant.biz.news.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.PullDirection;
import com.iflytek.ys.core.callback.TaskCallback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 缓存处理帮助类
 *
 * </pre>
 */
final class CacheHandler extends Handler {

	/**
	 * 初始化
	 */
	public static final int MSG_INIT = 0x1;

	/**
	 * 保存至db
	 */
	public static final int MSG_SAVE = 0x2;

	/**
	 * 查询数据库缓存
	 */
	public static final int MSG_QUERYCACHE = 0x3;

	/**
	 * 保存频道的最大最小id
	 */
	public static final int MSG_SAVE_TIMEID = 0x7;

	/**
	 * 根据服务下来的数据进行过滤
	 */
	public static final int MSG_FILTER_CACHE = 0xB;

	final NewsInfoCacheHelper cacheHelper;

	/**
	 * 构造
	 *
	 * @param looper 线程
	 */
	public CacheHandler(NewsInfoCacheHelper cacheHelper, Looper looper) {
		super(looper);
		this.cacheHelper = cacheHelper;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case MSG_INIT: {
				Logger.debug("NewsInfoCacheHelper", "MSG_INIT");
				// The message object is whatever callback init() was given, and it can be null.
				TaskCallback<List<CardsInfo>> callback = (TaskCallback<List<CardsInfo>>) msg.obj;
				// 初始化时直接取默认10条数据，必然是降序
				List<CardsInfo> init = cacheHelper.dataSource.queryListWithLimit(10, new ChannelDbFilter(cacheHelper));
				// An empty or null result leaves newsList as it was, so getCacheCards keeps
				// returning null until something is added to the list.
				if (!CollectionUtils.isEmpty(init)) {
					Logger.debug("NewsInfoCacheHelper",
							"handleInit default channel " + " init cache size = " + init.size());
					cacheHelper.newsList = new LinkedList<CardsInfo>(init);
				}
				if (null != callback) {
					// The callback runs before restoreCacheTimes, so cacheTimes can still be empty
					// while the callback executes.
					callback.onResult(init);
				}

				// 恢复TIME缓存
				cacheHelper.restoreCacheTimes();

				// This is set last, so getCacheCards returns cached cards only after both the
				// initial load and the time restore have finished.
				cacheHelper.initialized = true;
				break;
			}

			case MSG_SAVE: {
				Logger.debug("NewsInfoCacheHelper", "MSG_SAVE");
				if (msg.obj instanceof List<?>) {
					@SuppressWarnings("unchecked")
					List<CardsInfo> re = (List<CardsInfo>) msg.obj;
					cacheHelper.dataSource.insertList(re);
				}
				break;
			}

			case MSG_QUERYCACHE: {
				Logger.debug("NewsInfoCacheHelper", "MSG_QUERYCACHE");
				NewsResultCallback callback = null;
				CardsInfo news = null;
				if (msg.obj instanceof QueryRequest) {
					QueryRequest request = (QueryRequest) msg.obj;
					callback = request.callback;
					news = request.news;
				}

				// A missing anchor card gives 0, and TimeWindowDbFilter then drops the Id bound
				// and returns the newest page for the channel.
				long id = null != news ? news.getId() : 0;
				String channelId = cacheHelper.channelId;
				List<CardsInfo> cache = cacheHelper.dataSource
						.queryListWithLimit(msg.arg1, new TimeWindowDbFilter(cacheHelper, id, channelId, msg.arg1));
				// The handler returns here instead of breaking, which has the same effect because
				// nothing follows the switch.
				if (null == cache || cache.size() == 0) {
					if (null != callback) {
						callback.onResult(null);
					}
					return;
				}

				// Pages from the database are older than what is already in memory, so they are
				// appended at the tail. When the list does not exist yet, addToCache with pull_up
				// builds it and appends as well.
				if (null != cacheHelper.newsList) {
					cacheHelper.newsList.addAll(cache);
				} else
					cacheHelper.addToCache(PullDirection.pull_up, cache);

				// 触发回调
				if (null != callback) {
					callback.onResult(cache);
				}
				break;
			}

			case MSG_SAVE_TIMEID: {
				Logger.debug("NewsInfoCacheHelper", "MSG_SAVE_TIMEID");
				if (msg.obj instanceof NewsTimeCache) {
					NewsTimeCache timeIds = (NewsTimeCache) msg.obj;
					if (null != timeIds && !TextUtils.isEmpty(timeIds.getChannelId())) {

						Logger.debug("NewsInfoCacheHelper", "cache channelId = " + timeIds.getChannelId()
								+ " getMaxTime = " + timeIds.getMaxTime() + " getMinTime = "
								+ timeIds.getMinTime());

						// 先放入内存
						cacheHelper.cacheTimes.put(timeIds.getChannelId(), timeIds);

						// 再放入文件
						try {
							// The whole map is written again on every update, so the stored JSON
							// always holds one entry per channel seen so far. restoreCacheTimes
							// reads the same keys back.
							JSONObject curCahce = new JSONObject();
							JSONArray aryTimes = new JSONArray();
							int index = 0;
							for (Iterator<Map.Entry<String, NewsTimeCache>> it = cacheHelper.cacheTimes.entrySet()
									.iterator(); it.hasNext(); ) {
								Map.Entry<String, NewsTimeCache> entry = it.next();
								NewsTimeCache time = entry.getValue();
								aryTimes.put(index, time.toJson());
								index++;
							}
							curCahce.putOpt("NewsInfoCacheHelper.KEY_CACHE_ITEM", aryTimes);
							SettingsStore.getStore("FLYSETTING").setString("NewsInfoCacheHelper.KEY_CACHE_TIMES",
									curCahce.toString());

						} catch (Exception e) {
							Logger.error("NewsInfoCacheHelper", "", e);
						}
					}
				}
				break;
			}

			case MSG_FILTER_CACHE: {
				Logger.debug("NewsInfoCacheHelper", "MSG_FILTER_CACHE");
				if (msg.obj instanceof FilterRequest) {

					FilterRequest request = (FilterRequest) msg.obj;
					PullDirection type = request.pullType;
					List<CardsInfo> newses = request.newsList;
					NewsListCallback callback = request.callback;

					// 构造返回值
					if (CollectionUtils.isEmpty(newses)) {
						// 过滤后的为空数组
						if (null != callback) {
							callback.onResult(null);
						}
						return;
					}

					// Every card in the batch is tagged with this helper's channel, because the
					// time bounds and the database filters are keyed on it.
					String channelId = cacheHelper.channelId;

					try {
						long maxTime = 0;
						long minTime = 0;
						for (CardsInfo item : newses) {
							if (null == item) {
								continue;
							}
							item.setCategory(channelId);
							long id = item.getUpdateTime();
							long print = item.getUpdateTime();
							// The first non-null item seeds minTime, and the next line then keeps
							// the minimum of the later times. Example: updateTimes of 300, 100 and
							// 200 give minTime 100 and maxTime 300. An item whose time is 0 leaves
							// the seed at 0, so the next item seeds it instead.
							if (0 == minTime) {
								minTime = id;
							}
							maxTime = print > maxTime ? print : maxTime;
							minTime = id < minTime ? id : minTime;
						}

						NewsTimeCache timeIds = new NewsTimeCache();
						timeIds.setChannelId(channelId);
						long tmpMin = 0;
						if (cacheHelper.cacheTimes.containsKey(cacheHelper.channelId)) {
							NewsTimeCache cacheIds = cacheHelper.cacheTimes
									.get(cacheHelper.channelId);
							tmpMin = cacheIds.getMinTime();
						}
						long tmpMax = 0;
						if (cacheHelper.cacheTimes.containsKey(cacheHelper.channelId)) {
							NewsTimeCache cacheIds = cacheHelper.cacheTimes
									.get(cacheHelper.channelId);
							tmpMax = cacheIds.getMaxTime();
						}
						tmpMax = maxTime <= tmpMax ? tmpMax : maxTime;
						// The batch is merged with the stored bounds. With batch min 100 and max
						// 300 and stored min 150 and max 250, the result is min 100 and max 300.
						// With a stored min of 50, the stored 50 is kept. With no stored entry
						// (tmpMin 0), the batch's 100 is used.
						minTime = 0 < minTime && minTime < tmpMin ? minTime
								: 0 == tmpMin ? minTime : tmpMin;
						timeIds.setMinTime(minTime);
						timeIds.setMaxTime(tmpMax);
						// The time update is queued on this same handler, so it runs after the
						// current message has finished.
						Message retMessage = cacheHelper.handler.obtainMessage();
						retMessage.what = MSG_SAVE_TIMEID;
						retMessage.obj = timeIds;
						cacheHelper.handler.sendMessage(retMessage);

						long id = 0;
						if (PullDirection.pull_down == type) {
							// 根据数据库的最新数据的id值, 生成当前新闻列表的id值
							CardsInfo news = (CardsInfo) cacheHelper.dataSource.queryOne(
									new DescOrderDbFilter(cacheHelper));
							// Newer cards get Ids above the current maximum. If no row exists,
							// 10000 is used as the base.
							id = null != news ? news.getId() : 10000L;

							// 设置id值(DESC)
							int _id = 0;
							// The Ids count down from the head of the list. Example: a maximum Id
							// of 50 and three cards give the Ids 53, 52 and 51, so the first card
							// gets the largest Id.
							_id = newses.size();
							for (int i = 0; i < newses.size(); ++i) {
								newses.get(i).setId(id + _id);
								_id--;
							}

						} else if (PullDirection.pull_up == type) {
							// 根据数据库的最早数据的id值, 生成当前新闻列表的id值(ASC)
							CardsInfo news = (CardsInfo) cacheHelper.dataSource.queryOne(
									new AscOrderDbFilter(cacheHelper));
							// Older cards get Ids below the current minimum. Example: a minimum Id
							// of 20 and three cards give 19, 18 and 17. An empty database gives
							// 9999, 9998 and 9997. A direction that is neither pull_down nor
							// pull_up leaves the Ids as they were.
							id = null != news ? news.getId() : 10000;
							int _id = 1;
							for (int i = 0; i < newses.size(); ++i) {
								newses.get(i).setId(id - _id);
								_id++;
							}
						}

						if (null != callback) {
							callback.onResult(newses);
						}

					} catch (Exception e) {
						// If anything above throws, the callback receives null.
						Logger.error("NewsInfoCacheHelper", "", e);
						if (null != callback) {
							callback.onResult(null);
						}
					}

				}
				break;
			}
			default: {
			}
		}
	}
}
