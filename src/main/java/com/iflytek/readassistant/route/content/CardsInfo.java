/*
 * Describes one content card sent by the server: its id, type, layout template and title, plus
 * whichever lists of articles, subscriptions, novels, listen folders, listen folder items, themes
 * and ads it carries, and an optional column. parseJson reads the snake_case keys into these
 * fields, building each list by creating one item per array element and calling that item's own
 * parseJson; toJson writes them back the same way. The id, category, isid, traceId, page and sort
 * numbers and the search type are set only through setters and never go to or from JSON. Equality
 * and hashing look only at the first article, or at the first subscription when neither card has
 * an article.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.readassistant.route.data.model.PageDirection;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonSerializable;
import com.iflytek.ys.core.util.json.JsonUtils;

/**
 * 内容路由接口定义-选段信息<br>
 */
public final class CardsInfo implements JsonSerializable, Serializable {
	
	/** id，默认为-1*/
	private long id = -1;
	
	/** 选段id*/
	private String cardId;
	
	/** 选段类别*/
	private String category;
	/** 选段类型*/
	private ContentType cardsType = ContentType.article;
	/** 选段排版，指定卡片间的排版方式,默认竖向排版*/
	private PageDirection cardsTemplate = PageDirection.vertical;
	
	/** 选段标题*/
	private String title;
	
	/** 文章列表*/
	private List<ArticleInfo> articleList;
	
	/** 订阅列表*/
	private List<SubscribeInfo> subscribeList;
	
	/** 小说列表*/
	private List<NovelItem> novelItemList;
	
	/** 专辑信息*/
	private ColumnInfo columnInfo;
	
	/** 更新时间*/
	private long updateTime;
	
	/** 听单信息*/
	private List<ListenFolder> listenFolderList;
	/** 听单子项列表*/
	private List<ListenFolderItem> listenFolderItemList;
	
	/** 主题列表*/
	private List<ThemeInfo> themeInfoList;
	/** 广告信息列表*/
	private List<AdInfo> adInfoList;
	
	/** isid*/
	private String isid;
	/** traceId*/
	private String traceId;
	
	/** 页码*/
	private int pageNum;
	
	/** 排序号*/
	private int sortNum;
	
	/** 搜索请求时候的请求type类型*/
	private String searchType;
	
	/**
	 * Stays -1 unless setId is called, because parseJson and toJson neither read nor write it.
	 */
	public final long getId() {
		return id;
	}
	public final void setId(long id) {
		this.id = id;
	}
	/**
	 * Returns null both when the list was never set and when it is empty, as each getFirst method
	 * here does, so callers must check for null before using the result.
	 */
	public final ArticleInfo getFirstArticle() {
		if (CollectionUtils.isEmpty(articleList)) {
			return null;
		}
		return articleList.get(0);
	}
	public final SubscribeInfo getFirstSubscribe() {
		if (CollectionUtils.isEmpty(subscribeList)) {
			return null;
		}
		return subscribeList.get(0);
	}
	public final NovelItem getFirstNovelItem() {
		if (CollectionUtils.isEmpty(novelItemList)) {
			return null;
		}
		return novelItemList.get(0);
	}
	public final ThemeInfo getFirstThemeInfo() {
		if (CollectionUtils.isEmpty(themeInfoList)) {
			return null;
		}
		return themeInfoList.get(0);
	}
	
	public final String getCardId() {
		return cardId;
	}
	public final void setCardId(String cardId) {
		this.cardId = cardId;
	}
	
