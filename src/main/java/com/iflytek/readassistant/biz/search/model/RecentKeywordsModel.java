package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.biz.search.ui.recent.RecentKeyword;
import com.iflytek.readassistant.dependency.base.request.RequestModel;

import java.util.List;

/**
 * 最近搜索关键字model
 */
public interface RecentKeywordsModel extends RequestModel {

	/**
	 * 返回关键字列表
	 */
	List<RecentKeyword> getKeywords();

	/**
	 * 添加关键字
	 */
	void addKeyword(RecentKeyword keyword);

	/**
	 * 清空关键字
	 */
	void clear();
	
	/**
	 * 获取类型
	 */
	int getType();
}
