/*
 * Process-wide cache in front of the MetaData table, keyed by origin id, for playback progress,
 * read flag, content, source page and result source. Getters read the cache, and on a miss they
 * query the store on the caller's thread and cache what they find. The setters for progress, read
 * flag and content update the cache at once, then post a ScoreUpdateTask, ReadFlagUpdateTask or
 * ContentUpdateTask to one background handler thread. That task loads the row and writes it back,
 * and tasks run in the order they were posted.
 */
package com.iflytek.readassistant.biz.data.convert;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.dbhelper.MetaDbHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.ys.common.cache.MapCache;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

/**
 * <p />
 * MetaData更新辅助类，提供对MetaData的cache功能<br/>
 * <p />
 */
public class MetaDataUpdateHelper {

	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance.
	 */
	private static volatile MetaDataUpdateHelper instance;
	
	/**
	 * 媒体项目的广播进度。
	 * 
	 * <p>
	 * 	通过媒体项目的id（{@link MetaData#getOriginId()}）与广播进度（{@link MetaData#getBroadcastPercent()}）映射实现。
	 * </p>
	 */
	private MapCache<String, Double> scoreCache = new MapCache<String, Double>();
	
	/**
	 * 媒体项目的内容。
	 * 
	 * <p>
	 * 	通过媒体项目的id（{@link MetaData#getOriginId()}）与媒体内容（{@link MetaData#getContent()}）映射实现。
	 * </p>
	 */
	private MapCache<String, String> contentCache = new MapCache<String, String>();
	
	/**
	 * 媒体项目是否已被阅读。
	 * 
	 * <p>
	 * 	通过媒体项目的id（{@link MetaData#getOriginId()}）与已读标志（{@link MetaData#isReaded()}）映射实现。
	 * </p>
	 */
	private MapCache<String, Boolean> flagCache = new MapCache<String, Boolean>();
	
	/**
	 * 媒体的源页码
	 * 
	 * <p>
	 * 	通过媒体项目的id（{@link MetaData#getOriginId()}）与源页码（{@link ArticleInfo#getSourcePage()}）映射实现。
	 * </p>
	 */
	private MapCache<String, String> sourcePageCache = new MapCache<String, String>();
	
	/**
	 * 媒体的拉取来源
	 * 
	 * <p>
	 * 	通过媒体项目的id（{@link MetaData#getOriginId()}）与拉取来源（{@link ArticleInfo#getResultFrom()}）映射实现。
	 * </p>
	 */
	private MapCache<String, Integer> resultCache = new MapCache<String, Integer>();
	
	/**
	 * Bound to the looper of the low-priority thread started in the constructor; every write task
	 * runs there, one at a time.
	 */
	private final Handler handler;
	
	/**
	 * Package-private because the update tasks read and write rows through owner.store.
	 */
	MetaDbHelper store = DbHelperManager.getReadItemDbHelper(ReadAssistantApp.getAppContext());
	
	private MetaDataUpdateHelper(){
		HandlerThread thread = new HandlerThread("MetaDataUpdateHelper");
		thread.setPriority(Thread.MIN_PRIORITY + 1);
		thread.start();
		handler = new Handler(thread.getLooper());
	}
	