	public final String getCategory() {
		return category;
	}
	public final void setCategory(String category) {
		this.category = category;
	}
	/**
	 * These two default to article and vertical until set or parsed. The setters accept null, and
	 * toJson then leaves out the matching key.
	 */
	public final ContentType getCardsType() {
		return cardsType;
	}
	public final void setCardsType(ContentType cardsType) {
		this.cardsType = cardsType;
	}
	public final PageDirection getCardsTemplate() {
		return cardsTemplate;
	}
	public final void setCardsTemplate(PageDirection cardsTemplate) {
		this.cardsTemplate = cardsTemplate;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final List<ArticleInfo> getArticleList() {
		return articleList;
	}
	public final void setArticleList(List<ArticleInfo> articleList) {
		this.articleList = articleList;
	}
	public final List<SubscribeInfo> getSubscribeList() {
		return subscribeList;
	}
	public final void setSubscribeList(List<SubscribeInfo> subscribeList) {
		this.subscribeList = subscribeList;
	}
	public final List<NovelItem> getNovelItemList() {
		return novelItemList;
	}
	public final void setNovelItemList(List<NovelItem> novelItemList) {
		this.novelItemList = novelItemList;
	}
	/**
	 * Takes the sort value of the last article in list order, not the largest value, and returns 0
	 * for a null or empty list. Example: articles with sort 30, 10, 20 give 20.
	 */
	public final long getLastArticleTime() {
		if (CollectionUtils.isEmpty(articleList)) {
			return 0;
		}
		ArticleInfo lastArticle = articleList.get(articleList.size() - 1);
		return lastArticle.getSort();
	}
	
	/**
	 * Scans every article's updateTime and keeps the minimum, starting from Long.MAX_VALUE, so a
	 * null or empty list returns Long.MAX_VALUE rather than 0. Example: update times 500, 200, 300
	 * give 200.
	 */
	public final long getEarliestArticleTime() {
		long earliestTime = Long.MAX_VALUE;
		if (!CollectionUtils.isEmpty(articleList)) {
			for (ArticleInfo art : articleList) {
				earliestTime = Math.min(earliestTime, art.getUpdateTime());
			}
		}
		return earliestTime;
	}
	
	public final ColumnInfo getColumnInfo() {
		return columnInfo;
	}
	
	public final void setColumnInfo(ColumnInfo columnInfo) {
		this.columnInfo = columnInfo;
	}
	public final long getUpdateTime() {
		return updateTime;
	}
	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	/**
	 * listenFolderList has a setter but no getter, so it leaves the object only through toJson and
	 * toString.
	 */
	public final void setListenFolderList(List<ListenFolder> listenFolderList) {
		this.listenFolderList = listenFolderList;
	}
	public final List<ListenFolderItem> getListenFolderItemList() {
		return listenFolderItemList;
	}
	public final void setListenFolderItemList(
			List<ListenFolderItem> listenFolderItemList) {
		this.listenFolderItemList = listenFolderItemList;
	}
	
	public final String getIsid() {
		return isid;
	}
	public final void setIsid(String isid) {
		this.isid = isid;
	}
	
	/**
	 * traceId and isid are kept only in memory: neither is parsed from nor written to JSON, and
	 * traceId has no getter.
	 */
	public final void setTraceId(String traceId) {
		this.traceId = traceId;
	}
	
	public final int getPageNum() {
		return pageNum;
	}
	public final void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	
	public final int getSortNum() {
		return sortNum;
	}
	public final void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}
	public final String getSearchType() {
		return searchType;
	}
	public final void setSearchType(String searchType) {
		this.searchType = searchType;
	}
	public final List<ThemeInfo> getThemeInfoList() {
		return themeInfoList;
	}
	public final void setThemeInfoList(List<ThemeInfo> themeInfoList) {
		this.themeInfoList = themeInfoList;
	}
	public final List<AdInfo> getAdInfoList() {
		return adInfoList;
	}
	public final void setAdInfoList(List<AdInfo> adInfoList) {
		this.adInfoList = adInfoList;
	}
	
	/*-------------------------------------------------------------*/
	
