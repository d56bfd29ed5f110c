/*
 * Declares a store holding DocumentSet records and DocumentItem entries. It offers bulk record add
 * and remove, record lookup by a string key (one record or a list), single and bulk item changes,
 * and item lookup by key.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.cache;

import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.route.content.DocumentItem;

import java.util.List;

public interface FavoriteStore {

	void addRecords(List<DocumentSet> records);

	void removeRecords(List<DocumentSet> records);

	DocumentSet getRecord(String defaultKey);

	List<DocumentSet> getRecords(String key);

	void addItems(List<DocumentItem> items);

	void removeItem(DocumentItem item);

	void addItem(DocumentItem item);

	/**
	 * Swaps one item for another in a single call, so callers need no separate remove and add.
	 */
	void replaceItem(DocumentItem oldItem, DocumentItem newItem);

	DocumentItem getItem(String key);
}
