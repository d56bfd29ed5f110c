package com.iflytek.readassistant.biz.broadcast.model.callback;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;

import java.util.List;

/**
 * 文章来源
 * 
 * @param <T>
 *            文章类型
 */
public interface ArticleSource<T> {
	/**
	 * 添加文档中的文章
	 * 
	 * @param document
	 *            添加的文档
	 */
	void addDocument(ReadableItem document);

	/**
	 * 是否有待获取的文章数据
	 * 
	 * @return true，表示有待获取文章数据；false，表示无待获取文章数据
	 */
	boolean hasPending();

	/**
	 * 是否包含某文档中待获取的文章
	 * 
	 * @param addDocument
	 *            待判断文档
	 * @return true，表示包含；false，表示不包含
	 */
	boolean containsDocument(ReadableItem addDocument);
	
	/**
	 * 获取文章源中包含的文章数据
	 * 
	 * @param callback
	 *            结果回调
	 */
	void fetchArticles(ResultCallback<List<T>> callback);
}