	@Override
	public final void parseJson(JSONObject json) throws JSONException {
		
		// A null object leaves every field as it was. For a non-null object, card_id, type,
		// template, title and update_time are always overwritten, with a missing string key read
		// as an empty string. Apart from ads, each list and the column is replaced only when its
		// key holds an array or object, so parsing into a used instance can keep older lists.
		if (null != json) {
			this.cardId = json.optString("card_id");
			// Both codes go through fromCode even when the key is missing, so the article and
			// vertical defaults on the fields are always overwritten here by fromCode's result.
			this.cardsType = ContentType.fromCode(json.optString("type"));
			this.cardsTemplate = PageDirection.fromCode(json.optString("template"));
			this.title = json.optString("title");
			
			//解析ArticleList
			JSONArray articleJsonArray = json.optJSONArray("article_list");
			if (null != articleJsonArray) {
				List<ArticleInfo> articles = new ArrayList<ArticleInfo>();
				for(int i = 0; i < articleJsonArray.length(); i++) {
					// Each array element becomes one item, in array order. optJSONObject gives
					// null for an element that is not an object, and that null is still passed to
					// the item's parseJson. The same pattern repeats for each list below.
					JSONObject itemJson = articleJsonArray.optJSONObject(i);
					ArticleInfo articleInfo = new ArticleInfo();
					articleInfo.parseJson(itemJson);
					articles.add(articleInfo);
				}
				this.articleList = articles;
			}
			
			//解析订阅列表
			JSONArray subscribeJsonArray = json.optJSONArray("subscribe_list");
			if (null != subscribeJsonArray) {
				List<SubscribeInfo> subscribes = new ArrayList<SubscribeInfo>();
				for(int i = 0; i < subscribeJsonArray.length(); i++) {
					JSONObject itemJson = subscribeJsonArray.optJSONObject(i);
					SubscribeInfo subscribeInfo = new SubscribeInfo();
					subscribeInfo.parseJson(itemJson);
					subscribes.add(subscribeInfo);
				}
				this.subscribeList = subscribes;
			}
			
			//解析小说列表
			JSONArray novelJsonArray = json.optJSONArray("novel_item_list");
			if (null != novelJsonArray) {
				List<NovelItem> novels = new ArrayList<NovelItem>();
				for(int i = 0; i < novelJsonArray.length(); i++) {
					JSONObject itemJson = novelJsonArray.optJSONObject(i);
					NovelItem novelItem = new NovelItem();
					novelItem.parseJson(itemJson);
					novels.add(novelItem);
				}
				this.novelItemList = novels;
			}
			
			//解析专辑信息
			JSONObject columnInfoJson = json.optJSONObject("column_info");
			// The column is parsed only when column_info holds an object; otherwise any earlier
			// columnInfo stays.
			if (null != columnInfoJson) {
				ColumnInfo column = new ColumnInfo();
				column.parseJson(columnInfoJson);
				this.columnInfo = column;
			}
			
			// A missing update_time becomes 0 through optLong.
			this.updateTime = json.optLong("update_time");
			
			//解析听单信息
			JSONArray listenFolderJsonArray = json.optJSONArray("listen_folder_list");
			if (null != listenFolderJsonArray) {
				List<ListenFolder> listenFolders = new ArrayList<ListenFolder>();
				for(int i = 0; i < listenFolderJsonArray.length(); i++) {
					JSONObject itemJson = listenFolderJsonArray.optJSONObject(i);
					ListenFolder listenFolder = new ListenFolder();
					listenFolder.parseJson(itemJson);
					listenFolders.add(listenFolder);
				}
				this.listenFolderList = listenFolders;
			}
			
			//解析听单子项列表
			JSONArray listenFolderItemJsonArray = json.optJSONArray("listen_folder_item_list");
			if (null != listenFolderItemJsonArray) {
				List<ListenFolderItem> listenFolderItems = new ArrayList<ListenFolderItem>();
				for(int i = 0; i < listenFolderItemJsonArray.length(); i++) {
					JSONObject itemJson = listenFolderItemJsonArray.optJSONObject(i);
					ListenFolderItem listenFolderItem = new ListenFolderItem();
					listenFolderItem.parseJson(itemJson);
					listenFolderItems.add(listenFolderItem);
				}
				this.listenFolderItemList = listenFolderItems;
			}
			
			//解析主题信息列表
			JSONArray themeJsonArray = json.optJSONArray("theme_info_list");
			if (null != themeJsonArray) {
				List<ThemeInfo> themeInfos = new ArrayList<ThemeInfo>();
				for(int i = 0; i < themeJsonArray.length(); i++) {
					JSONObject itemJson = themeJsonArray.optJSONObject(i);
					ThemeInfo themeInfo = new ThemeInfo();
					themeInfo.parseJson(itemJson);
					themeInfos.add(themeInfo);
				}
				this.themeInfoList = themeInfos;
			}
			
			//解析广告卡片列表
			this.adInfoList = JsonUtils.parseList(json, "ads_info_list", AdInfo.class);
		}
		
	}

