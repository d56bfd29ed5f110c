/*
 * Records user actions for upload. Each static record method builds key/value UserActionEntry
 * items from its arguments and wraps them in one UserAction. The action is named either by a fixed
 * string such as click, broadcast or search, or by the caller's action argument. The list of
 * actions is then passed to UserActionUploader.upload. Only the two subscribe methods pass the
 * caller's callback; all others upload with a null callback. The batch methods put one UserAction
 * per input item into a single upload.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户操作行为记录管理类
 */
public class UserActionManager {

	/**
	 * Log tag shared by every record method.
	 */
	private static final String TAG = "UserActionManager";
	
	/**
	 * Created once together with the singleton. The static record methods call
	 * UserActionUploader.upload directly and do not use this field.
	 */
	private UserActionUploader sender;
	
	/**
	 * Set lazily by getInstance.
	 */
	private static UserActionManager instance;
	
	/**
	 * Private, so the single instance comes only from getInstance.
	 */
	private UserActionManager() {
		sender = new UserActionUploader();
	}
	
	public static final UserActionManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
        	synchronized(UserActionManager.class) {
        		if (instance == null) {
        			instance = new UserActionManager();
        		}
        	}
        }
        return instance;
    }
	
	/**
	 * 记录近期阅读内容
	 * @param articleId 文章ID
	 * @param type 文章类型
	 * @param source 入口类型
	 */
	public static void recordClickAction(String articleId, String type, String source) {
		// Entries go in the order articleId, source, type. Each value is stored as given, even
		// when empty.
		Logger.d(TAG, "recordClickAction()| articleId = " + articleId + ", type = " + type + ", source = " + source);
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		UserActionEntry articleIdEntry = createParam("articleId", articleId);
		UserActionEntry sourceEntry = createParam("source", source);
		UserActionEntry typeEntry = createParam("type", type);
		userActionEntryList.add(articleIdEntry);
		userActionEntryList.add(sourceEntry);
		userActionEntryList.add(typeEntry);
		
		// The list holds exactly one action. upload takes a list so that the batch methods can use
		// it too.
		List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		userAction.setAction("click");
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
		// Uploaded with no callback, so the caller never learns the result.
		UserActionUploader.upload(UserActionList, null);
	}
	
	/**
	 * 记录近期收听内容
	 * @param articleId 文章ID
	 * @param type 文章类型
	 * @param speakerId 发音人ID
	 * @param vcn 发音人
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 */
	public static void recordBroadcastAction(String articleId, String type, String speakerId, String vcn, 
												String startTime, String endTime) {
		// Six entries. The times go under the lower-case keys starttime and endtime, the same keys
		// recordClickUcNewsAction uses.
		Logger.d(TAG, "recordBroadcastAction()| articleId = " + articleId + ", type = " + type + ", speakerId = " + speakerId + ", vcn = " + vcn + ", startTime = " + startTime + ", endTime = " + endTime);
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		UserActionEntry articleIdEntry = createParam("articleId", articleId);
		UserActionEntry typeEntry = createParam("type", type);
		UserActionEntry speakerIdEntry = createParam("speakerId", speakerId);
		UserActionEntry vcnEntry = createParam("vcn", vcn);
		UserActionEntry startTimeEntry = createParam("starttime", startTime);
		UserActionEntry endTimeEntry = createParam("endtime", endTime);
		userActionEntryList.add(articleIdEntry);
		userActionEntryList.add(typeEntry);
		userActionEntryList.add(speakerIdEntry);
		userActionEntryList.add(vcnEntry);
		userActionEntryList.add(startTimeEntry);
		userActionEntryList.add(endTimeEntry);
		
        // Built like the click action: one UserAction named broadcast, uploaded alone with no
        // callback.
        List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		userAction.setAction("broadcast");
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
        UserActionUploader.upload(UserActionList, null);
	}
	
	/**
     * 记录收藏内容操作
     * @param action 操作类型
     * @param articleId 文章ID
     * @param type 文章类型
     * @param source 新闻来源
     */
    public static void recordFavoriteAction(String action, String articleId, String type, String source) {
		Logger.d(TAG, "recordFavoriteAction()| action = " + action + ", articleId = " + articleId + ", type = " + type + ", source = " + source);
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		UserActionEntry articleIdEntry = createParam("articleId", articleId);
		UserActionEntry typeEntry = createParam("type", type);
		UserActionEntry sourceEntry = createParam("source", source);
		userActionEntryList.add(articleIdEntry);
		userActionEntryList.add(typeEntry);
		userActionEntryList.add(sourceEntry);
		
        List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		// The action name comes from the caller, so one method serves whatever favourite operation
		// is named. Entries are articleId, type and source, in that order.
		userAction.setAction(action);
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
		UserActionUploader.upload(UserActionList, null);
	}
	
    /**
     * 记录收藏内容操作(集合操作)
     * @param action 操作类型
     * @param extraMapList 包含文章ID，文章类型，新闻来源
     */
    public static void recordFavoriteActions(String action, List<HashMap<String, String>> extraMapList) {
		Logger.d(TAG, "recordFavoriteAction()| action = " + action + ", extraMapList = " + extraMapList);

		// An empty list returns before any upload happens.
		if(CollectionUtils.isEmpty(extraMapList)) {
			return;
		}
		
		// Each map is read for articleId, type and source and becomes one action under the
		// caller's action name, like recordFavoriteAction repeated for many articles.
		List<UserAction> userActionList = new ArrayList<UserAction>();
		
		
		for(HashMap<String, String> extraMap : extraMapList) {
			// Null maps are skipped, so the upload can hold fewer actions than the input. For
			// example, three maps with one null give two actions.
			if(extraMap == null) {
				continue;
			}
			
			// A missing key gives a null value, which is still sent as an entry rather than
			// dropped.
			String articleId = extraMap.get("articleId");
			String type = extraMap.get("type");
			String source = extraMap.get("source");

			List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
			UserActionEntry articleIdEntry = createParam("articleId", articleId);
			UserActionEntry typeEntry = createParam("type", type);
			UserActionEntry sourceEntry = createParam("source", source);
			userActionEntryList.add(articleIdEntry);
			userActionEntryList.add(typeEntry);
			userActionEntryList.add(sourceEntry);
			
			UserAction userAction = new UserAction();
			userAction.setAction(action);
			userAction.setEntrys(userActionEntryList);
			userActionList.add(userAction);
		}
		
		// All actions from the batch go out in one upload call.
		UserActionUploader.upload(userActionList, null);
	}
	
	
	/**
	 * 记录订阅信息
	 * @param action 订阅操作类型
	 * @param subId 订阅id
	 * @param callback 上报结果回调
	 */
	public static void recordSubscribeAction(String action, String subId,
			Callback<Object> callback) {
		Logger.d(TAG, "recordSubscribeAction()| action= " + action + " subId= " + subId);		
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		// Only subId is recorded; the action name is whatever the caller passes.
		userActionEntryList.add(createParam("subId", subId));
		
		List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		userAction.setAction(action);
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
        // The caller's callback is handed to the uploader, so this path can report the upload
        // result.
        UserActionUploader.upload(UserActionList, callback);
	}
	
	/**
	 * 记录订阅信息（集合型）
	 * @param action 订阅操作类型
	 * @param subIdList 订阅id列表
	 * @param callback 上报结果回调
	 */
	public static void recordSubscribeActions(String action, List<String> subIdList,
			Callback<Object> callback) {
		Logger.d(TAG, "recordSubscribeAction()| action= " + action + " subIdList= " + subIdList);
		List<UserAction> UserActionList = new ArrayList<UserAction>();
		// Empty ids are skipped. For example, ids a, empty, b give two actions. If every id is
		// empty, an empty action list is still uploaded and the callback still passed on.
		for (String subId :subIdList) {
			if(!StringUtils.isEmpty(subId)) {
				List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
				userActionEntryList.add(createParam("subId", subId));
				
				UserAction userAction = new UserAction();
				userAction.setAction(action);
				userAction.setEntrys(userActionEntryList);
				UserActionList.add(userAction);
			}
			
		}
        // As in recordSubscribeAction, the caller's callback goes to the uploader.
        UserActionUploader.upload(UserActionList, callback);
	}
	
	/**
	 * 记录搜索信息
	 * @param searchWords 搜索关键字
	 * @param stype 搜索类型
	 * @param sresult 搜索结果
	 */
	public static void recordSearchAction(String searchWords, String stype, String sresult) {
		// Three entries under the lower-case keys searchwords, stype and sresult, uploaded as one
		// search action.
		Logger.d(TAG, "recordSearchAction()| searchwords = " + searchWords + ", stype = " + stype + ", sresult = " + sresult);		
		
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		UserActionEntry searchWordsEntry = createParam("searchwords", searchWords);
		UserActionEntry stypeEntry = createParam("stype", stype);
		UserActionEntry sresultEntry = createParam("sresult", sresult);
		userActionEntryList.add(searchWordsEntry);
		userActionEntryList.add(stypeEntry);
		userActionEntryList.add(sresultEntry);
		
		List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		userAction.setAction("search");
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
		UserActionUploader.upload(UserActionList, null);
		
	}
	
	/**
	 * 记录分享信息
	 * @param articleId 文章id
	 * @param type 文章类型
	 * @param source 新闻来源
	 */
	public static void recordShareAction(String articleId, String type, String source) {
		// Same three keys in the same order as recordFavoriteAction, but under the fixed action
		// share.
		Logger.d(TAG, "recordShareAction()| articleId = " + articleId + ", type = " + type + ", source = " + source);
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		UserActionEntry articleIdEntry = createParam("articleId", articleId);
		UserActionEntry typeEntry = createParam("type", type);
		UserActionEntry sourceEntry = createParam("source", source);
		userActionEntryList.add(articleIdEntry);
		userActionEntryList.add(typeEntry);
		userActionEntryList.add(sourceEntry);
		
		List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		userAction.setAction("share");
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
		UserActionUploader.upload(UserActionList, null);
		
	}
	
	/**
	 * 分享得奖活动记录action
	 * @param articleId 文章id
	 * @param shareId 分享id
	 * @param activityStr 活动信息
	 */
	public static void recordShareEarnRewardAction(String articleId, String shareId, String activityStr) {
		// Entries articleId, shareId and activityStr, uploaded as one activityshare action with no
		// callback.
		Logger.d(TAG, "recordShareEarnRewardAction() articleId = " + articleId + ", shareId = " + shareId + ", activityStr = " + activityStr);
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		UserActionEntry articleIdEntry = createParam("articleId", articleId);
		UserActionEntry shareIdEntry = createParam("shareId", shareId);
		UserActionEntry activityStrEntry = createParam("activityStr", activityStr);
		userActionEntryList.add(articleIdEntry);
		userActionEntryList.add(shareIdEntry);
		userActionEntryList.add(activityStrEntry);
		
		List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		userAction.setAction("activityshare");
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
		UserActionUploader.upload(UserActionList, null);
	}
	
	/**
	 * 记录点击专题信息
	 * @param themeId 专题id
	 */
	public static void recordClickThemeAction(String themeId) {
		Logger.d(TAG, "recordClickThemeAction()| themeId = " + themeId);		
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		// One themeId entry under the action clicktheme.
		userActionEntryList.add(createParam("themeId", themeId));
		
		List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		userAction.setAction("clicktheme");
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
		UserActionUploader.upload(UserActionList, null);
		
	}
	
	/**
	 * 记录点击书籍
	 * @param novelId 书籍id
	 */
	public static void recordClickNovelAction(String novelId) {
		Logger.d(TAG, "recordClickNovelAction()| novelId = " + novelId);		
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		// The novel id is sent under the key bookId, not novelId.
		userActionEntryList.add(createParam("bookId", novelId));
		
		List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		userAction.setAction("clickbook");
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
		UserActionUploader.upload(UserActionList, null);
	}
	
	/**
	 * 记录收藏书籍操作
	 * @param novelId 书籍id
	 */
	public static void recordFavoriteBook(String novelId) {
		Logger.d(TAG, "recordFavoriteBook()| novelId = " + novelId);		
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		// Same bookId key as recordClickNovelAction.
		userActionEntryList.add(createParam("bookId", novelId));
		
		List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		// Differs from recordClickNovelAction only in the action name.
		userAction.setAction("favoritebook");
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
		UserActionUploader.upload(UserActionList, null);
	}
	
	/**
	 * 记录点击栏目操作
	 * @param columnId 栏目id
	 */
	public static void recordClickColumnAction(String columnId) {
		Logger.d(TAG, "recordClickColumnAction()| columnId = " + columnId);		
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		// One columnId entry under the action clickcolumn.
		userActionEntryList.add(createParam("columnId", columnId));
		
		List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		userAction.setAction("clickcolumn");
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
		UserActionUploader.upload(UserActionList, null);
	}
	
	
	
	/**
	 * 记录点击UC新闻内容
	 * @param articleId 点击的文章id
	 * @param ctype 文章的类型
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param channelId 频道id
	 * @param recoid 推荐标识id
	 * @param itemType 列表项类型
	 */
	public static void recordClickUcNewsAction(String articleId, String ctype,
			long startTime, long endTime, String channelId, String recoid, String itemType) {
		
		Logger.d(TAG, "recordClickUcNewsAction()| articleId = " + articleId + " ctype- " + ctype 
				+ " startTime- " + startTime + " endTime- " + endTime 
				+ " channelId- " + channelId  + " recoid- " + recoid);
		
		List<UserActionEntry> userActionEntryList = new ArrayList<UserActionEntry>();
		UserActionEntry articleIdEntry = createParam("articleId", articleId);
		// The long times become decimal strings because entry values are strings; for example,
		// 1500 becomes "1500".
		UserActionEntry startTimeEntry = createParam("starttime", String.valueOf(startTime));
		UserActionEntry endTimeEntry = createParam("endtime", String.valueOf(endTime));
		UserActionEntry channelIdEntry = createParam("channelId", channelId);
		UserActionEntry recoidEntry = createParam("recoid", recoid);
		UserActionEntry ctypeEntry = createParam("ctype", ctype);
		UserActionEntry itemTypeEntry = createParam("itemType", itemType);
		
		// Entries are added in a different order from their creation: articleId, ctype, starttime,
		// endtime, channelId, recoid, itemType.
		userActionEntryList.add(articleIdEntry);
		userActionEntryList.add(ctypeEntry);
		userActionEntryList.add(startTimeEntry);
		userActionEntryList.add(endTimeEntry);
		userActionEntryList.add(channelIdEntry);
		userActionEntryList.add(recoidEntry);
		userActionEntryList.add(itemTypeEntry);

		
		List<UserAction> UserActionList = new ArrayList<UserAction>();
		UserAction userAction = new UserAction();
		userAction.setAction("clickucnews");
		userAction.setEntrys(userActionEntryList);
		UserActionList.add(userAction);
		// One clickucnews action, uploaded with no callback.
		UserActionUploader.upload(UserActionList, null);
	}
	
	
	
	/**
	 * 创建一个用户行为参数，key为空时返回null
	 * @param key 参数名
	 * @param value 参数值
	 * @return 用户行为参数
	 */
	private static UserActionEntry createParam(String key, String value) {
		// An empty key yields null instead of an entry. Every caller here passes a non-empty
		// literal key, so these methods never add null.
		if(StringUtils.isEmpty(key)) {
			return null;
		}
		UserActionEntry param = new UserActionEntry();
		param.setKey(key);
		param.setValue(value);
		return param;
	}
	
}
