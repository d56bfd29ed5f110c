/*
 * Plain holder for a ranking response. RankArticleResponseParser sets the column info, the
 * converted card list and the update time, and the object then goes to the callback given to
 * RankArticleRequestHelper. Unlike DayListenInfo, it does not implement Serializable.
 */
package com.iflytek.readassistant.biz.column.data.entity;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;

import java.util.List;

/**
 * 返回的排行榜响应数据结构
 */
public final class RankArticleResult {

	/**
	 * 栏目信息
	 */
	public ColumnInfo getColumnInfo() {
		return columnInfo;
	}
	
	/**
	 * 栏目信息
	 */
	public void setColumnInfo(ColumnInfo columnInfo) {
		this.columnInfo = columnInfo;
	}

	/**
	 * 文章信息列表
	 */
	public List<CardsInfo> getCardsResultList() {
		return cardsResultList;
	}

	/**
	 * 文章信息列表
	 */
	public void setCardsResultList(List<CardsInfo> cardsResultList) {
		this.cardsResultList = cardsResultList;
	}

	/**
	 * 更新时间
	 */
	public long getUpdateTime() {
		return updateTime;
	}

	/**
	 * 更新时间
	 */
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * toString includes the column info and the whole card list, so its output grows with the
	 * number of cards.
	 */
	@Override
	public String toString() {
		return "ResponseRankArticleResult{" +
				"mColumnInfo=" + columnInfo +
				", mCardsResultList=" + cardsResultList +
				", mUpdateTime=" + updateTime +
				'}';
	}

	/**
	 * 栏目信息
	 */
	private ColumnInfo columnInfo;
	
	/**
	 * 文章信息列表
	 */
	private List<CardsInfo> cardsResultList;

	/**
	 * 更新时间
	 */
	private long updateTime;
}