	public static final MetaDataUpdateHelper getInstance(){
		if(instance == null){
			synchronized (MetaDataUpdateHelper.class) {
				if(instance == null){
					instance = new MetaDataUpdateHelper();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 获取播放进度
	 * @param originId 作品id
	 * @return 播放进度，无记录时为0
	 */
	public final double getScore(String originId){
		// A cached value is returned even if the database row has changed since it was cached.
		Double score = scoreCache.get(originId);
		if(score != null){
			// 命中缓存直接返回
			return score;
		}
		double value = 0;
		
		MetaData md = (MetaData) store.queryItem(originId);
		if(md != null){
			score = md.getBroadcastPercent();
			// Only existing rows are cached. An unknown id returns 0 and queries the database
			// again on every call.
			scoreCache.put(originId, score);
		}
		if(score != null){
			value = score;
		}
		return value;
	}
	
	/**
	 * 设置播放进度
	 * @param originId 作品id
	 * @param score 播放进度
	 */
	public final void setScore(final String originId, final double score){
		// The cache is updated first, so a getScore right after this sees the new value before the
		// background write finishes.
		scoreCache.put(originId, score);
		handler.post(new ScoreUpdateTask(this, originId, score));
	}
	
	/**
	 * 获取阅读标志
	 * @param originId 作品id
	 * @return
	 */
	public final boolean isRead(String originId){
		Boolean flag = flagCache.get(originId);
		if(flag != null){
			// 命中缓存直接返回
			return flag;
		}
		boolean value = false;
		
		MetaData md = (MetaData) store.queryItem(originId);
		if(md != null){
			flag = md.isReaded();
			// Same caching rule as getScore: an unknown id reports false and is not cached.
			flagCache.put(originId, flag);
		}
		if(flag != null){
			value = flag;
		}
		return value;
	}
	
	/**
	 * 标记已读标志
	 * @param md
	 */
	public final void markRead(MetaData md){
		if(md != null){
			// The flag is also set on the passed object, so callers holding it see the change.
			md.setReaded(true);
			markReadById(md.getOriginId());
		}
	}
	
	/**
	 * 标记阅读状态
	 * @param originId
	 */
	public final void markReadById(String originId){
		// Always writes true; this class has no path that clears the flag.
		flagCache.put(originId, true);
		handler.post(new ReadFlagUpdateTask(this, originId));
	}
	
	/***
	 * 获取文章内容
	 * @param originId 作品id
	 * @return
	 */
	public final String getContent(String originId){
		Logger.debug("MetaDataUpdateHelper", "getContent()| originId= "+ originId);
		String content = contentCache.get(originId);
		// An empty cached string counts as a miss, so empty content is looked up in the database
		// each time.
		if(StringUtils.isEmpty(content)){
			MetaData md = (MetaData) store.queryItem(originId);
			if(md != null){
				content = md.getContent();
				contentCache.put(originId, content);
			}
		}
		return content;
	}
	
	/**
	 * 设置文章内容
	 * @param originId 作品id
	 * @param content 文本内容
	 */
	public final void setContent(String originId, String content) {
		contentCache.put(originId, content);
		handler.post(new ContentUpdateTask(this, originId, content));
	}
	
	/**
	 * 获取媒体的源页码
	 * @param originId
	 * @return
	 */
	public final String getSourcePage(String originId){
		Logger.debug("MetaDataUpdateHelper", "getSourcePage()| originId= "+ originId);
		String sourcePage = sourcePageCache.get(originId);
		if(StringUtils.isEmpty(sourcePage)){
			MetaData md = (MetaData) store.queryItem(originId);
			if(md == null){
				// Missing rows and rows without article data return null and are not cached.
				return null;
			}
			ArticleInfo article = MetaDataUtils.extractArticle(md);
			if(article == null){
				return null;
			}
			sourcePage = article.getSourcePage();
			sourcePageCache.put(originId, sourcePage);
		}
		return sourcePage;
	}
	
	/**
	 * 获取媒体的拉取来源
	 * @param originId
	 * @return
	 */
	public final int getResultFrom(String originId){
		Logger.debug("MetaDataUpdateHelper", "getResultFrom()| originId= "+ originId);
		Integer resultFrom = resultCache.get(originId);
		if(resultFrom != null){
			return resultFrom.intValue();
		}
		
		MetaData md = (MetaData) store.queryItem(originId);
		if(md == null){
			// 4 is returned when there is no row or no article data, and it is not cached.
			return 4;
		}
		ArticleInfo article = MetaDataUtils.extractArticle(md);
		if(article == null){
			return 4;
		}
		resultFrom = article.getResultFrom();
		resultCache.put(originId, resultFrom);
		return resultFrom.intValue();
	}
}