	/**
	 * Always writes card_id and title, writes template and type as their codes only when non-null,
	 * and writes update_time even when it is 0. Each non-empty list becomes an array built from
	 * the items' own toJson in list order, and the column is written only when present. Empty
	 * lists are left out, so parsing the output on a fresh instance leaves those fields null
	 * rather than empty. The ads list alone goes through JsonUtils.toJsonArray with no emptiness
	 * check.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		
		JSONObject jsonObj = new JSONObject();
		
		jsonObj.put("card_id", cardId);
		jsonObj.put("title", title);
		
		if (null != cardsTemplate) {
			jsonObj.put("template", cardsTemplate.getCode());
		}
		if (null != cardsType) {
			jsonObj.put("type", cardsType.getCode());
		}
		
		//生成ArticleInfoList的json list对象
		if (!CollectionUtils.isEmpty(articleList)) {
			JSONArray articleJsonArray = new JSONArray();
			for(int i = 0; i < articleList.size(); i++) {
				ArticleInfo info = articleList.get(i);
				JSONObject articleJson = info.toJson();
				articleJsonArray.put(articleJson);
			}
			
			jsonObj.put("article_list", articleJsonArray);
		}
		
		//生成订阅列表的json list对象
		if (!CollectionUtils.isEmpty(subscribeList)) {
			JSONArray subscribeJsonArray = new JSONArray();
			for(int i = 0; i < subscribeList.size(); i++) {
				SubscribeInfo info = subscribeList.get(i);
				JSONObject subscribeJson = info.toJson();
				subscribeJsonArray.put(subscribeJson);
			}
			
			jsonObj.put("subscribe_list", subscribeJsonArray);
		}
		
		//生成小说列表的json list对象
		if (!CollectionUtils.isEmpty(novelItemList)) {
			JSONArray novelJsonArray = new JSONArray();
			for(int i = 0; i < novelItemList.size(); i++) {
				NovelItem info = novelItemList.get(i);
				JSONObject novelJson = info.toJson();
				novelJsonArray.put(novelJson);
			}
			
			jsonObj.put("novel_item_list", novelJsonArray);
		}
		
		//生成专辑信息的json对象
		if (null != columnInfo) {
			jsonObj.put("column_info", columnInfo.toJson());
		}
		
		jsonObj.put("update_time", updateTime);
		
		//生成听单信息的json list对象
		if (!CollectionUtils.isEmpty(listenFolderList)) {
			JSONArray listenFolderJsonArray = new JSONArray();
			for(int i = 0; i < listenFolderList.size(); i++) {
				ListenFolder info = listenFolderList.get(i);
				JSONObject listenFolderJson = info.toJson();
				listenFolderJsonArray.put(listenFolderJson);
			}
			
			jsonObj.put("listen_folder_list", listenFolderJsonArray);
		}
		
		//生成听单子项列表的json list对象
		if (!CollectionUtils.isEmpty(listenFolderItemList)) {
			JSONArray listenFolderItemJsonArray = new JSONArray();
			for(int i = 0; i < listenFolderItemList.size(); i++) {
				ListenFolderItem info = listenFolderItemList.get(i);
				JSONObject listenFolderItemJson = info.toJson();
				listenFolderItemJsonArray.put(listenFolderItemJson);
			}
			
			jsonObj.put("listen_folder_item_list", listenFolderItemJsonArray);
		}
		
		//生成主题列表
		if (!CollectionUtils.isEmpty(themeInfoList)) {
			JSONArray themeInfoJsonArray = new JSONArray();
			for(int i = 0; i < themeInfoList.size(); i++) {
				ThemeInfo info = themeInfoList.get(i);
				JSONObject themeInfoJson = info.toJson();
				themeInfoJsonArray.put(themeInfoJson);
			}
			
			jsonObj.put("theme_info_list", themeInfoJsonArray);
		}
		//生成广告列表
		jsonObj.put("ads_info_list", JsonUtils.toJsonArray(adInfoList));
		
		return jsonObj;
	}

	@Override
	public final String toJsonString() throws JSONException {
		JSONObject jo = toJson();
		return (null != jo) ? jo.toString() : null;
	}
	/**
	 * Lists every field, including those that never appear in JSON, with nested objects rendered
	 * by their own toString.
	 */
	@Override
	public final String toString() {
		return "CardsInfo{" +
				"mId=" + id +
				", mCardId='" + cardId + '\'' +
				", mCategory='" + category + '\'' +
				", mCardsType=" + cardsType +
				", mCardsTemplate=" + cardsTemplate +
				", mTitle='" + title + '\'' +
				", mArticleList=" + articleList +
				", mSubscribeList=" + subscribeList +
				", mNovelItemList=" + novelItemList +
				", mColumnInfo=" + columnInfo +
				", mUpdateTime=" + updateTime +
				", mListenFolderList=" + listenFolderList +
				", mListenFolderItemList=" + listenFolderItemList +
				", mThemeInfoList=" + themeInfoList +
				", mAdInfoList=" + adInfoList +
				", mIsid='" + isid + '\'' +
				", mTraceId='" + traceId + '\'' +
				", mPageNum=" + pageNum +
				", mSortNum=" + sortNum +
				", mSearchType='" + searchType + '\'' +
				'}';
	}
	/**
	 * Returns null when adInfoList is null or empty; getAdInfo delegates here.
	 */
	public final AdInfo getFirstAdInfo() {
		if (CollectionUtils.isEmpty(adInfoList)) {
			return null;
		}
		return adInfoList.get(0);
	}
	/**
	 * Two cards are equal when their first articles are equal. When neither card has an article,
	 * they are equal when their first subscriptions are equal or both are missing. Every other
	 * field, including cardId and type, is ignored. Example: two cards with no articles and no
	 * subscriptions are equal whatever their titles.
	 */
	@Override
	public final boolean equals(Object o) {
		if (this == o){
			return true;
		}
		if (o == null || getClass() != o.getClass()){
			return false;
		}
		
		CardsInfo that = (CardsInfo) o;
		
		// These getters return null for a null or empty list, so a card whose list is empty
		// compares the same as one whose list was never set.
		ArticleInfo thatArticle = that.getFirstArticle();
		ArticleInfo thisArticle = getFirstArticle();
		SubscribeInfo thatBag = that.getFirstSubscribe();
		SubscribeInfo thisBag = getFirstSubscribe();
		
		// The subscription decides only when both first articles are missing. A card with an
		// article compared with one without falls to the else branch, where the article comparison
		// alone decides.
		if(thisArticle == null && thatArticle == null) {
			if((thisBag != null || thatBag != null)) {
				if (thisBag == null || !thisBag.equals(thatBag)) {
					return false;
				}
			}
		} else {
			if (thisArticle == null || !thisArticle.equals(thatArticle)) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Combines the hashes of the first article and first subscription, with null counting as 0.
	 * The subscription is counted only when there is no article, matching equals.
	 * Example: an article hash of 7 and no subscription give 31*7+0 = 217.
	 */
	@Override
	public final int hashCode() {
		int result = 0;
		ArticleInfo art = getFirstArticle();
		SubscribeInfo bag = getFirstSubscribe();
		
		result = 31 * result + (art != null ? art.hashCode() : 0);
		result = 31 * result + (art == null && bag != null ? bag.hashCode() : 0);
		return result;
	}

	/** 卡片中的首个广告 */
	public final AdInfo getAdInfo() {
		return getFirstAdInfo();
	}
}
